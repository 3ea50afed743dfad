/*
 * Connects the sign-up screen's views to its fields and click handlers. The constructor finds the
 * toolbar, login link, terms text, Facebook row and progress bar and assigns them to the target.
 * It also wires debounced clicks on the login link and on the Facebook, email and Google rows to
 * login, facebookSignUp, signUpWithEmail and googleSignUp. The email and Google rows get a handler
 * but no field. unbind nulls the five fields and detaches all four listeners, and it throws if
 * called a second time.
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

public class SignUpActivity_ViewBinding implements Unbinder {
    public SignUpActivity target;

    public View viewTxLogin;
    public View viewFacebookRelativeLayout;
    public View viewEmailRelativeLayout;
    public View viewGoogleRelativeLayout;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each lookup that also needs a click listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.txLogin, "field 'txLogin' and method 'login'");
        target.txLogin = Utils.castView(view, R.id.txLogin, "field 'txLogin'", TextView.class);
        // Each view with a listener is kept in its own field so unbind can detach it later.
        viewTxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        target.txTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txTermsAndPrivacyPolicy, "field 'txTermsAndPrivacyPolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.facebookRelativeLayout, "field 'facebookRelativeLayout' and method 'facebookSignUp'");
        target.facebookRelativeLayout = Utils.castView(view, R.id.facebookRelativeLayout, "field 'facebookRelativeLayout'", RelativeLayout.class);
        viewFacebookRelativeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebookSignUp();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Only a handler is bound for this row, so the view is found without a cast and never
        // assigned to the target.
        view = Utils.findRequiredView(source, R.id.emailRelativeLayout, "method 'signUpWithEmail'");
        viewEmailRelativeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signUpWithEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.googleRelativeLayout, "method 'googleSignUp'");
        viewGoogleRelativeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.googleSignUp();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above instead of
        // detaching twice.
        this.target = null;

        target.toolbar = null;
        target.txLogin = null;
        target.txTermsAndPrivacyPolicy = null;
        target.facebookRelativeLayout = null;
        target.progressBar = null;

        viewTxLogin.setOnClickListener(null);
        viewTxLogin = null;
        viewFacebookRelativeLayout.setOnClickListener(null);
        viewFacebookRelativeLayout = null;
        viewEmailRelativeLayout.setOnClickListener(null);
        viewEmailRelativeLayout = null;
        viewGoogleRelativeLayout.setOnClickListener(null);
        viewGoogleRelativeLayout = null;
    }
}
