/*
 * Lists wallet transactions, showing each one's amount, date and reference number, with status
 * text and colours chosen from a status code. onCreateViewHolder inflates list_transaction and
 * MyViewHolder fills six view fields through ButterKnife. onBindViewHolder then reads the
 * WalletTransactions at that position. The list and context are kept as given, and the context
 * also supplies the status colours.
 */
package in.cytara.walkandearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.WalletTransactions;

import java.util.List;

public class WalletTransactionRecyclerAdapter extends RecyclerView.Adapter<WalletTransactionRecyclerAdapter.MyViewHolder> {

    public List<WalletTransactions> transactions;
    public Context context;

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public WalletTransactionRecyclerAdapter(Context context, List<WalletTransactions> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // There is no space after the rupee sign, so an amount of 100 shows as "₹100". The order
        // number appears after "Ref Id: #".
        holder.txAmount.setText("₹" + this.transactions.get(position).getAmount());
        holder.txDate.setText(transactions.get(position).getDatetime());
        holder.txTransactionId.setText("Ref Id: #" + transactions.get(position).getOrder_num());


        // status codes: "1" in progress, "2" success, "3" failed
        if (transactions.get(position).getStatus().equals("2")) {
            holder.txStatus.setText("Success");
            // Each branch sets the description's visibility explicitly because rows are recycled.
            // Only failed rows show it, and they fill it with the remark.
            holder.txDescription.setVisibility(View.GONE);
            holder.txStatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.txAmount.setTextColor(context.getResources().getColor(R.color.green));
        }
        else if (transactions.get(position).getStatus().equals("1")) {
            holder.txStatus.setText("In Progress");
            holder.txDescription.setVisibility(View.GONE);
            holder.txStatus.setTextColor(context.getResources().getColor(R.color.barChart));
            holder.txAmount.setTextColor(context.getResources().getColor(R.color.barChart));
        } else if (transactions.get(position).getStatus().equals("3")) {
            holder.txStatus.setText("Failed");
            holder.txDescription.setVisibility(View.VISIBLE);
            holder.txDescription.setText(transactions.get(position).getRemark());
            holder.txStatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.txAmount.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still provides layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_transaction, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.txTransactionId)
        public TextView txTransactionId;

        public MyViewHolder(View view) {
            super(view);
            // Binding right after super(view) ensures the six fields exist before onBindViewHolder
            // writes to them.
            ButterKnife.bind(this, view);
        }
    }
}
