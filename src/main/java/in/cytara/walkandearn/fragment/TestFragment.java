/*
 * Holds the view fields for a test screen that has three parallel step readouts, each a progress
 * bar with step-count and goal text, alongside line, bar and stacked-bar charts.
 * TestFragment_ViewBinding fills these public fields and later nulls them, so none may be used
 * before binding or after unbinding.
 */
package in.cytara.walkandearn.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.db.chart.view.BarChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.StackBarChartView;

import in.cytara.walkandearn.R;

public class TestFragment extends Fragment {

    @BindView(R.id.lineChart)
    public LineChartView lineChart;
    /**
     * The field name differs from its id: it is bound from R.id.barChart.
     */
    @BindView(R.id.barChart)
    public BarChartView mChart;
    @BindView(R.id.stackBarChart)
    public StackBarChartView stackBarChart;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txStepsCount)
    public TextView txStepsCount;
    @BindView(R.id.txGoalCount)
    public TextView txGoalCount;

    @BindView(R.id.txStepsCountStepDetector)
    public TextView txStepsCountStepDetector;
    @BindView(R.id.progressBarStepDetector)
    public ProgressBar progressBarStepDetector;
    @BindView(R.id.txGoalCountStepDetector)
    public TextView txGoalCountStepDetector;

    @BindView(R.id.progressBarAccelerometer)
    public ProgressBar progressBarAccelerometer;
    @BindView(R.id.txStepsCountAccelerometer)
    public TextView txStepsCountAccelerometer;
    @BindView(R.id.txGoalCountAccelerometer)
    public TextView txGoalCountAccelerometer;


}
