/*
 * Holds one reward entry as Gson maps it from JSON keys of the same names: a string id and note,
 * an integer value, a reward_status flag and a description. The constructor sets all five fields,
 * and each getter returns one of them unchanged.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reward tile of the reward list: its cost in coins and whether the user's coins unlock it.
 */
public class RewardsList {

    @SerializedName("id")
    public String id;

    @SerializedName("note")
    public String note;

    @SerializedName("value")
    public int value;

    @SerializedName("reward_status")
    public boolean reward_status;

    @SerializedName("description")
    public String description;

    public RewardsList(String id, String note, int value, boolean reward_status, String description) {
        this.id = id;
        this.note = note;
        this.value = value;
        this.reward_status = reward_status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    /**
     * The getter keeps the field's underscore name and uses get rather than is.
     */
    public boolean getReward_status() {
        return reward_status;
    }

    public int getValue() {
        return value;
    }
}
