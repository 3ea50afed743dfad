package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper pairing a status string with the list of Rewards entries found under the JSON
 * key reward.
 */
public class RewardsHistory {

    /**
     * The Java name rewardsList differs from the key reward, and only the annotation governs
     * parsing. If the key is absent, Gson leaves the list null, so check before iterating.
     */
    @SerializedName("reward")
    public List<Rewards> rewardsList;

    @SerializedName("status")
    public String status;

    public RewardsHistory(List<Rewards> rewardsList, String status) {
        this.rewardsList = rewardsList;
        this.status = status;
    }

    public List<Rewards> getRewardsList() {
        return rewardsList;
    }

    public String getStatus() {
        return status;
    }

    public void setRewardsList(List<Rewards> rewardsList) {
        this.rewardsList = rewardsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
