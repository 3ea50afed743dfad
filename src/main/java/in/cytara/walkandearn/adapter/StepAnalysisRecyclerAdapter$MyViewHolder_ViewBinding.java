/*
 * Attaches the four child views of a step-analysis row to the public fields of
 * StepAnalysisRecyclerAdapter.MyViewHolder by resource id, and unbind sets them back to null. Each
 * lookup searches under the row root passed to the constructor and fails if an id is absent or has
 * another view type.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class StepAnalysisRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public StepAnalysisRecyclerAdapter.MyViewHolder target;

  public StepAnalysisRecyclerAdapter$MyViewHolder_ViewBinding(
      StepAnalysisRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txDay = Utils.findRequiredViewAsType(source, R.id.txDay, "field 'txDay'", TextView.class);
  }

  @Override
  public void unbind() {
    StepAnalysisRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind finds a null target and throws. Clearing the target first keeps it from
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIndicator = null;
    target.relativeLayout = null;
    target.progressBar = null;
    target.txDay = null;
  }
}
