package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * Result of scratching a reward card.
 */
public class ScratchResponse {

    @c_2("message")
    public String message;

    @c_2("status")
    public String status;

    /**
     * The int fields default to 0 if the keys are missing.
     */
    @c_2("rupees")
    public int rupees;

    @c_2("wallet_id")
    public int wallet_id;

    /**
     * Carries the user as an updated snapshot.
     */
    @c_2("user")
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
