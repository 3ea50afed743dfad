/*
 * Opens the step analysis screen from the home drawer and checks its month list and daily chart
 * against steps saved in Realm for today and for a day ten days back. The list must hold one row
 * per date in the range. Tapping a row charts that day's hours and shows its step and coin totals.
 */
package in.cytara.walkandearn.fragment;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.chart.view.StackBarChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.util.AppUtils;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.TestSupport;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepAnalysisFragmentTest {

    @Test
    public void listsTheMonthsDaysAndChartsThePickedOne() {
        // Counting from the end, index size-1 is the range's last date, so size-11 is ten dates
        // before it.
        List<String> month = AppUtils.getDateRange(false, AppUtils.getLastMonthDate());
        String tenDaysAgo = month.get(month.size() - 11);
        Realm realm = Realm.getDefaultInstance();
        DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), 10, 300, 1L);
        // Two hours on that day, 2000 at hour 7 and 500 at hour 6, add up to the 2500 steps the
        // screen must show after the tap.
        DailyRecordHelper.saveSteps(realm, tenDaysAgo, 7, 2000, 2L);
        DailyRecordHelper.saveSteps(realm, tenDaysAgo, 6, 500, 3L);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_step_analysis, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Before any tap the totals show today's 300 steps, and the list has one row per date.
        TestSupport.await(() -> list.getAdapter().getItemCount() == month.size() && text(home, R.id.txStepsCount).equals("300"));
        // The second dash-separated field of today's date is a 1-based month, so subtracting one
        // gives the index getMonthName takes: a field of 03 gives 2.
        assertEquals(AppUtils.getMonthName(Integer.parseInt(AppUtils.getTodayDate().split("-")[1]) - 1), text(home, R.id.txMonthName));

        int picked = month.size() - 11;
        // Scrolling and idling make the RecyclerView lay out and bind the row; without them
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        list.scrollToPosition(picked);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(picked);
        assertEquals(AppUtils.getDateRange(true, AppUtils.getLastMonthDate()).get(picked),
                ((TextView) row.itemView.findViewById(R.id.txDay)).getText().toString());
        row.itemView.findViewById(R.id.relativeLayout).performClick();
        StackBarChartView chart = home.findViewById(R.id.stackBarChart);
        // The wait covers the day's data loading after the tap: three data sets, the first holding
        // steps indexed by hour.
        TestSupport.await(() -> chart.getData().size() == 3 && chart.getData().get(0).getValue(7) == 2000f);
        assertEquals(500f, chart.getData().get(0).getValue(6), 0f);
        assertEquals("2500", text(home, R.id.txStepsCount));
        // Coins here are steps divided by 100: 2500 steps give 25.
        assertEquals("25", text(home, R.id.txCoinsCount));
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
