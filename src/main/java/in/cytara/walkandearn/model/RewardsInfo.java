/*
 * Gson-mapped record nested in SettingsInfo under reward_ads_info. It holds an id, a user id, a
 * coin count, a reward type, two date strings and an ads timestamp. Values are set once through
 * the constructor or Gson and are only read afterwards.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class RewardsInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("coins")
    public int coins;

    /**
     * reward_type is free text; no allowed values are enforced here.
     */
    @SerializedName("reward_type")
    public String reward_type;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    /**
     * ads_timestamp is a long, so numbers beyond int range parse without overflow; its unit is not
     * fixed by this class.
     */
    @SerializedName("ads_timestamp")
    public long ads_timestamp;

    public RewardsInfo(int id, int user_id, int coins, String reward_type, String created_at, String updated_at, long ads_timestamp) {
        this.id = id;
        this.user_id = user_id;
        this.coins = coins;
        this.reward_type = reward_type;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.ads_timestamp = ads_timestamp;
    }

    public long getAds_timestamp() {
        return ads_timestamp;
    }

    public int getCoins() {
        return coins;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
