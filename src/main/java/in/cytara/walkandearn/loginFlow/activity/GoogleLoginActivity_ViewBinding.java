/*
 * Connects GoogleLoginActivity's fields to its layout views and wires the Continue and home
 * buttons to continueLogin and backPressed, then undoes both in unbind. Both clickable views are
 * kept so unbind can remove their listeners.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class GoogleLoginActivity_ViewBinding implements Unbinder {
  public GoogleLoginActivity target;

  public View viewBtContinue;

  public View viewBtHome;

  public GoogleLoginActivity_ViewBinding(GoogleLoginActivity target) {
    // The decor view of the activity's window is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleLoginActivity_ViewBinding(final GoogleLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'continueLogin'");
    target.btContinue = Utils.castView(view, R.id.btContinue, "field 'btContinue'", Button.class);
    viewBtContinue = view;
    // Clicks are debounced until the next frame, so a fast second tap can't open the sign-in
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueLogin();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.txToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txToolbarTitle, "field 'txToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btHome, "field 'btHome' and method 'backPressed'");
    target.btHome = Utils.castView(view, R.id.btHome, "field 'btHome'", ImageButton.class);
    viewBtHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GoogleLoginActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btContinue = null;
    target.etEmail = null;
    target.txToolbarTitle = null;
    target.btHome = null;
    target.constraintLayout = null;

    // Detaching the listeners stops the buttons from calling into an activity whose bindings are
    // gone.
    viewBtContinue.setOnClickListener(null);
    viewBtContinue = null;
    viewBtHome.setOnClickListener(null);
    viewBtHome = null;
  }
}
