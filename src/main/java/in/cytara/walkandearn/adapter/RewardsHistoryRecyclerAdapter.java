/*
 * Lists reward scratch cards in a RecyclerView and opens ScratchCardActivity for the card that is
 * tapped. onCreateViewHolder inflates a list_rewards row, and MyViewHolder fills its view fields
 * through ButterKnife. onBindViewHolder reads the Rewards at that position and shows either the
 * unscratched image or the scratched panel with the amount. The list and context are kept as given
 * and read on every bind and click, so both must be non-null.
 */
package in.cytara.walkandearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.ScratchCardActivity;
import in.cytara.walkandearn.model.Rewards;

import java.util.List;

public class RewardsHistoryRecyclerAdapter extends RecyclerView.Adapter<RewardsHistoryRecyclerAdapter.MyViewHolder> {

    /**
     * The caller's list is used directly. Its current size and contents decide the row count and
     * every bound row.
     */
    public List<Rewards> rewards;
    public Context context;
    public RewardsHistoryRecyclerAdapter(Context context, List<Rewards> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        // A null list throws a NullPointerException here, at the first layout pass.
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // scratch status "1" means the card has not been scratched yet
        if (rewards.get(position).getScratch_status().equals("1")) {
            // Both branches set the visibility of both views, because a recycled row may still
            // show the other state from an earlier item.
            holder.imgUnscratched.setVisibility(View.VISIBLE);
            holder.linearLayoutScratched.setVisibility(View.GONE);
        }
        else {
            holder.imgUnscratched.setVisibility(View.GONE);
            holder.linearLayoutScratched.setVisibility(View.VISIBLE);
            // The amount gets a rupee sign and a space, so a getRupees() value of 50 shows as "₹
            // 50".
            holder.txAmount.setText("₹ " + rewards.get(position).getRupees());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reuses the position captured at bind time and checks the scratch
                // status again when tapped. Unscratched cards send scratch=true with the
                // description. Scratched cards send scratch=false and put getUpdated_at() under
                // the "description" key.
                if (rewards.get(position).getScratch_status().equals("1"))
                    context.startActivity(new Intent(context, ScratchCardActivity.class)
                            .putExtra("scratch", true)
                            .putExtra("wallet_id", rewards.get(position).getId())
                            .putExtra("rupees", rewards.get(position).getRupees())
                            .putExtra("description", rewards.get(position).getDescription()));
                else
                    context.startActivity(new Intent(context, ScratchCardActivity.class)
                            .putExtra("scratch", false)
                            .putExtra("wallet_id", rewards.get(position).getId())
                            .putExtra("rupees", rewards.get(position).getRupees())
                            .putExtra("description", rewards.get(position).getUpdated_at()));
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed for its layout params, and attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_rewards, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgUnscratched)
        public ImageView imgUnscratched;
        @BindView(R.id.linearLayoutScratched)
        public LinearLayout linearLayoutScratched;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.txDiscription)
        public TextView txDiscription;
        @BindView(R.id.txAmount)
        public TextView txAmount;

        public MyViewHolder(View view) {
            super(view);
            // The bind runs after super(view) so every field is set before onBindViewHolder first
            // uses it.
            ButterKnife.bind(this, view);
        }
    }
}
