/*
 * Gson model pairing a status string with the entries under "list_data", each parsed as a
 * UserStepList; the list is null if that key is absent.
 */
package in.cytara.walkandearn.model.sync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserStepDataResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("list_data")
    public List<UserStepList> userStepLists;

    public UserStepDataResponse(String status, List<UserStepList> userStepLists) {
        this.status = status;
        this.userStepLists = userStepLists;
    }

    public String getStatus() {
        return status;
    }

    public List<UserStepList> getUserStepLists() {
        return userStepLists;
    }
}
