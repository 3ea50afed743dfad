/*
 * Gson-mapped entry of the reward list held by RewardsHistory. It mixes record fields (ids, redeem
 * date, rupees, status, scratch status, timestamps) with display fields (title, value,
 * description). Fields are set through the twelve-argument constructor, which follows field order,
 * or by Gson, and they are then read only through getters.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class Rewards {

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("redeem_date")
    public String redeem_date;

    /**
     * reward_id comes from a separate JSON key from id, so the two can differ for the same entry.
     */
    @SerializedName("reward_id")
    public int reward_id;

    /**
     * rupees and value are ints. A fractional JSON number in either makes Gson throw during
     * parsing rather than round, and a missing key leaves 0.
     */
    @SerializedName("rupees")
    public int rupees;

    /**
     * status and scratch_status are independent strings with no checked values; comparing them
     * against expected codes happens in callers.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("scratch_status")
    public String scratch_status;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public int value;

    @SerializedName("description")
    public String description;

    public Rewards(int id, int user_id, String redeem_date, int reward_id, int rupees, String status, String scratch_status, String created_at, String updated_at, String title, int value, String description) {
        this.id = id;
        this.user_id = user_id;
        this.redeem_date = redeem_date;
        this.reward_id = reward_id;
        this.rupees = rupees;
        this.status = status;
        this.scratch_status = scratch_status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.title = title;
        this.value = value;
        this.description = description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getRedeem_date() {
        return redeem_date;
    }

    public int getReward_id() {
        return reward_id;
    }

    public int getRupees() {
        return rupees;
    }

    public String getScratch_status() {
        return scratch_status;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getValue() {
        return value;
    }
}
