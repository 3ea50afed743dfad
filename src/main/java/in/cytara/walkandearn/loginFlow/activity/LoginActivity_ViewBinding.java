/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on four of
 * them to the activity's handlers. The one-argument constructor uses the window's decor view as
 * the search root. Each lookup fails when its id is absent from the layout, with a message naming
 * the field and method. The clicked views are kept in fields so that unbind can detach their
 * listeners, null every bound field, and reject a second call.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Each view field holds a clickable view so that unbind can remove its listener.
   */
  public View view2131296865;

  public View view2131296720;

  public View view2131296461;

  public View view2131296440;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txSignUp, "field 'txSignUp' and method 'signUp'");
    target.txSignUp = Utils.castView(view, R.id.txSignUp, "field 'txSignUp'", TextView.class);
    view2131296865 = view;
    // The debouncing listener drops a rapid second tap, so a double click does not start the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.txTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txTermsAndPrivacyPolicy, "field 'txTermsAndPrivacyPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEmail, "field 'rlEmail' and method 'emailClick'");
    target.rlEmail = Utils.castView(view, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.googleRelativeLayout, "field 'googleRelativeLayout' and method 'googleSignIn'");
    target.googleRelativeLayout = Utils.castView(view, R.id.googleRelativeLayout, "field 'googleRelativeLayout'", RelativeLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookRelativeLayout, "field 'facebookRelativeLayout' and method 'facebookSignin'");
    target.facebookRelativeLayout = Utils.castView(view, R.id.facebookRelativeLayout, "field 'facebookRelativeLayout'", RelativeLayout.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookSignin();
      }
    });
    // Bound without a listener; LoginActivity toggles its visibility around the login request.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so that a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txSignUp = null;
    target.txTermsAndPrivacyPolicy = null;
    target.rlEmail = null;
    target.googleRelativeLayout = null;
    target.facebookRelativeLayout = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
