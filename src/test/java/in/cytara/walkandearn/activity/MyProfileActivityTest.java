/*
 * Checks that MyProfileActivity formats the profile stored in preferences and replaces the picture
 * with one returned by the image picker. The preferences are written before the activity is built
 * because they are read during setup. A small PNG is then served through a registered content URI
 * as the picker's result, and the test waits for the picture to load asynchronously.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Test
    public void showsTheStoredProfileAndThePictureThePickerGives() {
        PreferenceHelper.put(PrefKeys.USER_NAME, "Asha");
        // Gender code "2" must display as Female.
        PreferenceHelper.put(PrefKeys.GENDER, "2");
        // The date of birth is stored as day-month-year and shown as 05 March, 1990. Height and
        // weight gain the units cm and lbs.
        PreferenceHelper.put(PrefKeys.DATE_OF_BIRTH, "05-03-1990");
        PreferenceHelper.put(PrefKeys.HEIGHT, "170");
        PreferenceHelper.put(PrefKeys.WEIGHT, "130");
        PreferenceHelper.put(PrefKeys.PHONE_NUMBER, "9876543210");
        PreferenceHelper.put(PrefKeys.EMAIL, "asha@example.com");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();

        assertEquals("Asha", profile.txName.getText().toString());
        assertEquals("Female", profile.txGender.getText().toString());
        assertEquals("05 March, 1990", profile.txBirthday.getText().toString());
        assertEquals("170 cm", profile.txHeight.getText().toString());
        assertEquals("130 lbs", profile.txWeight.getText().toString());
        assertEquals("9876543210", profile.txMobileNumber.getText().toString());
        assertEquals("asha@example.com", profile.txEmail.getText().toString());

        profile.editImage.performClick();
        // Idles so a start posted by the click has run before the next started activity is read.
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is enough to decode, and the shadow content resolver serves its bytes for
        // the picked URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The old drawable is kept so the arrival of the new one can be detected by reference.
        Drawable before = profile.imgProfilePic.getDrawable();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The progress bar shows as soon as the result arrives and is hidden once the picture is
        // set.
        assertEquals(View.VISIBLE, profile.horizontal_progressBar.getVisibility());
        TestSupport.await(() -> profile.imgProfilePic.getDrawable() != before);
        assertEquals(View.GONE, profile.horizontal_progressBar.getVisibility());
    }
}
