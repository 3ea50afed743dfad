/*
 * Connects a StepAnalysisFragment to its inflated layout. The constructor looks up twelve views by
 * resource id in source and writes each into a public field of the fragment, and unbind() sets
 * those same fields back to null. Every lookup is required, so if source lacks an id or the view
 * there is not of the requested class, construction fails with an exception whose message carries
 * the quoted field description. Construct it only after the layout exists, and call unbind() once;
 * a second call throws.
 */
package in.cytara.walkandearn.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.StackBarChartView;

import in.cytara.walkandearn.R;

public class StepAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is what marks the bindings as already
   * cleared.
   */
  public StepAnalysisFragment target;

  /**
   * Views are searched for under source, and the lookups run in the listed order. The first
   * missing one stops construction, leaving the fields before it already set on the fragment.
   */
  public StepAnalysisFragment_ViewBinding(StepAnalysisFragment target, View source) {
    this.target = target;

    target.stackBarChart = Utils.findRequiredViewAsType(source, R.id.stackBarChart, "field 'stackBarChart'", StackBarChartView.class);
    target.txStepsCount = Utils.findRequiredViewAsType(source, R.id.txStepsCount, "field 'txStepsCount'", TextView.class);
    target.txGoalCount = Utils.findRequiredViewAsType(source, R.id.txGoalCount, "field 'txGoalCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txNoChartData = Utils.findRequiredViewAsType(source, R.id.txNoChartData, "field 'txNoChartData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txCaloriesCount = Utils.findRequiredViewAsType(source, R.id.txCaloriesCount, "field 'txCaloriesCount'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.txDistance, "field 'txDistance'", TextView.class);
    target.txMonthName = Utils.findRequiredViewAsType(source, R.id.txMonthName, "field 'txMonthName'", TextView.class);
    target.txCoinsCount = Utils.findRequiredViewAsType(source, R.id.txCoinsCount, "field 'txCoinsCount'", TextView.class);
    target.txLastUpdate = Utils.findRequiredViewAsType(source, R.id.txLastUpdate, "field 'txLastUpdate'", TextView.class);
    target.txPullToRefresh = Utils.findRequiredViewAsType(source, R.id.txPullToRefresh, "field 'txPullToRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    StepAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call hits the check above, while the local copy still lets the
    // fields below be reset.
    this.target = null;

    target.stackBarChart = null;
    target.txStepsCount = null;
    target.txGoalCount = null;
    target.progressBar = null;
    target.txNoChartData = null;
    target.recyclerView = null;
    target.txCaloriesCount = null;
    target.txDistance = null;
    target.txMonthName = null;
    target.txCoinsCount = null;
    target.txLastUpdate = null;
    target.txPullToRefresh = null;
  }
}
