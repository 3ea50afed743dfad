/*
 * Response wrapper with a message and the User found under the capitalised JSON key User.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("message")
    public String message;

    /**
     * The key is User with a capital U, unlike the lowercase user in UserInfo, and Gson matches it
     * case-sensitively.
     */
    @SerializedName("User")
    public User userDetails;

    public UserProfile(String message, User userDetails) {
        this.message = message;
        this.userDetails = userDetails;
    }

    public String getMessage() {
        return message;
    }

    public User getUserDetails() {
        return userDetails;
    }
}
