/*
 * Attaches the six views of a wallet transaction row to the public fields of
 * WalletTransactionRecyclerAdapter.MyViewHolder, including the reference-id text, and sets them
 * back to null in unbind. Every lookup searches under the row's source view and fails when an id
 * is absent or has an unexpected type, so the layout must contain all six.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class WalletTransactionRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public WalletTransactionRecyclerAdapter.MyViewHolder target;

  public WalletTransactionRecyclerAdapter$MyViewHolder_ViewBinding(
      WalletTransactionRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
    target.txDate = Utils.findRequiredViewAsType(source, R.id.txDate, "field 'txDate'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.txStatus, "field 'txStatus'", TextView.class);
    target.txTransactionId = Utils.findRequiredViewAsType(source, R.id.txTransactionId, "field 'txTransactionId'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletTransactionRecyclerAdapter.MyViewHolder target = this.target;
    // The target reference doubles as a "still bound" flag. It is nulled first, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txDescription = null;
    target.txAmount = null;
    target.txDate = null;
    target.txStatus = null;
    target.txTransactionId = null;
  }
}
