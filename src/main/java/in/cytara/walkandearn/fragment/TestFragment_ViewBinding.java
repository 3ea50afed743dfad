/*
 * Binds a TestFragment to its inflated layout by looking up twelve required views in source and
 * assigning them to the fragment's public fields, then resets the same fields to null in unbind().
 * The constructor is the only place the fields are filled, so the fragment's views are usable only
 * between construction and unbind(). A missing id or a view of the wrong class makes construction
 * throw, with the quoted field name in the message. Calling unbind() a second time throws too.
 */
package in.cytara.walkandearn.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.chart.view.BarChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.StackBarChartView;

import in.cytara.walkandearn.R;

public class TestFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind(); null signals that the bindings were already
     * cleared.
     */
    public TestFragment target;

    public TestFragment_ViewBinding(TestFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.txStepsCount = Utils.findRequiredViewAsType(source, R.id.txStepsCount, "field 'txStepsCount'", TextView.class);
        target.txGoalCount = Utils.findRequiredViewAsType(source, R.id.txGoalCount, "field 'txGoalCount'", TextView.class);
        target.progressBarStepDetector = Utils.findRequiredViewAsType(source, R.id.progressBarStepDetector, "field 'progressBarStepDetector'", ProgressBar.class);
        target.txStepsCountStepDetector = Utils.findRequiredViewAsType(source, R.id.txStepsCountStepDetector, "field 'txStepsCountStepDetector'", TextView.class);
        target.txGoalCountStepDetector = Utils.findRequiredViewAsType(source, R.id.txGoalCountStepDetector, "field 'txGoalCountStepDetector'", TextView.class);
        target.progressBarAccelerometer = Utils.findRequiredViewAsType(source, R.id.progressBarAccelerometer, "field 'progressBarAccelerometer'", ProgressBar.class);
        target.txStepsCountAccelerometer = Utils.findRequiredViewAsType(source, R.id.txStepsCountAccelerometer, "field 'txStepsCountAccelerometer'", TextView.class);
        target.txGoalCountAccelerometer = Utils.findRequiredViewAsType(source, R.id.txGoalCountAccelerometer, "field 'txGoalCountAccelerometer'", TextView.class);
        // Bound from R.id.barChart into mChart. The description string uses the field name, so
        // error messages say mChart rather than barChart.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChartView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
        target.stackBarChart = Utils.findRequiredViewAsType(source, R.id.stackBarChart, "field 'stackBarChart'", StackBarChartView.class);
    }

    @Override
    public void unbind() {
        TestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before the field resets makes the guard above reject any later
        // unbind().
        this.target = null;

        target.progressBar = null;
        target.txStepsCount = null;
        target.txGoalCount = null;
        target.progressBarStepDetector = null;
        target.txStepsCountStepDetector = null;
        target.txGoalCountStepDetector = null;
        target.progressBarAccelerometer = null;
        target.txStepsCountAccelerometer = null;
        target.txGoalCountAccelerometer = null;
        target.mChart = null;
        target.lineChart = null;
        target.stackBarChart = null;
    }
}
