/*
 * Connects a RedeemActivity to its layout's views and disconnects it again. The constructor finds
 * each required view by id in the source tree, casts it and stores it on the target. Three of
 * those views also get debouncing click listeners: the QR image and its title both call
 * pickQrCode, and the redeem button calls redeem. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. unbind nulls the fields, removes the
 * three listeners and throws IllegalStateException if it is called twice.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;

public class RedeemActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, and that null is what marks the bindings
     * as cleared.
     */
    public RedeemActivity target;

    /**
     * Held so unbind can detach the QR image's click listener.
     */
    public View view7f090141;

    /**
     * Held so unbind can detach the QR title's click listener.
     */
    public View view7f090258;

    /**
     * Held so unbind can detach the redeem button's click listener.
     */
    public View view7f09005b;

    public RedeemActivity_ViewBinding(RedeemActivity target) {
        // The decor view covers the whole window, so every id inside the activity's content is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not an EditText. The text
        // names the field in the error.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        // Both the QR image and its title call pickQrCode, so either tap starts the same
        // action.
        view = Utils.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode' and method 'pickQrCode'");
        target.imgQRCode = Utils.castView(view, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickQrCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.txQrCodeTitle, "field 'txQrCodeTitle' and method 'pickQrCode'");
        target.txQrCodeTitle = Utils.castView(view, R.id.txQrCodeTitle, "field 'txQrCodeTitle'", TextView.class);
        view7f090258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickQrCode();
            }
        });
        // One view lookup gives both the typed field and the view that gets the redeem listener.
        view = Utils.findRequiredView(source, R.id.btRedeem, "field 'btRedeem' and method 'redeem'");
        target.btRedeem = Utils.castView(view, R.id.btRedeem, "field 'btRedeem'", Button.class);
        view7f09005b = view;
        // Debouncing ignores a click that arrives right after another, so a fast double tap calls
        // redeem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redeem();
            }
        });
        // Despite its name, this field is bound as a TextView, so the view with this id must be a
        // TextView or a subclass of it.
        target.web_view_instructions = Utils.findRequiredViewAsType(source, R.id.web_view_instructions, "field 'web_view_instructions'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
        target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.loadProgressBar, "field 'loadProgressBar'", ProgressBar.class);
        // The ad container id differs from the field name; the cast requires a NativeAdLayout.
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    @Override
    public void unbind() {
        RedeemActivity target = this.target;
        // Reaching here with a null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a later call fails the check above.
        this.target = null;

        target.etPhoneNumber = null;
        target.etAmount = null;
        target.imgQRCode = null;
        target.txQrCodeTitle = null;
        target.btRedeem = null;
        target.web_view_instructions = null;
        target.toolbar = null;
        target.txWalletBalance = null;
        target.loadProgressBar = null;
        target.nativeAdLayout = null;

        // Each stored view drops its anonymous listener, and with it the listener's reference to
        // the activity.
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090258.setOnClickListener(null);
        view7f090258 = null;
        view7f09005b.setOnClickListener(null);
        view7f09005b = null;
    }
}
