/*
 * Gson-mapped settings payload: coin amounts for ads, referrals, weekly redemption and lucky
 * coupons, several display texts, an ads time interval, a nested RewardsInfo, a server time string
 * and a flag string. It has no setters, so values change only by building a new instance or
 * parsing again. The thirteen-argument constructor follows field order.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class SettingsInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("reward_ads_coin")
    public int reward_ads_coin;

    /**
     * The keys frd_refferal_coin, weekly_redem_coin and referal_text must stay exactly as written,
     * since Gson matches key strings character for character.
     */
    @SerializedName("frd_refferal_coin")
    public int frd_refferal_coin;

    @SerializedName("weekly_redem_coin")
    public int weekly_redem_coin;

    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("reward_text")
    public String reward_text;

    @SerializedName("referal_text")
    public String referal_text;

    /**
     * reward_ads_time_interval is a bare int whose unit this class does not set. Any comparison
     * with ads_timestamp in RewardsInfo must agree on units in the caller.
     */
    @SerializedName("reward_ads_time_interval")
    public int reward_ads_time_interval;

    /**
     * The Java name rewardsInfo differs from the key reward_ads_info. If that key is absent or
     * null, the field is null after parsing, so guard before calling its getters.
     */
    @SerializedName("reward_ads_info")
    public RewardsInfo rewardsInfo;

    /**
     * current_time is kept as a string, so callers must parse it before comparing it with numeric
     * timestamps.
     */
    @SerializedName("current_time")
    public String current_time;

    @SerializedName("lucky_coupon_text")
    public String lucky_coupon_text;

    /**
     * flag is a string, not a boolean, so callers test its text.
     */
    @SerializedName("flag")
    public String flag;

    @SerializedName("lucky_coins")
    public int lucky_coins;

    public SettingsInfo(int id, int reward_ads_coin, int frd_refferal_coin, int weekly_redem_coin, String updated_at, String reward_text, String referal_text, int reward_ads_time_interval, RewardsInfo rewardsInfo, String current_time, String lucky_coupon_text, String flag, int lucky_coins) {
        this.id = id;
        this.reward_ads_coin = reward_ads_coin;
        this.frd_refferal_coin = frd_refferal_coin;
        this.weekly_redem_coin = weekly_redem_coin;
        this.updated_at = updated_at;
        this.reward_text = reward_text;
        this.referal_text = referal_text;
        this.reward_ads_time_interval = reward_ads_time_interval;
        this.rewardsInfo = rewardsInfo;
        this.current_time = current_time;
        this.lucky_coupon_text = lucky_coupon_text;
        this.flag = flag;
        this.lucky_coins = lucky_coins;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getFlag() {
        return flag;
    }

    public int getFrd_refferal_coin() {
        return frd_refferal_coin;
    }

    public int getId() {
        return id;
    }

    public int getLucky_coins() {
        return lucky_coins;
    }

    public String getLucky_coupon_text() {
        return lucky_coupon_text;
    }

    public String getReferal_text() {
        return referal_text;
    }

    public int getReward_ads_coin() {
        return reward_ads_coin;
    }

    public int getReward_ads_time_interval() {
        return reward_ads_time_interval;
    }

    public String getReward_text() {
        return reward_text;
    }

    public RewardsInfo getRewardsInfo() {
        return rewardsInfo;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getWeekly_redem_coin() {
        return weekly_redem_coin;
    }
}
