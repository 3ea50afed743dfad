/*
 * Connects ForgetPasswordActivity's fields to the views of its layout and its two click handlers
 * to their views, and undoes both in unbind. The constructors look up each view by id under the
 * source view and fill the activity's public fields. They also keep the two clickable views so
 * their listeners can be removed later.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  public View viewBtSubmit;

  public View viewTxResendOTP;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // When only the activity is given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout, so a renamed view shows up at bind time rather than as a null later.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConformPassword = Utils.findRequiredViewAsType(source, R.id.etConformPassword, "field 'etConformPassword'", EditText.class);
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'submitOtp'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    // The debouncing listener routes the click to submitOtp and ignores further clicks until the
    // next frame, so a double tap doesn't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOtp();
      }
    });
    target.txResend = Utils.findRequiredViewAsType(source, R.id.txResend, "field 'txResend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txResendOTP, "field 'txResendOTP' and method 'sendOTP'");
    target.txResendOTP = Utils.castView(view, R.id.txResendOTP, "field 'txResendOTP'", TextView.class);
    viewTxResendOTP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOTP();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConformPassword = null;
    target.etOTP = null;
    target.btSubmit = null;
    target.txResend = null;
    target.txResendOTP = null;
    target.toolbar = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewTxResendOTP.setOnClickListener(null);
    viewTxResendOTP = null;
  }
}
