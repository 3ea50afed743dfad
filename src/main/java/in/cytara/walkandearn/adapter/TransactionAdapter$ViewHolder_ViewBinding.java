/*
 * Attaches five views of a transaction row to the public fields of TransactionAdapter$ViewHolder
 * by resource id and clears them again in unbind. Each lookup searches under the source view given
 * to the constructor and fails if an id is absent or has another type.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TransactionAdapter$ViewHolder target;

  public TransactionAdapter$ViewHolder_ViewBinding(TransactionAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
    target.txDate = Utils.findRequiredViewAsType(source, R.id.txDate, "field 'txDate'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.txStatus, "field 'txStatus'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionAdapter$ViewHolder target = this.target;
    // A null target shows that unbind already ran. The target is cleared before the fields so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txDescription = null;
    target.txAmount = null;
    target.txDate = null;
    target.txStatus = null;
    target.image = null;
  }
}
