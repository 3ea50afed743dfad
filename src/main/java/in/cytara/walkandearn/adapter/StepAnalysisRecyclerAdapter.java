/*
 * Shows one row per Monthly entry, with a progress bar, a name and an optional indicator, and
 * passes a tapped row's values to a StepItemSelectedListener. onCreateViewHolder inflates
 * list_days, MyViewHolder binds its views through ButterKnife, and onBindViewHolder fills them
 * from the entry at that position.
 */
package in.cytara.walkandearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.Monthly;

import java.util.List;

public class StepAnalysisRecyclerAdapter extends RecyclerView.Adapter<StepAnalysisRecyclerAdapter.MyViewHolder> {

    public List<Monthly> months;
    public Context context;
    /**
     * This field is shared by all rows. Each bind overwrites it, so between clicks it holds the
     * entry bound last, not a chosen one.
     */
    public Monthly selectedMonth;
    public StepItemSelectedListener listener;

    public StepAnalysisRecyclerAdapter(Context context, StepItemSelectedListener listener, List<Monthly> months) {
        this.context = context;
        this.listener = listener;
        this.months = months;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        selectedMonth = months.get(position);
        // INVISIBLE still reserves the indicator's space, so the rows stay aligned whether it is
        // shown or not.
        holder.imgIndicator.setVisibility(selectedMonth.isIndicator() ? View.VISIBLE : View.INVISIBLE);
        holder.progressBar.setProgress(selectedMonth.getProgress());
        holder.txDay.setText(selectedMonth.getName());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read again at the position captured when the row was bound, and it
                // replaces selectedMonth before the listener gets its fields.
                selectedMonth = months.get(position);
                months.size();
                listener.onItemSelected(position, selectedMonth.getProgress(), selectedMonth.getDate(), selectedMonth.getName(), selectedMonth.getSteps());
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_days, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIndicator)
        public ImageView imgIndicator;
        @BindView(R.id.relativeLayout)
        public RelativeLayout relativeLayout;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @BindView(R.id.txDay)
        public TextView txDay;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's index along with that entry's progress, date, name and step count,
     * in the order onClick passes them.
     */
    public interface StepItemSelectedListener {
        void onItemSelected(int position, int progress, String date, String name, int steps);
    }
}
