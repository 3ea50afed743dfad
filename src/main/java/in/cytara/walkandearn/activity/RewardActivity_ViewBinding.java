/*
 * Binds the views of a RewardActivity into its fields and connects four clickable views to its
 * claim, openWallet, onPressedBack and history methods, then reverses all of it in unbind. The
 * constructor writes each lookup into the target's public fields, and each clickable view is also
 * kept in a field here so unbind can detach its listener. The target's layout must already be set
 * before the constructor runs, and unbind works only once per binding; a second call throws.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

public class RewardActivity_ViewBinding implements Unbinder {
  public RewardActivity target;

  public View linearLayoutClaimView;

  public View linearLayoutRedeemView;

  /**
   * btBack and txRewardHistory have no matching field in the target, so these fields are the only
   * references this binding keeps to them.
   */
  public View btBackView;

  public View txRewardHistoryView;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view type does not match, naming
    // the field from this text in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txTotalEarningsCount = Utils.findRequiredViewAsType(source, R.id.txTotalEarningsCount, "field 'txTotalEarningsCount'", TextView.class);
    target.txRemainingCoinsCount = Utils.findRequiredViewAsType(source, R.id.txRemainingCoinsCount, "field 'txRemainingCoinsCount'", TextView.class);
    // The text names both the field and the method, since this one view is stored in the target
    // and also clicked.
    view = Utils.findRequiredView(source, R.id.linearLayoutClaim, "field 'linearLayoutClaim' and method 'claim'");
    target.linearLayoutClaim = Utils.castView(view, R.id.linearLayoutClaim, "field 'linearLayoutClaim'", LinearLayout.class);
    linearLayoutClaimView = view;
    // The debouncing listener drops repeat clicks that arrive close together, so one quick double
    // tap on a view adds only 1 to adCounter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claim();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutRedeem, "field 'linearLayoutRedeem' and method 'openWallet'");
    target.linearLayoutRedeem = Utils.castView(view, R.id.linearLayoutRedeem, "field 'linearLayoutRedeem'", LinearLayout.class);
    linearLayoutRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallet();
      }
    });
    target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.claim_icon = Utils.findRequiredViewAsType(source, R.id.claim_icon, "field 'claim_icon'", ImageView.class);
    target.redeem_icon = Utils.findRequiredViewAsType(source, R.id.redeem_icon, "field 'redeem_icon'", ImageView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    // Only a click method is bound for this id; nothing is written into the target.
    view = Utils.findRequiredView(source, R.id.btBack, "method 'onPressedBack'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPressedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txRewardHistory, "method 'history'");
    txRewardHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txTotalEarningsCount = null;
    target.txRemainingCoinsCount = null;
    target.linearLayoutClaim = null;
    target.linearLayoutRedeem = null;
    target.txWalletBalance = null;
    target.swipeRefresh = null;
    target.claim_icon = null;
    target.redeem_icon = null;
    target.nativeAdLayout = null;

    // Listeners are removed after the fields are cleared, so these views no longer hold click
    // handlers that refer to the activity.
    linearLayoutClaimView.setOnClickListener(null);
    linearLayoutClaimView = null;
    linearLayoutRedeemView.setOnClickListener(null);
    linearLayoutRedeemView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    txRewardHistoryView.setOnClickListener(null);
    txRewardHistoryView = null;
  }
}
