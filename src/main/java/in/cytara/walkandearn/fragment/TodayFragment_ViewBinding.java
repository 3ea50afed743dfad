/*
 * Binds a TodayFragment to its inflated layout and wires its seven weekday tiles to click
 * handlers. The constructor looks up thirty-three required views by id and stores them in the
 * fragment's public fields. It then finds each relativeLayout tile, keeps it in a field of this
 * binder and attaches a click listener that calls the fragment's method named after that day.
 * unbind() reverses both halves: it nulls the fragment's fields, then detaches each tile listener
 * and drops the tile reference. Construction fails on the first missing or mistyped view, and
 * unbind() may be called only once.
 */
package in.cytara.walkandearn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.StackBarChartView;

import in.cytara.walkandearn.R;

public class TodayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); its null value is the already-cleared marker checked there.
   */
  public TodayFragment target;

  /**
   * Each day tile is kept here, not in the fragment, only so unbind() can remove the listener it
   * received in the constructor.
   */
  public View sundayLayout;

  public View mondayLayout;

  public View tuesdayLayout;

  public View wednesdayLayout;

  public View thursdayLayout;

  public View fridayLayout;

  public View saturdayLayout;

  /**
   * target is final because the anonymous listeners below capture it, so each listener keeps a
   * reference to the fragment for as long as its view holds the listener.
   */
  public TodayFragment_ViewBinding(
      final TodayFragment target,
      View source
  ) {
    this.target = target;

    target.stackBarChart = Utils.findRequiredViewAsType(source, R.id.stackBarChart, "field 'stackBarChart'", StackBarChartView.class);
    target.txStepsCount = Utils.findRequiredViewAsType(source, R.id.txStepsCount, "field 'txStepsCount'", TextView.class);
    target.txGoalCount = Utils.findRequiredViewAsType(source, R.id.txGoalCount, "field 'txGoalCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txNoChartData = Utils.findRequiredViewAsType(source, R.id.txNoChartData, "field 'txNoChartData'", TextView.class);
    target.imgMonday = Utils.findRequiredViewAsType(source, R.id.imgMonday, "field 'imgMonday'", ImageView.class);
    target.imgTuesday = Utils.findRequiredViewAsType(source, R.id.imgTuesday, "field 'imgTuesday'", ImageView.class);
    target.imgWednesday = Utils.findRequiredViewAsType(source, R.id.imgWednesday, "field 'imgWednesday'", ImageView.class);
    target.imgThursday = Utils.findRequiredViewAsType(source, R.id.imgThursday, "field 'imgThursday'", ImageView.class);
    target.imgFriday = Utils.findRequiredViewAsType(source, R.id.imgFriday, "field 'imgFriday'", ImageView.class);
    target.imgSaturday = Utils.findRequiredViewAsType(source, R.id.imgSaturday, "field 'imgSaturday'", ImageView.class);
    target.imgSunday = Utils.findRequiredViewAsType(source, R.id.imgSunday, "field 'imgSunday'", ImageView.class);
    target.mondayProgressBar = Utils.findRequiredViewAsType(source, R.id.mondayProgressBar, "field 'mondayProgressBar'", ProgressBar.class);
    target.tuesdayProgressBar = Utils.findRequiredViewAsType(source, R.id.tuesdayProgressBar, "field 'tuesdayProgressBar'", ProgressBar.class);
    target.wednesdayProgressBar = Utils.findRequiredViewAsType(source, R.id.wednesdayProgressBar, "field 'wednesdayProgressBar'", ProgressBar.class);
    target.thursdayProgressBar = Utils.findRequiredViewAsType(source, R.id.thursdayProgressBar, "field 'thursdayProgressBar'", ProgressBar.class);
    target.fridayProgressBar = Utils.findRequiredViewAsType(source, R.id.fridayProgressBar, "field 'fridayProgressBar'", ProgressBar.class);
    target.saturdayProgressBar = Utils.findRequiredViewAsType(source, R.id.saturdayProgressBar, "field 'saturdayProgressBar'", ProgressBar.class);
    target.sundayProgressBar = Utils.findRequiredViewAsType(source, R.id.sundayProgressBar, "field 'sundayProgressBar'", ProgressBar.class);
    target.txMonday = Utils.findRequiredViewAsType(source, R.id.txMonday, "field 'txMonday'", TextView.class);
    target.txTuesday = Utils.findRequiredViewAsType(source, R.id.txTuesday, "field 'txTuesday'", TextView.class);
    target.txWednesday = Utils.findRequiredViewAsType(source, R.id.txWednesday, "field 'txWednesday'", TextView.class);
    target.txThursday = Utils.findRequiredViewAsType(source, R.id.txThursday, "field 'txThursday'", TextView.class);
    target.txFriday = Utils.findRequiredViewAsType(source, R.id.txFriday, "field 'txFriday'", TextView.class);
    target.txSaturday = Utils.findRequiredViewAsType(source, R.id.txSaturday, "field 'txSaturday'", TextView.class);
    target.txSunday = Utils.findRequiredViewAsType(source, R.id.txSunday, "field 'txSunday'", TextView.class);
    target.imgStepAnimation = Utils.findRequiredViewAsType(source, R.id.imgStepAnimation, "field 'imgStepAnimation'", ImageView.class);
    target.txCaloriesCount = Utils.findRequiredViewAsType(source, R.id.txCaloriesCount, "field 'txCaloriesCount'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.txDistance, "field 'txDistance'", TextView.class);
    target.txCoinsCount = Utils.findRequiredViewAsType(source, R.id.txCoinsCount, "field 'txCoinsCount'", TextView.class);
    // The swipe-refresh container is bound only as a field; this binder attaches no refresh
    // listener to it.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txLastUpdate = Utils.findRequiredViewAsType(source, R.id.txLastUpdate, "field 'txLastUpdate'", TextView.class);
    target.txPullToRefresh = Utils.findRequiredViewAsType(source, R.id.txPullToRefresh, "field 'txPullToRefresh'", TextView.class);
    // One local is reused for each tile. It holds the looked-up view just long enough to store it
    // and attach the listener.
    View view;
    // The description names the handler method, so a missing tile id produces an error mentioning
    // method 'sunday' rather than a field.
    view = Utils.findRequiredView(source, R.id.relativeLayoutSunday, "method 'sunday'");
    sundayLayout = view;
    // DebouncingOnClickListener passes a click to doClick, then ignores clicks on any such
    // listener until a posted reset runs on the main thread. As a result, a rapid double tap
    // triggers a single sunday() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        // Calls the fragment's handler with no arguments; the clicked view is not passed on.
        target.sunday();
      }
    });
    // The remaining tiles repeat the same pattern, with each id mapped to the handler of the same
    // weekday, Monday through Saturday after Sunday.
    view = Utils.findRequiredView(source, R.id.relativeLayoutMonday, "method 'monday'");
    mondayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.monday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutTuesday, "method 'tuesday'");
    tuesdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.tuesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutWednesday, "method 'wednesday'");
    wednesdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.wednesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutThursday, "method 'thursday'");
    thursdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.thursday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutFriday, "method 'friday'");
    fridayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.friday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutSaturday, "method 'saturday'");
    saturdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.saturday();
      }
    });
  }

  @Override
  public void unbind() {
    TodayFragment target = this.target;
    // The guard runs before any tile is touched, so a second call throws IllegalStateException
    // rather than a NullPointerException from the already-nulled tile fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the fragment reachable for the resets below.
    this.target = null;

    // The fragment's view fields are nulled first, then the tile listeners are detached; neither
    // half reads what the other resets.
    target.stackBarChart = null;
    target.txStepsCount = null;
    target.txGoalCount = null;
    target.progressBar = null;
    target.txNoChartData = null;
    target.imgMonday = null;
    target.imgTuesday = null;
    target.imgWednesday = null;
    target.imgThursday = null;
    target.imgFriday = null;
    target.imgSaturday = null;
    target.imgSunday = null;
    target.mondayProgressBar = null;
    target.tuesdayProgressBar = null;
    target.wednesdayProgressBar = null;
    target.thursdayProgressBar = null;
    target.fridayProgressBar = null;
    target.saturdayProgressBar = null;
    target.sundayProgressBar = null;
    target.txMonday = null;
    target.txTuesday = null;
    target.txWednesday = null;
    target.txThursday = null;
    target.txFriday = null;
    target.txSaturday = null;
    target.txSunday = null;
    target.imgStepAnimation = null;
    target.txCaloriesCount = null;
    target.txDistance = null;
    target.txCoinsCount = null;
    target.swipeRefresh = null;
    target.txLastUpdate = null;
    target.txPullToRefresh = null;

    // Setting the listener to null drops the tile's reference to the listener and, through it, to
    // the captured fragment. The tile field is then cleared.
    sundayLayout.setOnClickListener(null);
    sundayLayout = null;
    mondayLayout.setOnClickListener(null);
    mondayLayout = null;
    tuesdayLayout.setOnClickListener(null);
    tuesdayLayout = null;
    wednesdayLayout.setOnClickListener(null);
    wednesdayLayout = null;
    thursdayLayout.setOnClickListener(null);
    thursdayLayout = null;
    fridayLayout.setOnClickListener(null);
    fridayLayout = null;
    saturdayLayout.setOnClickListener(null);
    saturdayLayout = null;
  }
}
