/*
 * Looks up each view the change-password screen needs in a source view, assigns it to the
 * activity's fields, and wires btSubmit to submitPasswordChange; unbind undoes this. The
 * one-argument constructor uses the window's decor view as the source, so setContentView must
 * already have run. adView and toolbarTitle are not set here; the activity finds them itself.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings were already cleared.
   */
  public ChangePasswordActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  public View view7f090062;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has a different
    // type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // One lookup serves both the btSubmit field and its click listener.
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'submitPasswordChange'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view7f090062 = view;
    // Debounced, so rapid repeat taps do not call submitPasswordChange more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPasswordChange();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.etConformPassword = Utils.findRequiredViewAsType(source, R.id.etConformPassword, "field 'etConformPassword'", EditText.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etNewPassword = null;
    target.btSubmit = null;
    target.toolbar = null;
    target.progressBar = null;
    target.etConformPassword = null;
    target.nativeAdLayout = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the activity.
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}
