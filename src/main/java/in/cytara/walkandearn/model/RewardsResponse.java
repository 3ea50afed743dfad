/*
 * Response body holding a status, a list of RewardsList entries, three integer balance figures and
 * the User. Gson fills it from the annotated keys. The setters let the status, list, balances and
 * user be replaced after parsing.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsResponse {

    @SerializedName("status")
    public String status;

    /**
     * rewardsList maps the key reward_list, and its element type RewardsList is distinct from the
     * Rewards type used by RewardsHistory. An absent key leaves it null.
     */
    @SerializedName("reward_list")
    public List<RewardsList> rewardsList;

    /**
     * wallet_balance, total_earning_till_date and grand_total_bal are three independent ints.
     * Nothing here derives one from another or checks that they agree, and each stays 0 when its
     * key is missing.
     */
    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("total_earning_till_date")
    public int total_earning_till_date;

    @SerializedName("grand_total_bal")
    public int grand_total_bal;

    /**
     * user is a whole User object, so its own coin fields can be read next to the top-level
     * balance figures.
     */
    @SerializedName("user")
    public User user;


    public RewardsResponse(String status, List<RewardsList> rewardsList, int wallet_balance, int total_earning_till_date, int grand_total_bal, User user) {
        this.status = status;
        this.rewardsList = rewardsList;
        this.wallet_balance = wallet_balance;
        this.total_earning_till_date = total_earning_till_date;
        this.grand_total_bal = grand_total_bal;
        this.user = user;
    }

    public int getGrand_total_bal() {
        return grand_total_bal;
    }

    public List<RewardsList> getRewardsList() {
        return rewardsList;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public User getUser() {
        return user;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public void setGrand_total_bal(int grand_total_bal) {
        this.grand_total_bal = grand_total_bal;
    }

    public void setRewardsList(List<RewardsList> rewardsList) {
        this.rewardsList = rewardsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_earning_till_date(int total_earning_till_date) {
        this.total_earning_till_date = total_earning_till_date;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWallet_balance(int wallet_balance) {
        this.wallet_balance = wallet_balance;
    }
}
