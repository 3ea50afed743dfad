/*
 * Holds the server's reply to a password change as a single message, which Gson fills from the
 * JSON key "message".
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a password change.
 */
public class ChangePasswordResponse {

    @SerializedName("message")
    public String message;

    public ChangePasswordResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
