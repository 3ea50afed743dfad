/*
 * Response wrapper pairing a status string and a condition string with the User under the key
 * user.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("status")
    public String status;

    @SerializedName("user")
    public User user;

    /**
     * condition is free text with no enforced values, so callers branch on its contents.
     */
    @SerializedName("condition")
    public String condition;

    public UserInfo(String status, User user, String condition) {
        this.status = status;
        this.user = user;
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
