/*
 * Gson model of a wallet summary: a status string, the balance as an int, lifetime earnings kept
 * as a string, and the list of WalletTransactions entries. The constructor and getters only store
 * and return these values.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletDetails {
    @SerializedName("status")
    public String status;
    @SerializedName("wallet_balance")
    public int wallet_balance;
    @SerializedName("total_earning_till_date")
    public String total_earning_till_date;
    /**
     * The key must match "transcation_list" exactly as written; if the key is absent, the list
     * stays null and callers must check for that.
     */
    @SerializedName("transcation_list")
    public List<WalletTransactions> walletTransactions;

    public WalletDetails(String status, int wallet_balance, String total_earning_till_date, List<WalletTransactions> walletTransactions) {
        this.status = status;
        this.wallet_balance = wallet_balance;
        this.total_earning_till_date = total_earning_till_date;
        this.walletTransactions = walletTransactions;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_earning_till_date() {
        return total_earning_till_date;
    }

    public List<WalletTransactions> getWalletTransactions() {
        return walletTransactions;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }
}
