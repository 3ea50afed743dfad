package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

import java.util.List;

/**
 * Reward history response.
 */
public class RewardsHistory {

    /**
     * The key "reward" is singular but holds a JSON array of Rewards entries.
     */
    @c_2("reward")
    public List<Rewards> rewardsList;

    @c_2("status")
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
