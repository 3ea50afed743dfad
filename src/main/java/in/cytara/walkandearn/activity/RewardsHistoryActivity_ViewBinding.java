/*
 * Connects RewardsHistoryActivity's annotated fields to views found in a view tree and routes
 * clicks on btRetry to retry(); unbind undoes all of this once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

public class RewardsHistoryActivity_ViewBinding implements Unbinder {
    public RewardsHistoryActivity target;

    /**
     * Holds the clicked view separately so unbind can detach the listener after the target's
     * fields are cleared.
     */
    public View btRetryView;

    public RewardsHistoryActivity_ViewBinding(RewardsHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RewardsHistoryActivity_ViewBinding(final RewardsHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves as both the field and the click source, so a missing view fails with a
        // message naming both.
        view = Utils.findRequiredView(source, R.id.btRetry, "field 'btRetry' and method 'retry'");
        target.btRetry = Utils.castView(view, R.id.btRetry, "field 'btRetry'", Button.class);
        btRetryView = view;
        // The debouncing listener ignores a further click until the first has been handled, so a
        // rapid double tap starts at most one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retry();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.txNoData = Utils.findRequiredViewAsType(source, R.id.txNoData, "field 'txNoData'", TextView.class);
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    @Override
    public void unbind() {
        RewardsHistoryActivity target = this.target;
        // A cleared target marks the binding as spent, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.btRetry = null;
        target.progressBar = null;
        target.txNoData = null;
        target.nativeAdLayout = null;

        // The click listener is detached so the view no longer calls into the activity.
        btRetryView.setOnClickListener(null);
        btRetryView = null;

    }
}
