/*
 * Declares a row holder with description, amount, date and status text views plus an image, each
 * marked for ButterKnife to fill by resource id. Its only constructor passes a null item view to
 * the superclass.
 */
package in.cytara.walkandearn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import in.cytara.walkandearn.R;

public class TransactionAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txDescription)
    public TextView txDescription;
    @BindView(R.id.txAmount)
    public TextView txAmount;
    @BindView(R.id.txDate)
    public TextView txDate;
    @BindView(R.id.txStatus)
    public TextView txStatus;
    @BindView(R.id.image)
    public ImageView image;

    protected TransactionAdapter$ViewHolder() {
        super(null);
    }
}
