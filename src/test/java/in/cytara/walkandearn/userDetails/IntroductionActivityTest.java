/*
 * Robolectric tests of the profile form, a ViewPager of sections that the user steps through with
 * its next and back buttons. Helpers open the form with a "from" extra, find the live page that
 * shows a given section, click next several times, pick a birth date through the date dialog and
 * turn number pickers so that their listeners fire. The tests cover the messages for a missing
 * name or birth date and what a submit stores in preferences and on the server. They also cover
 * which screen follows a login submit, how the settings entry prefills the form and only finishes,
 * and how the metric and imperial pickers follow each other.
 */
package in.cytara.walkandearn.userDetails;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.activity.SyncActivity;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.cytara.walkandearn.model.User;
import in.cytara.walkandearn.model.UserResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    private static IntroductionActivity open(String from) {
        // setup() creates, starts and resumes the activity, so the pager and its pages exist
        // before any test touches a view.
        return Robolectric.buildActivity(IntroductionActivity.class,
                new Intent().putExtra("from", from)).setup().get();
    }

    /** The live page whose section (name_layout, date_layout, height_layout...) is shown. */
    private static View page(IntroductionActivity form, int section) {
        // The pager holds only the pages it has created, in the order they were added, so a page
        // is found by its visible section and not by child index.
        for (int i = 0; i < form.viewPager.getChildCount(); i++) {
            View page = form.viewPager.getChildAt(i);
            // Every page is expected to contain every section view, with only its own section
            // visible; a page without that id would throw a NullPointerException here.
            if (page.findViewById(section).getVisibility() == View.VISIBLE) {
                return page;
            }
        }
        throw new AssertionError("no page shows that section");
    }

    private static void next(IntroductionActivity form, int times) {
        for (int i = 0; i < times; i++) {
            form.nextLayout.performClick();
        }
    }

    /** Taps the birth date on page 1 and picks 5 March 1990 in the dialog. */
    private static void pickBirthDate(IntroductionActivity form) {
        page(form, R.id.date_layout).findViewById(R.id.date_of_birth).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 2 is March. The tests expect this date as "05
        // March, 1990" on screen and as "05-03-1990" when stored.
        dialog.updateDate(1990, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date-set callback run before the test reads the field or
        // the text.
        ShadowLooper.idleMainLooper();
    }

    /** The user as the server now has it (signed in again). */
    private static User serverUser(UserResponse user) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", user.getUser().getEmail());
        params.put("password", TestSupport.PASSWORD);
        // Signs in again with the shared test password, so the returned user reflects the server's
        // current state. A failed sign-in gives a null body and so a NullPointerException here.
        return ApiClient.getRetrofit().create(ApiService.class).signIn(params).execute().body().getUser();
    }

    private static String nextScreen(IntroductionActivity form) {
        // The next screen may start asynchronously, so the test waits until an intent has been
        // recorded. peek leaves the intent in place, and the get on the next line then takes it.
        TestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emptyNameOrBirthDateShowsItsMessage() {
        IntroductionActivity form = open("Login");
        // Four clicks reach the last page, where the button reads SUBMIT. No toast appears before
        // the fifth click, so fields are checked only on submit.
        next(form, 4);
        assertEquals("SUBMIT", form.nextText.getText().toString());
        form.nextLayout.performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());

        // Four back clicks return to the name page.
        for (int i = 0; i < 4; i++) {
            form.backLayout.performClick();
        }
        ((EditText) page(form, R.id.name_layout).findViewById(R.id.name_text)).setText("Asha");
        // With the name filled, the same five clicks submit again, and the check now stops at the
        // birth date.
        next(form, 5);
        assertEquals("Please enter date of birth", ShadowToast.getTextOfLatestToast());

        pickBirthDate(form);
        assertEquals("05 March, 1990", form.birthDate);
        assertEquals("05 March, 1990", ((TextView) page(form, R.id.date_layout).findViewById(R.id.date_of_birth)).getText().toString());

        // the date was written with another language's month names
        Locale shown = Locale.getDefault();
        // The date was stored as English month text, and the submit now runs under a French
        // default locale. The form is expected to treat this date as missing and show the same
        // message again.
        Locale.setDefault(Locale.FRANCE);
        try {
            // Clears the earlier identical toast, so the assertion can only pass on a toast raised
            // by this submit.
            ShadowToast.reset();
            next(form, 4);
            assertEquals("Please enter date of birth", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the locale in finally keeps a failed assertion from leaving the French
            // locale in place for later tests.
            Locale.setDefault(shown);
        }
    }

    @Test
    public void submitFromLogInStoresTheProfileAndOpensHomeWhenNoHistory() throws Exception {
        UserResponse user = TestSupport.logIn();
        IntroductionActivity form = open(null); // no screen named, as on a first start
        // After logIn() the name comes prefilled as "Walker", so only the birth date has to be
        // picked.
        assertEquals("Walker", form.name);
        next(form, 1);
        pickBirthDate(form);
        // From page 2, three clicks reach the last page and the fourth submits. Height, weight and
        // gender keep their defaults, which the assertions below expect as 170, 130 and 1.
        next(form, 4);

        assertEquals(HomeActivity.class.getName(), nextScreen(form));
        // The birth date is stored as dd-MM-yyyy, not in the form shown on screen.
        assertEquals("05-03-1990", PreferenceHelper.get(PrefKeys.DATE_OF_BIRTH, ""));
        assertEquals("170", PreferenceHelper.get(PrefKeys.HEIGHT, ""));
        assertEquals("130", PreferenceHelper.get(PrefKeys.WEIGHT, ""));
        assertEquals("1", PreferenceHelper.get(PrefKeys.GENDER, ""));
        assertFalse(PreferenceHelper.get(PrefKeys.FIRST_LAUNCH, true));
        // The synced flag is expected to be set even though the server had no history to restore.
        assertTrue(PreferenceHelper.get(PrefKeys.STEPS_SYNCED, false));
        User stored = serverUser(user);
        assertEquals("05-03-1990", stored.getDate_of_birth());
        assertEquals("170", stored.getHeight());
        assertEquals("130", stored.getWeight());
    }

    @Test
    public void submitFromLogInOpensTheRestoreWhenTheServerHasHistory() throws Exception {
        TestSupport.logIn();
        // Yesterday's date is formatted with Locale.US so that the string does not depend on the
        // default locale.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday.getTime());
        // Posts one history record for yesterday, so the server already holds step history for
        // this user when the form submits.
        ApiClient.getRetrofit().create(ApiService.class).addSteps("Bearer " + PreferenceHelper.get(PrefKeys.ACCESS_TOKEN, ""),
                new StepsCounter(date, Collections.singletonList(new StepsHistory(1, 9, 400, yesterday.getTimeInMillis())))).execute();

        IntroductionActivity form = open("emailLogin");
        next(form, 1);
        pickBirthDate(form);
        next(form, 4);
        // With history on the server, the submit is expected to open SyncActivity instead of home.
        assertEquals(SyncActivity.class.getName(), nextScreen(form));
    }

    @Test
    public void openedFromSettingsStartsFromTheStoredProfileAndOnlyFinishes() throws Exception {
        UserResponse user = TestSupport.logIn();
        // The stored profile keeps the birth date as dd-MM-yyyy and the gender as a code; the
        // settings entry is expected to load both into the form.
        PreferenceHelper.put(PrefKeys.USER_NAME, "Asha");
        PreferenceHelper.put(PrefKeys.DATE_OF_BIRTH, "21-11-1985");
        PreferenceHelper.put(PrefKeys.GENDER, "2");
        PreferenceHelper.put(PrefKeys.HEIGHT, "182");
        PreferenceHelper.put(PrefKeys.WEIGHT, "150");
        IntroductionActivity form = open("settings");

        assertEquals("Asha", ((EditText) page(form, R.id.name_layout).findViewById(R.id.name_text)).getText().toString());
        // Three clicks move from the name page to the height page; by this point the stored date
        // has been converted to the display form.
        next(form, 3);
        assertEquals("21 November, 1985", form.birthDate);
        View height = page(form, R.id.height_layout);
        // 182 cm is about 71.7 in. The form is expected to show it as 6 ft 0 in, which is the
        // nearest whole inch, 72.
        assertEquals("182", ((TextView) height.findViewById(R.id.cm_text)).getText().toString());
        assertEquals("6", ((TextView) height.findViewById(R.id.feet_text)).getText().toString());
        assertEquals("0", ((TextView) height.findViewById(R.id.inch_text)).getText().toString());
        next(form, 1);
        View weight = page(form, R.id.weight_layout);
        // 150 lb is about 68.04 kg, which is shown as 68.
        assertEquals("150", ((TextView) weight.findViewById(R.id.lbs_text)).getText().toString());
        assertEquals("68", ((TextView) weight.findViewById(R.id.kg_text)).getText().toString());

        form.nextLayout.performClick();
        // The submit from settings is awaited through isFinishing(); after it, no next screen may
        // have been started.
        TestSupport.await(form::isFinishing);
        assertNull(shadowOf(form).getNextStartedActivity());
        User stored = serverUser(user);
        assertEquals("Asha", stored.getName());
        assertEquals("21-11-1985", stored.getDate_of_birth());
        assertEquals("2", stored.getGender());
        assertEquals("182", stored.getHeight());
        assertEquals("150", stored.getWeight());
    }

    /** Moves a picker as a finger would: the value changes and its listener hears of it. */
    private static void turn(View page, int picker, int newIndex) {
        NumberPicker p = page.findViewById(picker);
        int old = p.getValue();
        // NumberPicker.setValue does not call the value-change listener, so the helper calls the
        // listener by hand with the old and new values, as a user's scroll would.
        p.setValue(newIndex);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, newIndex);
    }

    private static int shown(View page, int picker) {
        NumberPicker p = page.findViewById(picker);
        // The picker's value is an index into its displayed strings, so the number on screen is
        // read back through that array.
        return Integer.parseInt(p.getDisplayedValues()[p.getValue()]);
    }

    @Test
    public void unitPickersStayInStepAndTheSubmitSendsCentimetresAndPounds() {
        IntroductionActivity form = open("settings");
        next(form, 3);
        View height = page(form, R.id.height_layout);
        turn(height, R.id.height_picker_cm, Arrays.asList(form.cmValues).indexOf("182"));
        assertEquals(6, shown(height, R.id.height_picker_feet));
        assertEquals(0, shown(height, R.id.height_picker_inch));
        // With inches still at 0, 5 ft is 60 in × 2.54 = 152.4 cm, which is shown as 152.
        turn(height, R.id.height_picker_feet, Arrays.asList(form.feetValues).indexOf("5"));
        assertEquals(152, shown(height, R.id.height_picker_cm));
        // 5 ft 11 in is 71 in × 2.54 = 180.34 cm, which is shown as 180.
        turn(height, R.id.height_picker_inch, Arrays.asList(form.inchValues).indexOf("11"));
        assertEquals(180, shown(height, R.id.height_picker_cm));
        assertEquals("180", ((TextView) height.findViewById(R.id.cm_text)).getText().toString());

        next(form, 1);
        View weight = page(form, R.id.weight_layout);
        turn(weight, R.id.weight_picker_lbs, Arrays.asList(form.poundValues).indexOf("150"));
        assertEquals(68, shown(weight, R.id.weight_picker_kg));
        // 100 kg × 2.2046 ≈ 220.46 lb, which is shown as 220.
        turn(weight, R.id.weight_picker_kg, Arrays.asList(form.kilogramValues).indexOf("100"));
        assertEquals(220, shown(weight, R.id.weight_picker_lbs));
        assertEquals("220", ((TextView) weight.findViewById(R.id.lbs_text)).getText().toString());

        // Name and birth date are set directly on the fields instead of through the first two
        // pages, so the submit passes its checks.
        form.name = "Asha";
        form.birthDate = "05 March, 1990";
        form.nextLayout.performClick();
        // The submit stores height in centimetres and weight in pounds, even though the weight was
        // last set through the kilogram picker.
        assertEquals("180", form.prefs.getString("height", ""));
        assertEquals("220", form.prefs.getString("weight", ""));
    }
}
