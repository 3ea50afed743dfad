package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * One synced step record as returned by the server.
 */
public class LastList {

    @c_2("id")
    public int id;

    /**
     * The JSON key is "hour" while the field is named hours; keep the annotation string if the
     * field is renamed.
     */
    @c_2("hour")
    public int hours;

    @c_2("steps")
    public int steps;

    /**
     * Held as long because a millisecond epoch value exceeds the int range.
     */
    @c_2("timestamp")
    public long timestamp;

    @c_2("user_id")
    public int user_id;

    /**
     * The date fields are raw strings; any parsing happens elsewhere.
     */
    @c_2("sync_date")
    public String sync_date;

    @c_2("created_at")
    public String created_at;

    @c_2("updated_at")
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
