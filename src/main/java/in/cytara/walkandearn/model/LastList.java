/*
 * Gson-mapped record of one synced step entry: ids, an hour value, a step count, a numeric
 * timestamp and three date strings kept as raw text. Its fields are read through getters, and the
 * class has no setters.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class LastList {

    @SerializedName("id")
    public int id;

    /**
     * The Java field is hours but the JSON key is hour; the annotation string, not the field name,
     * decides the mapping.
     */
    @SerializedName("hour")
    public int hours;

    @SerializedName("steps")
    public int steps;

    /**
     * timestamp is a long, so JSON numbers beyond int range parse without overflow.
     */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("user_id")
    public int user_id;

    /**
     * The date fields stay unparsed strings; any formatting or comparison is left to callers.
     */
    @SerializedName("sync_date")
    public String sync_date;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    public LastList(int id, int hours, int steps, long timestamp, int user_id, String sync_date, String created_at, String updated_at) {
        this.id = id;
        this.hours = hours;
        this.steps = steps;
        this.timestamp = timestamp;
        this.user_id = user_id;
        this.sync_date = sync_date;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getHours() {
        return hours;
    }

    public int getId() {
        return id;
    }

    public int getSteps() {
        return steps;
    }

    public String getSync_date() {
        return sync_date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
