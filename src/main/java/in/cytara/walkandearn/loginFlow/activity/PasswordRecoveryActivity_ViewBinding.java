/*
 * Connects the password-recovery screen's views to its fields and click handlers. The constructor
 * finds the email field, the send button and the progress bar in the given root view and assigns
 * them to the target. It also wires debounced clicks on the send and home buttons to SendEmail and
 * backPressed. unbind reverses all of this and may run only once.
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

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
    public PasswordRecoveryActivity target;

    public View viewBtSendEmail;
    public View viewBtHome;

    public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
        // Uses the activity window's decor view as the root, so each lookup searches the whole
        // window's content.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordRecoveryActivity_ViewBinding(final PasswordRecoveryActivity target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        // The button needs both a field and a click handler, so it is found once here and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btSendEmail, "field 'btSendEmail' and method 'SendEmail'");
        target.btSendEmail = Utils.castView(view, R.id.btSendEmail, "field 'btSendEmail'", Button.class);
        // Kept so unbind can still detach the listener after the target's field has been nulled.
        viewBtSendEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SendEmail();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        viewBtHome = Utils.findRequiredView(source, R.id.btHome, "method 'backPressed'");
        viewBtHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordRecoveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as used, so a second unbind fails at the check
        // above.
        this.target = null;

        target.etEmail = null;
        target.btSendEmail = null;
        target.progressBar = null;

        viewBtSendEmail.setOnClickListener(null);
        viewBtSendEmail = null;
        viewBtHome.setOnClickListener(null);
        viewBtHome = null;
    }
}
