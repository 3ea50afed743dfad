package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a request for a password-reset code.
 */
public class ForgetPasswordResponse {

    @SerializedName("message")
    public String message;

    public ForgetPasswordResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
