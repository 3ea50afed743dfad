/*
 * Fixes the key under which each value lives in PreferenceHelper's SharedPreferences file, so
 * writers and readers name the same slot. A key's text is what is stored on the device, so
 * changing a constant's value leaves data saved under the old name unread. Each key also has one
 * value type: SharedPreferences throws ClassCastException when a value is read with a getter of
 * another type.
 */
package app.prefs;

/**
 * Names of the values kept in PreferenceHelper's store.
 */
public class PrefKeys {

    public static final String ACCESS_TOKEN = "access_token";
    public static final String AVAILABLE_COINS = "available_coins";
    public static final String AVATAR_URL = "avatar_url";
    public static final String DARK_MODE = "dark_mode";
    public static final String DATE_OF_BIRTH = "date_of_birth";
    public static final String DEVICE_ID = "device_id";
    public static final String EMAIL = "email";
    public static final String FIRST_LAUNCH = "first_launch";
    public static final String GENDER = "gender";
    /**
     * Read as a String and shown after "₹" by HomeActivity, "0" when nothing is stored.
     */
    public static final String GRAND_TOTAL_BALANCE = "grand_total_balance";
    public static final String HEIGHT = "height";
    public static final String HEIGHT_UNIT = "height_unit";
    public static final String IMAGE = "image";
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String IS_SYNC_SKIPPED = "is_sync_skipped";
    /**
     * Written from the rewards info's created_at in storeSettings; when reading that throws, the
     * earlier value stays.
     */
    public static final String LAST_REWARD_APPLIED_TIME = "last_reward_applied_time";
    public static final String LAST_STEP_DATE = "last_step_date";
    public static final String LAST_SYNC_DATE = "last_sync_date";
    public static final String LAST_SYNC_HOURS = "last_sync_hours";
    public static final String LAST_SYNC_TEXT = "last_sync_text";
    public static final String LAST_SYNC_TIMESTAMP = "last_sync_timestamp";
    public static final String LOCALE = "locale";
    public static final String LOGIN_DATE = "login_date";
    public static final String LOGIN_TYPE = "login_type";
    /**
     * Read with an int getter by HomeActivity and passed on as the scratch card's "coins" extra.
     */
    public static final String LUCKY_COINS = "lucky_coins";
    /**
     * Read as a String by HomeActivity, where "1" opens the scratch card; claimLuckyCoupon writes
     * "0" before sending its claim.
     */
    public static final String LUCKY_COUPON_FLAG = "lucky_coupon_flag";
    public static final String LUCKY_COUPON_TEXT = "lucky_coupon_text";
    public static final String NEEDS_SYNC = "needs_sync";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String REFERRAL_CODE = "referral_code";
    public static final String REFERRAL_COINS = "referral_coins";
    public static final String REFER_NOTE = "refer_note";
    public static final String REWARD_ADS_COIN = "reward_ads_coin";
    /**
     * Stored as a long, widened from the server's value in storeSettings, so it must be read with
     * a long getter.
     */
    public static final String REWARD_ADS_TIME_INTERVAL = "reward_ads_time_interval";
    public static final String STEPS_SAVED = "steps_saved";
    public static final String STEPS_SYNCED = "steps_synced";
    public static final String STEPS_SYNCED_FLAG = "steps_synced_flag";
    public static final String STEP_LENGTH = "step_length";
    public static final String SUBSCRIBED = "subscribed";
    public static final String SYNC_COMPLETED = "sync_completed";
    public static final String TODAY_REWARD = "today_reward";
    public static final String TODAY_STEP_COUNT = "today_step_count";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String WEIGHT = "weight";
    public static final String WEIGHT_UNIT = "weight_unit";
}
