/*
 * Connects a LuckyDrawScratchCardActivity to its layout. The constructor finds seven required
 * views by id and stores them in the activity's fields. It gives three of them click handlers: the
 * close icon and the done text both call close(), and the share text calls share(). Those three
 * views are also kept here so their listeners can be removed later. Each lookup is required and
 * throws when the id is missing, so binding must run after the activity's content view is set.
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

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;
import in.myinnos.androidscratchcard.ScratchCard;

/**
 * Binds the views and the close and share click handlers of a LuckyDrawScratchCardActivity;
 * unbind() reverses every assignment made here and may run only once.
 */
public class LuckyDrawScratchCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  public LuckyDrawScratchCardActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's own field is cleared.
   */
  public View imgCloseView;

  public View txShareView;

  public View txDoneView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public LuckyDrawScratchCardActivity_ViewBinding(LuckyDrawScratchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawScratchCardActivity_ViewBinding(final LuckyDrawScratchCardActivity target, View source) {
    this.target = target;

    View view;
    target.scratchCard = Utils.findRequiredViewAsType(source, R.id.scratchCard, "field 'scratchCard'", ScratchCard.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    // This view is both a field and a click target, so it is found once untyped and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // A debouncing listener drops a tap that comes right after another bound click, so a quick
    // double tap does not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.txShare, "field 'txShare' and method 'share'");
    target.txShare = Utils.castView(view, R.id.txShare, "field 'txShare'", TextView.class);
    txShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The done text calls the same close() as the close icon, so both end the screen the same way.
    view = Utils.findRequiredView(source, R.id.txDone, "field 'txDone' and method 'close'");
    target.txDone = Utils.castView(view, R.id.txDone, "field 'txDone'", TextView.class);
    txDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawScratchCardActivity target = this.target;
    // A second unbind fails here with a clear message instead of a null pointer on the view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scratchCard = null;
    target.txAmount = null;
    target.txDescription = null;
    target.imgClose = null;
    target.txShare = null;
    target.txDone = null;
    target.nativeAdLayout = null;

    // Clearing each listener drops the reference that the released view holds back to the activity
    // through the handler.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txShareView.setOnClickListener(null);
    txShareView = null;
    txDoneView.setOnClickListener(null);
    txDoneView = null;
  }
}
