/*
 * Gson model of one synced day: a sync date and creation and update stamps as strings, plus that
 * day's StepsHistory entries under "stepHistories".
 */
package in.cytara.walkandearn.model.sync;

import com.google.gson.annotations.SerializedName;

import in.cytara.walkandearn.model.StepsHistory;

import java.util.List;

public class UserStepList {
    /**
     * The field is named sync_date but is filled from the JSON key "sync_date1", so a change to
     * the server key must change this annotation, not the field name.
     */
    @SerializedName("sync_date1")
    public String sync_date;

    @SerializedName("created_at")
    public String created_at;
    @SerializedName("updated_at")
    public String updated_at;
    @SerializedName("stepHistories")
    public List<StepsHistory> stepHistories;

    public UserStepList(String sync_date, String created_at, String updated_at, List<StepsHistory> stepHistories) {
        this.sync_date = sync_date;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.stepHistories = stepHistories;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<StepsHistory> getStepHistories() {
        return stepHistories;
    }

    public String getSync_date() {
        return sync_date;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
