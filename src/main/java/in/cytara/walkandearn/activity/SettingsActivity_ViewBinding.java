/*
 * Connects a SettingsActivity to its layout: two views are looked up and assigned to the
 * activity's fields, and six more are looked up only to route their clicks to editProfile,
 * changePassword, termsAndConditions, privacyPolicy, rateUs and logout. The constructor does every
 * lookup and listener at once, and unbind() undoes both, so unbind() may run only once per
 * instance.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared and makes a second unbind()
   * throw.
   */
  public SettingsActivity target;

  /**
   * The six view fields exist only so unbind() can reach the clicked views again; the activity
   * itself gets no field for them.
   */
  public View viewEditProfile;

  public View viewChangePassword;

  public View viewTermsAndConditions;

  public View viewPrivacyPolicy;

  public View viewRateUs;

  public View viewLogout;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the member in that error.
    target.txVersionName = Utils.findRequiredViewAsType(source, R.id.txVersionName, "field 'txVersionName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.liEditProfile, "method 'editProfile'");
    viewEditProfile = view;
    // Each listener calls the final constructor parameter it captured, not this.target, so
    // clearing the field alone would not stop clicks; unbind() therefore also removes every
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.liChangePassword, "method 'changePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.liTermsAndConditions, "method 'termsAndConditions'");
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsAndConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.liPrivacyPolicy, "method 'privacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.liRateUs, "method 'rateUs'");
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.txLogout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call fails here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txVersionName = null;
    target.toolbar = null;

    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewTermsAndConditions.setOnClickListener(null);
    viewTermsAndConditions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
