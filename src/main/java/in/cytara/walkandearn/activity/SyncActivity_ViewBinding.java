/*
 * Does every view lookup and click wiring for SyncActivity in its constructor and reverses both in
 * unbind(). Until this runs, the activity's @BindView fields stay null, so code that reads them,
 * such as the visibility calls in onCreate, has to run after ButterKnife.bind.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

/**
 * Binds ten SyncActivity fields and wires btCancel, btDownload and btSkip to confirmCancelDownload,
 * saveUserStepsData and skip. The clickable views are kept so unbind() can detach their listeners.
 */
public class SyncActivity_ViewBinding implements Unbinder {
  public SyncActivity target;

  public View viewCancel;

  public View viewDownload;

  public View viewSkip;

  public SyncActivity_ViewBinding(SyncActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SyncActivity_ViewBinding(final SyncActivity target, View source) {
    this.target = target;

    View view;
    target.imgCloud = Utils.findRequiredViewAsType(source, R.id.imgCloud, "field 'imgCloud'", ImageView.class);
    target.txNote = Utils.findRequiredViewAsType(source, R.id.txNote, "field 'txNote'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // For each of the three buttons one lookup serves both the field and the listener:
    // findRequiredView fetches the view, castView checks its type, and the untyped view is kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'confirmCancelDownload'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", ImageButton.class);
    viewCancel = view;
    // The listener calls the captured constructor parameter, so clicks keep reaching the activity
    // until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCancelDownload();
      }
    });
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btDownload, "field 'btDownload' and method 'saveUserStepsData'");
    target.btDownload = Utils.castView(view, R.id.btDownload, "field 'btDownload'", Button.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveUserStepsData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSkip, "field 'btSkip' and method 'skip'");
    target.btSkip = Utils.castView(view, R.id.btSkip, "field 'btSkip'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
    target.top_relative_layout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'top_relative_layout'", RelativeLayout.class);
    target.bottom_relative_layout = Utils.findRequiredViewAsType(source, R.id.bottom_relative_layout, "field 'bottom_relative_layout'", RelativeLayout.class);
    // nativeAdLayout is bound from the native_banner_ad_container id; adView and adLayoutView are
    // not bound here and are set by the activity itself.
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    SyncActivity target = this.target;
    // Calling unbind() a second time throws, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCloud = null;
    target.txNote = null;
    target.progressBar = null;
    target.btCancel = null;
    target.txDescription = null;
    target.btDownload = null;
    target.btSkip = null;
    target.top_relative_layout = null;
    target.bottom_relative_layout = null;
    target.nativeAdLayout = null;

    // Removing the listeners ends the views' references to callbacks that reach the activity,
    // completing what nulling the fields began.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
