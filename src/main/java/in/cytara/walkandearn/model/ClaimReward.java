package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * Response body of a reward claim. Field names map to JSON keys through the c_2 annotation, so
 * renaming a Java field is harmless but changing an annotation string breaks parsing.
 */
public class ClaimReward {

    @c_2("message")
    public String message;

    @c_2("status")
    public String status;

    /**
     * The key is "Reward" with a capital R; the match is by exact string, so a lowercase key would
     * leave this null.
     */
    @c_2("Reward")
    public Reward reward;

    /**
     * The three totals are plain ints, so a missing key yields 0 rather than null.
     */
    @c_2("total_earning_till_date")
    public int total_earning_till_date;

    @c_2("wallet_balance")
    public int wallet_balance;

    @c_2("grand_total_bal")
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
