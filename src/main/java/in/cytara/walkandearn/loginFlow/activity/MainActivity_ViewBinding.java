/*
 * Binds MainActivity's two buttons and routes their clicks to login and signUp through debouncing
 * listeners. The clicked views are kept so that unbind can detach their listeners and null the
 * fields. A second unbind throws.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View view2131296346;

  public View view2131296351;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'login'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSignUp, "field 'btSignUp' and method 'signUp'");
    target.btSignUp = Utils.castView(view, R.id.btSignUp, "field 'btSignUp'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogin = null;
    target.btSignUp = null;

    // Detaching the listeners stops the buttons from calling into a destroyed activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
