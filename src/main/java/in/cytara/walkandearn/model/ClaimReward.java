package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response body of a reward claim. Field names map to JSON keys through the SerializedName annotation, so
 * renaming a Java field is harmless but changing an annotation string breaks parsing.
 */
public class ClaimReward {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    /**
     * The key is "Reward" with a capital R; the match is by exact string, so a lowercase key would
     * leave this null.
     */
    @SerializedName("Reward")
    public Reward reward;

    /**
     * The three totals are plain ints, so a missing key yields 0 rather than null.
     */
    @SerializedName("total_earning_till_date")
    public int total_earning_till_date;

    @SerializedName("wallet_balance")
    public int wallet_balance;

    @SerializedName("grand_total_bal")
    public int grand_total_bal;

    public ClaimReward(String message, String status, Reward reward, int total_earning_till_date, int wallet_balance, int grand_total_bal) {
        this.message = message;
        this.status = status;
        this.reward = reward;
        this.total_earning_till_date = total_earning_till_date;
        this.wallet_balance = wallet_balance;
        this.grand_total_bal = grand_total_bal;
    }

    public int getGrand_total_bal() {
        return grand_total_bal;
    }

    public String getMessage() {
        return message;
    }

    public Reward getReward() {
        return reward;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }
}
