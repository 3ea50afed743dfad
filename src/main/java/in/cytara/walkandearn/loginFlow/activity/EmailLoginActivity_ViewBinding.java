/*
 * Looks up the email login screen's views in a source view, assigns the four bound fields, and
 * attaches debounced click listeners that call submitLogin, forgetPassword and backPressed. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * unbind clears the fields and the three listeners and throws if called a second time.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class EmailLoginActivity_ViewBinding implements Unbinder {
  public EmailLoginActivity target;

  /**
   * This view and the next two keep the clicked views so unbind can detach their listeners.
   */
  public View view7f09005a;

  public View view7f090244;

  public View view7f090059;

  public EmailLoginActivity_ViewBinding(EmailLoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public EmailLoginActivity_ViewBinding(final EmailLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // One lookup serves both the btLogin field and its click listener.
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'submitLogin'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitLogin();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The forgot-password text and the home button are bound only for clicks and have no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.txForgetPassword, "method 'forgetPassword'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btHome, "method 'backPressed'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  public void unbind() {
    EmailLoginActivity target = this.target;
    // target doubles as the marker that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btLogin = null;
    target.progressBar = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
