/*
 * Shows the profile read from preferences and lets the user change the picture on screen. onCreate
 * binds the views, sets up the toolbar and loads a stored picture address if there is one.
 * onResume fills the text fields from preferences each time the screen comes back. Tapping the
 * picture or the edit icon opens a system picker, and its result returns through onActivityResult
 * to loadPicture. loadPicture decodes on a worker thread and posts the bitmap to the UI thread. A
 * picked picture is only displayed, because this class stores nothing.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAdLayout;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.utils.HorizontalDottedProgress;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the stored profile and picture. The picture or the edit icon lets the user pick another
 * picture, which is then shown; the dotted progress runs while a picture loads.
 */
public class MyProfileActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker result back to this screen in onActivityResult. Results
     * with any other code are ignored there.
     */
    public static final int PICK_IMAGE_REQUEST = 1004;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.imgProfilePic)
    public ImageView imgProfilePic;
    @BindView(R.id.txName)
    public TextView txName;
    @BindView(R.id.txGender)
    public TextView txGender;
    @BindView(R.id.txBirthday)
    public TextView txBirthday;
    @BindView(R.id.txHeight)
    public TextView txHeight;
    @BindView(R.id.txWeight)
    public TextView txWeight;
    @BindView(R.id.txMobileNumber)
    public TextView txMobileNumber;
    @BindView(R.id.txEmail)
    public TextView txEmail;
    @BindView(R.id.editImage)
    public ImageView editImage;
    @BindView(R.id.horizontal_progressBar)
    public HorizontalDottedProgress horizontal_progressBar;
    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout nativeAdLayout;

    /**
     * Title view inside the toolbar. It carries the screen name because the action bar's own title
     * is turned off in onCreate.
     */
    public TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_profile);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The built-in title is hidden so it does not appear next to the layout's
            // toolbar_title text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.my_profile));

        // Hidden at start and shown only while loadPicture is running.
        horizontal_progressBar.setVisibility(View.GONE);

        // An empty string means no picture is stored, so nothing loads and the layout's default
        // image stays.
        String image = PreferenceHelper.get(PrefKeys.IMAGE, "");
        if (!image.equals("")) {
            loadPicture(Uri.parse(image));
        }
    }

    /**
     * Refreshed on every resume, so a profile edited in the form shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String gender = PreferenceHelper.get(PrefKeys.GENDER, "");
        String height = PreferenceHelper.get(PrefKeys.HEIGHT, "");
        String weight = PreferenceHelper.get(PrefKeys.WEIGHT, "");

        txName.setText(PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        // The form stores "1" for male and "2" for female.
        txGender.setText(gender.equals("1") ? "Male" : gender.equals("2") ? "Female" : "");
        // The stored birth date goes through AppUtils.formatDate before it is shown. A missing
        // date reaches it as an empty string.
        txBirthday.setText(AppUtils.formatDate(PreferenceHelper.get(PrefKeys.DATE_OF_BIRTH, "")));
        // The form sends height in centimetres and weight in pounds.
        txHeight.setText(height.equals("") ? "" : height + " cm");
        txWeight.setText(weight.equals("") ? "" : weight + " lbs");
        txMobileNumber.setText(PreferenceHelper.get(PrefKeys.PHONE_NUMBER, ""));
        txEmail.setText(PreferenceHelper.get(PrefKeys.EMAIL, ""));
    }

    @OnClick({R.id.imgProfilePic, R.id.editImage})
    public void changeProfilePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, fails this check and leaves the current
        // picture unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            loadPicture(data.getData());
        }
    }

    /**
     * Reads the picture off the main thread, from the web for a stored address or from the
     * content resolver for a picked one, and shows it.
     */
    public final void loadPicture(final Uri uri) {
        // Shown before the thread starts. The posted callback hides it whether or not decoding
        // worked.
        horizontal_progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // A scheme starting with "http" (so "https" too) is opened as a network
                    // stream. Anything else, such as a "content" Uri from the picker, goes through
                    // the content resolver.
                    InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                            ? new URL(uri.toString()).openStream()
                            : getContentResolver().openInputStream(uri);
                    // decodeStream returns null for data it cannot decode, and the null check
                    // below then keeps the old picture.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the inner Runnable can capture it.
                final Bitmap picture = bitmap;
                // Views may only be changed on the UI thread, so the result is posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        horizontal_progressBar.setVisibility(View.GONE);
                        if (picture != null) {
                            imgProfilePic.setImageBitmap(picture);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
