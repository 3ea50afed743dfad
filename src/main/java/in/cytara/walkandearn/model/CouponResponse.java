/*
 * Holds the server's reply to a coupon claim as a single message, which Gson fills from the JSON
 * key "message".
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a lucky coupon claim.
 */
public class CouponResponse {

    @SerializedName("message")
    public String message;

    public CouponResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
