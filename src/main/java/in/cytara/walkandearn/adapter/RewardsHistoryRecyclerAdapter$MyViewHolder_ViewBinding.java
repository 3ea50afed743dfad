/*
 * Attaches the five child views of a rewards row to the matching public fields of
 * RewardsHistoryRecyclerAdapter.MyViewHolder, looked up by resource id and checked for type, and
 * clears those fields again in unbind. The constructor must get the row's root view, because every
 * lookup searches under it.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class RewardsHistoryRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RewardsHistoryRecyclerAdapter.MyViewHolder target;

  public RewardsHistoryRecyclerAdapter$MyViewHolder_ViewBinding(RewardsHistoryRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgUnscratched = Utils.findRequiredViewAsType(source, R.id.imgUnscratched, "field 'imgUnscratched'", ImageView.class);
    target.linearLayoutScratched = Utils.findRequiredViewAsType(source, R.id.linearLayoutScratched, "field 'linearLayoutScratched'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txDiscription = Utils.findRequiredViewAsType(source, R.id.txDiscription, "field 'txDiscription'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsHistoryRecyclerAdapter.MyViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails loudly. The reference is
    // dropped before the views so the holder is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUnscratched = null;
    target.linearLayoutScratched = null;
    target.imageView = null;
    target.txDiscription = null;
    target.txAmount = null;
  }
}
