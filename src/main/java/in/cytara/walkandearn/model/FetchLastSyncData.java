/*
 * Response body pairing a status string with one LastList record, filled by Gson from the keys
 * status and last_list. The setters let callers replace either field after parsing.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class FetchLastSyncData {

    @SerializedName("status")
    public String status;

    /**
     * The last_list key is read as a single object, not an array, because the field type is
     * LastList rather than a List.
     */
    @SerializedName("last_list")
    public LastList last_list;

    public FetchLastSyncData(String status, LastList last_list) {
        this.status = status;
        this.last_list = last_list;
    }

    public LastList getLast_list() {
        return last_list;
    }

    public String getStatus() {
        return status;
    }

    public void setLast_list(LastList last_list) {
        this.last_list = last_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
