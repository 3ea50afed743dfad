/*
 * Connects a MyProfileActivity to the views of its layout and later disconnects it. The
 * constructor finds each required view by id in the source view tree, casts it and stores it in a
 * field of the target. The profile picture and its edit icon both get a debouncing click listener
 * that calls changeProfilePhoto. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set. unbind clears the target's fields and both
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package in.cytara.walkandearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.utils.HorizontalDottedProgress;

public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public MyProfileActivity target;

    /**
     * Kept only so unbind can remove the click listener from the profile picture view.
     */
    public View view7f090140;

    /**
     * Kept only so unbind can remove the click listener from the edit icon view.
     */
    public View view7f0900a1;

    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is of another type. The
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click binding, so the stored view is the one
        // that gets the listener.
        view = Utils.findRequiredView(source, R.id.imgProfilePic, "field 'imgProfilePic' and method 'changeProfilePhoto'");
        target.imgProfilePic = Utils.castView(view, R.id.imgProfilePic, "field 'imgProfilePic'", ImageView.class);
        view7f090140 = view;
        // A debouncing listener drops clicks that follow one another too closely, so a quick
        // double tap starts the photo change once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeProfilePhoto();
            }
        });
        target.txName = Utils.findRequiredViewAsType(source, R.id.txName, "field 'txName'", TextView.class);
        target.txGender = Utils.findRequiredViewAsType(source, R.id.txGender, "field 'txGender'", TextView.class);
        target.txBirthday = Utils.findRequiredViewAsType(source, R.id.txBirthday, "field 'txBirthday'", TextView.class);
        target.txHeight = Utils.findRequiredViewAsType(source, R.id.txHeight, "field 'txHeight'", TextView.class);
        target.txWeight = Utils.findRequiredViewAsType(source, R.id.txWeight, "field 'txWeight'", TextView.class);
        target.txMobileNumber = Utils.findRequiredViewAsType(source, R.id.txMobileNumber, "field 'txMobileNumber'", TextView.class);
        target.txEmail = Utils.findRequiredViewAsType(source, R.id.txEmail, "field 'txEmail'", TextView.class);
        // The edit icon triggers the same changeProfilePhoto action as the picture itself.
        view = Utils.findRequiredView(source, R.id.editImage, "field 'editImage' and method 'changeProfilePhoto'");
        target.editImage = Utils.castView(view, R.id.editImage, "field 'editImage'", ImageView.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeProfilePhoto();
            }
        });
        target.horizontal_progressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progressBar, "field 'horizontal_progressBar'", HorizontalDottedProgress.class);
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    @Override
    public void unbind() {
        MyProfileActivity target = this.target;
        // Guards against a second unbind, after every field has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails the check above.
        this.target = null;

        target.toolbar = null;
        target.imgProfilePic = null;
        target.txName = null;
        target.txGender = null;
        target.txBirthday = null;
        target.txHeight = null;
        target.txWeight = null;
        target.txMobileNumber = null;
        target.txEmail = null;
        target.editImage = null;
        target.horizontal_progressBar = null;
        target.nativeAdLayout = null;

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the activity.
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
