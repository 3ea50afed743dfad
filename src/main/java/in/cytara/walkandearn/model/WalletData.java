/*
 * Gson model for a wallet reply: wallet_balance is parsed as an int and check_amt stays a string,
 * and the constructor and getters only store and return them.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class WalletData {
     @SerializedName("wallet_balance")
     public  int wallet_balance;
     @SerializedName("check_amt")
     public String check_amt;

    public WalletData(int wallet_balance, String check_amt) {
        this.wallet_balance = wallet_balance;
        this.check_amt = check_amt;
    }

    public String getCheck_amt() {
        return check_amt;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }
}
