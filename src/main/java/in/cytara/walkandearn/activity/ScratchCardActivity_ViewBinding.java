/*
 * Connects a ScratchCardActivity to its layout. Four required views are found and assigned to the
 * activity's fields, and the close icon gets a debounced click handler that calls close(). unbind
 * clears those fields and the handler again, and a second call to it throws.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;
import in.myinnos.androidscratchcard.ScratchCard;

/**
 * Binds the views and the close click handler of a ScratchCardActivity; unbind() reverses every
 * assignment made here and may run only once.
 */
public class ScratchCardActivity_ViewBinding implements Unbinder {
  public ScratchCardActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own field is nulled.
   */
  public View imgCloseView;

  @UiThread
  public ScratchCardActivity_ViewBinding(ScratchCardActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScratchCardActivity_ViewBinding(final ScratchCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at bind time with the field named in the
    // message.
    target.scratchCard = Utils.findRequiredViewAsType(source, R.id.scratchCard, "field 'scratchCard'", ScratchCard.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScratchCardActivity target = this.target;
    // A null target shows the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scratchCard = null;
    target.txAmount = null;
    target.txDescription = null;
    target.imgClose = null;

    // Removing the listener drops the reference from the view back to the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
