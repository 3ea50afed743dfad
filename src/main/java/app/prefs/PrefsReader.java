package app.prefs;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

/**
 * Static read-only accessors over PreferenceHelper. Each returns its fallback when the key has no
 * stored value, so callers never see null from the fallback path and must treat "" or 0 as "not
 * set".
 */
public class PrefsReader {

    public static String getUserName() {
        return PreferenceHelper.get(PrefKeys.USER_NAME,"");
    }

    public static String getEmail() {
        return PreferenceHelper.get(PrefKeys.EMAIL,"");
    }
    public static boolean isDarkMode() {
        return PreferenceHelper.get(PrefKeys.DARK_MODE,false);
    }

    public static int getDailyGoal() {
        return PreferenceHelper.get(PrefKeys.DAILY_GOAL,0);
    }
    public static String getHeight() {
        return PreferenceHelper.get(PrefKeys.HEIGHT, "");
    }
    public static int getAge() {
        return PreferenceHelper.get(PrefKeys.AGE,0);
    }
    
    /**
     * A zero result means no sync time has been stored.
     */
    public static long getLastSyncTime() {
        return PreferenceHelper.get(PrefKeys.LAST_SYNC_TIME,0L);
    }
    public static String getGender() {
        return PreferenceHelper.get(PrefKeys.GENDER,"");
    }
    public static String getWeight() {
        return PreferenceHelper.get(PrefKeys.WEIGHT, "");
    }
    /**
     * Unit keys default to the string "0" rather than "", so a fresh install reports a concrete
     * unit code instead of an empty value.
     */
    public static String getHeightUnit() {
        return PreferenceHelper.get(PrefKeys.HEIGHT_UNIT,"0");
    }

    public static boolean isMetric() {
        return PreferenceHelper.get(PrefKeys.METRIC,false);
    }
    public static String getWeightUnit() {
        return PreferenceHelper.get(PrefKeys.WEIGHT_UNIT, "0");
    }
    public static String getTargetWeight() {
        return PreferenceHelper.get(PrefKeys.TARGET_WEIGHT, "");
    }

    public static boolean isNotificationsEnabled() {
        return PreferenceHelper.get(PrefKeys.NOTIFICATIONS_ENABLED, false);
    }

    public static String getStepLength() {
        return PreferenceHelper.get(PrefKeys.STEP_LENGTH, "");
    }
    /**
     * Speed unit defaults to "1", unlike the height and weight units, which default to "0".
     */
    public static String getSpeedUnit() {
        return PreferenceHelper.get(PrefKeys.SPEED_UNIT,"1");
    }
    
    public static String getPhoneNumber() {
        return PreferenceHelper.get(PrefKeys.PHONE_NUMBER,"");
    }
    
    public static int getStartHour() {
        return PreferenceHelper.get(PrefKeys.START_HOUR,0);
    }

    public static String getSessionToken() {
        return PreferenceHelper.get(PrefKeys.SESSION_TOKEN,"");
    }
    
    public static String getAvatarUrl() {
        return PreferenceHelper.get(PrefKeys.AVATAR_URL, "");
    }
    public static String getLocale() {
        return PreferenceHelper.get(PrefKeys.LOCALE, "");
    }
    
    /**
     * Values are stored as strings; any numeric use has to parse them and handle the empty
     * default.
     */
    public static String getReminderTime() {
        return PreferenceHelper.get(PrefKeys.REMINDER_TIME,"");
    }

    public static boolean isFirstLaunch() {
        return PreferenceHelper.get(PrefKeys.FIRST_LAUNCH, false);
    }
    public static boolean isSyncEnabled() {
        return PreferenceHelper.get(PrefKeys.SYNC_ENABLED,false);
    }
}
