/*
 * Connects EmailSignUpActivity's annotated fields and click methods to the views of its layout,
 * and disconnects them in unbind. Each required lookup throws if its id is absent. The three
 * clickable views get debouncing listeners that call openLogin, submitSignUp and backPressed.
 * unbind clears the target's fields and removes those listeners, so the binding holds no views
 * afterwards.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class EmailSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public EmailSignUpActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View txLoginView;

  public View btSignupView;

  public View btHomeView;

  public EmailSignUpActivity_ViewBinding(EmailSignUpActivity target) {
    // Searches from the window's decor view, so any id inside the activity's content layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EmailSignUpActivity_ViewBinding(final EmailSignUpActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup serves both the field and the click method; it is cast to TextView only for
    // the field.
    view = Utils.findRequiredView(source, R.id.txLogin, "field 'txLogin' and method 'openLogin'");
    target.txLogin = Utils.castView(view, R.id.txLogin, "field 'txLogin'", TextView.class);
    txLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLogin();
      }
    });
    target.txTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txTermsAndPrivacyPolicy, "field 'txTermsAndPrivacyPolicy'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etReferralCode = Utils.findRequiredViewAsType(source, R.id.etReferralCode, "field 'etReferralCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSignup, "field 'btSignup' and method 'submitSignUp'");
    target.btSignup = Utils.castView(view, R.id.btSignup, "field 'btSignup'", Button.class);
    btSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSignUp();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up only for its click listener; the activity has no btHome field to fill.
    view = Utils.findRequiredView(source, R.id.btHome, "method 'backPressed'");
    btHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  public void unbind() {
    EmailSignUpActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txLogin = null;
    target.txTermsAndPrivacyPolicy = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etFullName = null;
    target.etReferralCode = null;
    target.btSignup = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the target activity.
    txLoginView.setOnClickListener(null);
    txLoginView = null;
    btSignupView.setOnClickListener(null);
    btSignupView = null;
    btHomeView.setOnClickListener(null);
    btHomeView = null;
  }
}
