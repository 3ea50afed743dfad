/*
 * Read-only typed accessors over PreferenceHelper. Each one reads a single PrefKeys entry and
 * pairs it with a default value. Numeric profile data such as height, weight and step length is
 * stored as text, and the empty string means unset. Callers such as CalorieCalculator parse that
 * text themselves.
 */
package app.prefs;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

public class PrefsReader {

    public static String getAccessToken() {
        return PreferenceHelper.get(PrefKeys.ACCESS_TOKEN,"");
    }

    /**
     * Reads the same DEVICE_ID key as getDeviceId, so the two methods always return the same
     * value.
     */
    public static String getImeiNumber() {
        return PreferenceHelper.get(PrefKeys.DEVICE_ID,"");
    }
    public static boolean isDarkMode() {
        return PreferenceHelper.get(PrefKeys.DARK_MODE,false);
    }

    public static int getTodayStepCount() {
        return PreferenceHelper.get(PrefKeys.TODAY_STEP_COUNT,0);
    }
    public static String getLastSyncDate() {
        return PreferenceHelper.get(PrefKeys.LAST_SYNC_DATE, "");
    }
    public static int getLastSyncHours() {
        return PreferenceHelper.get(PrefKeys.LAST_SYNC_HOURS,0);
    }
    
    /**
     * Returns 0 when no sync time has been stored.
     */
    public static long getLastSyncTime() {
        return PreferenceHelper.get(PrefKeys.LAST_SYNC_TIMESTAMP,0L);
    }
    public static String getLastSyncText() {
        return PreferenceHelper.get(PrefKeys.LAST_SYNC_TEXT,"");
    }
    public static String getLoginDate() {
        return PreferenceHelper.get(PrefKeys.LOGIN_DATE, "");
    }
    /**
     * Unit selectors default to the text "0", not the empty string, so callers always get a code
     * to compare against.
     */
    public static String getHeightUnit() {
        return PreferenceHelper.get(PrefKeys.HEIGHT_UNIT,"0");
    }

    public static boolean isSyncSkipped() {
        return PreferenceHelper.get(PrefKeys.IS_SYNC_SKIPPED,false);
    }
    public static String getWeightUnit() {
        return PreferenceHelper.get(PrefKeys.WEIGHT_UNIT, "0");
    }
    public static String getDateOfBirth() {
        return PreferenceHelper.get(PrefKeys.DATE_OF_BIRTH, "");
    }

    /**
     * True once the profile form is done: IntroductionActivity then stores FIRST_LAUNCH as false.
     */
    public static boolean isProfileDone() {
        return !PreferenceHelper.get(PrefKeys.FIRST_LAUNCH, true);
    }

    public static String getStepLength() {
        return PreferenceHelper.get(PrefKeys.STEP_LENGTH, "");
    }
    /**
     * Gender defaults to "1" (male), as the profile form does.
     */
    public static String getGender() {
        return PreferenceHelper.get(PrefKeys.GENDER,"1");
    }
    
    public static String getHeight() {
        return PreferenceHelper.get(PrefKeys.HEIGHT,"");
    }
    
    /**
     * Returns 0 when no user id has been stored.
     */
    public static int getUserId() {
        return PreferenceHelper.get(PrefKeys.USER_ID,0);
    }

    public static String getUserName() {
        return PreferenceHelper.get(PrefKeys.USER_NAME,"");
    }
    
    public static String getAvatarUrl() {
        return PreferenceHelper.get(PrefKeys.AVATAR_URL, "");
    }
    public static String getLocale() {
        return PreferenceHelper.get(PrefKeys.LOCALE, "");
    }
    
    /**
     * Returns text that callers must parse themselves. CalorieCalculator treats the empty string
     * as unset and keeps its previous weight.
     */
    public static String getWeight() {
        return PreferenceHelper.get(PrefKeys.WEIGHT,"");
    }

    public static boolean isLoggedIn() {
        return PreferenceHelper.get(PrefKeys.IS_LOGGED_IN, false);
    }
    public static boolean isStepsSynced() {
        return PreferenceHelper.get(PrefKeys.STEPS_SYNCED,false);
    }

    public static String getDeviceId() {
        return PreferenceHelper.get(PrefKeys.DEVICE_ID, "");
    }

    /**
     * Returns exactly the login flag and reads no other key.
     */
    public static boolean shouldRunPostLoginSetup() {
        return isLoggedIn();
    }

    public static String getReferralCode() {
        return PreferenceHelper.get(PrefKeys.REFERRAL_CODE, "");
    }
}
