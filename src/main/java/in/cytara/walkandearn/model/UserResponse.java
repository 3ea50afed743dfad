/*
 * Response wrapper carrying a message, an access token, the User and a grand total balance.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("message")
    public String message;

    /**
     * accessToken maps the key access_token; the class only stores the string.
     */
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("User")
    public User user;


    /**
     * grand_total_bal is a String here but an int in RewardsResponse and ClaimReward, so code
     * comparing them must convert. Gson still reads a JSON number into this field as text.
     */
    @SerializedName("grand_total_bal")
    public String grand_total_bal;

    public UserResponse(String message, String accessToken, User user, String grand_total_bal) {
        this.message = message;
        this.accessToken = accessToken;
        this.user = user;
        this.grand_total_bal = grand_total_bal;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGrand_total_bal() {
        return grand_total_bal;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
