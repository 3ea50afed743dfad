/*
 * Response body with today's total steps and the last timestamp, both kept as strings exactly as
 * the JSON supplies them.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class TodaySteps {

    /**
     * Because both values are strings, callers must parse them before arithmetic, and an empty or
     * non-numeric value fails only at that parse.
     */
    @SerializedName("today_total_steps")
    public String today_total_steps;

    @SerializedName("last_timestamp")
    public String last_timestamp;

    public TodaySteps(String today_total_steps, String last_timestamp) {
        this.today_total_steps = today_total_steps;
        this.last_timestamp = last_timestamp;
    }

    public String getLast_timestamp() {
        return last_timestamp;
    }

    public String getToday_total_steps() {
        return today_total_steps;
    }
}
