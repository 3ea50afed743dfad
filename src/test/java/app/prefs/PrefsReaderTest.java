package app.prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtils;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.loginFlow.activity.EmailLoginActivity;
import in.cytara.walkandearn.model.UserResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsReaderTest {

    /**
     * A user with a profile on the server logs in by email; what the log-in stores is what the
     * readers hand the later jobs: the bearer token the server accepts, the user id of the profile
     * call, the profile the form starts from, the login date and the logged-in gate.
     */
    @Test
    public void logInStoresWhatTheReadersReturn() throws Exception {
        UserResponse user = TestSupport.logIn();
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "Wanda Walker");
        profile.put("phone_number", "");
        profile.put("date_of_birth", "05-03-1990");
        profile.put("gender", "2");
        profile.put("height", "170");
        profile.put("weight", "150");
        assertTrue(api.updateUserProfile(user.getUser().getId(), "Bearer " + user.getAccessToken(), profile).execute().isSuccessful());
        PreferenceHelper.clear();

        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        login.etEmail.setText(user.getUser().getEmail());
        login.etPassword.setText(TestSupport.PASSWORD);
        login.btLogin.performClick();
        TestSupport.await(login::isFinishing);

        assertTrue(api.getTodaySteps("Bearer " + PrefsReader.getAccessToken()).execute().isSuccessful());
        assertEquals(user.getUser().getId(), PrefsReader.getUserId());
        assertEquals("Wanda Walker", PrefsReader.getUserName());
        assertEquals("05 March, 1990", AppUtils.formatDate(PrefsReader.getDateOfBirth()));
        assertEquals("2", PrefsReader.getGender());
        assertEquals("170", PrefsReader.getHeight());
        assertEquals("150", PrefsReader.getWeight());
        assertEquals(user.getUser().getReferal_code(), PrefsReader.getReferralCode());
        assertEquals(AppUtils.getTodayDate(), PrefsReader.getLoginDate());
        assertTrue(PrefsReader.isLoggedIn());
        assertFalse(PrefsReader.isProfileDone());
    }
}
