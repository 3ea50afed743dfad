/*
 * Connects WalletActivity's annotated fields to views found under a root view and wires
 * withdrawal_layout clicks to withdrawal(). unbind reverses both.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import in.cytara.walkandearn.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view7f090290;

  /**
   * Uses the window's decor view as the root, so it only works after setContentView has run.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
    target.txRedeem = Utils.findRequiredViewAsType(source, R.id.txRedeem, "field 'txRedeem'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txNoData = Utils.findRequiredViewAsType(source, R.id.txNoData, "field 'txNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_layout, "field 'withdrawal_layout' and method 'withdrawal'");
    target.withdrawal_layout = Utils.castView(view, R.id.withdrawal_layout, "field 'withdrawal_layout'", FrameLayout.class);
    // Kept so unbind can remove the click listener from this same view.
    view7f090290 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // starts one rewarded-ad load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
    target.redeemProgressBar = Utils.findRequiredViewAsType(source, R.id.redeemProgressBar, "field 'redeemProgressBar'", ProgressBar.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txWalletBalance = null;
    target.txRedeem = null;
    target.tabs = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.txNoData = null;
    target.withdrawal_layout = null;
    target.redeemProgressBar = null;
    target.nativeAdLayout = null;

    view7f090290.setOnClickListener(null);
    view7f090290 = null;
  }
}
