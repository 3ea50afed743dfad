/*
 * Binds the views of a ReferEarnActivity into its fields and connects the share view's click to
 * its showRewardedAds method, then undoes both on unbind. The two-argument constructor looks up
 * each id under a root view and writes the result straight into the target's public fields, so the
 * target's layout must already be set when it runs. unbind clears those fields and the click
 * listener, and it may run only once per binding.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

public class ReferEarnActivity_ViewBinding implements Unbinder {
  public ReferEarnActivity target;

  public View btShareView;

  @UiThread
  public ReferEarnActivity_ViewBinding(ReferEarnActivity target) {
    // Uses the window's decor view as the search root, which covers the whole layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferEarnActivity_ViewBinding(final ReferEarnActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source or the view has another type,
    // and the text passed in names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.txReferralCode = Utils.findRequiredViewAsType(source, R.id.txReferralCode, "field 'txReferralCode'", TextView.class);
    target.txNote = Utils.findRequiredViewAsType(source, R.id.txNote, "field 'txNote'", TextView.class);
    target.redeem_progressbar = Utils.findRequiredViewAsType(source, R.id.redeem_progressbar, "field 'redeem_progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'showRewardedAds'");
    target.btShare = Utils.castView(view, R.id.btShare, "field 'btShare'", TextView.class);
    // The raw view is kept here so unbind can still detach its click listener after the target's
    // btShare field has been cleared.
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRewardedAds();
      }
    });
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferEarnActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cardView = null;
    target.txReferralCode = null;
    target.txNote = null;
    target.redeem_progressbar = null;
    target.btShare = null;
    target.nativeAdLayout = null;

    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
