/*
 * Connects FacebookLoginActivity's annotated fields and click methods to its layout's views, and
 * disconnects them in unbind. The Continue and home views get debouncing listeners that call
 * continueLogin and backPressed. The remaining views are plain required lookups that throw if
 * their id is missing. After unbind, the target's fields are null, and a second unbind throws.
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

public class FacebookLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a repeated call.
   */
  public FacebookLoginActivity target;

  /**
   * Kept only so unbind can detach the Continue listener.
   */
  public View btContinueView;

  public View btHomeView;

  public FacebookLoginActivity_ViewBinding(FacebookLoginActivity target) {
    // Uses the decor view as the search root, so every id in the activity's content layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public FacebookLoginActivity_ViewBinding(final FacebookLoginActivity target, View source) {
    this.target = target;

    View view;
    // This view feeds both the btContinue field and the continueLogin handler.
    view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'continueLogin'");
    target.btContinue = Utils.castView(view, R.id.btContinue, "field 'btContinue'", Button.class);
    btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueLogin();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.txToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txToolbarTitle, "field 'txToolbarTitle'", TextView.class);
    // Unlike the email screen's binding, this btHome lookup also fills a field, since this
    // activity declares one.
    view = Utils.findRequiredView(source, R.id.btHome, "field 'btHome' and method 'backPressed'");
    target.btHome = Utils.castView(view, R.id.btHome, "field 'btHome'", ImageButton.class);
    btHomeView = view;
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
    FacebookLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btContinue = null;
    target.etEmail = null;
    target.txToolbarTitle = null;
    target.btHome = null;
    target.constraintLayout = null;

    // Clearing the listeners removes the last references from the views back to the activity.
    btContinueView.setOnClickListener(null);
    btContinueView = null;
    btHomeView.setOnClickListener(null);
    btHomeView = null;
  }
}
