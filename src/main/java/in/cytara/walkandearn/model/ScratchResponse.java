/*
 * Response body for a scratch action. It carries message and status text, a rupees amount, a
 * wallet id and the User, all mapped through SerializedName and replaceable through setters.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class ScratchResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    /**
     * rupees is an int, so a fractional amount in the JSON fails parsing rather than being
     * rounded.
     */
    @SerializedName("rupees")
    public int rupees;

    /**
     * If wallet_id is absent from the JSON, it stays 0 after Gson parsing, which cannot be told
     * apart from a real zero.
     */
    @SerializedName("wallet_id")
    public int wallet_id;

    @SerializedName("user")
    public User user;

    public ScratchResponse(String message, String status, int rupees, int wallet_id, User user) {
        this.message = message;
        this.status = status;
        this.rupees = rupees;
        this.wallet_id = wallet_id;
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public int getRupees() {
        return rupees;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRupees(int rupees) {
        this.rupees = rupees;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }
}
