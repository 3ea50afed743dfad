package app.model;

import io.realm.RealmObject;

/**
 * One hour of stored steps. The names do not tell the meaning: activeSteps is the hour of the day
 * (0-23), totalSteps the steps counted in that hour, steps the record's running id (the count of
 * all records + 1) and timestamp the time of the last count, as StepsHistory(id, hour, steps,
 * timestamp) is built from them.
 */
public class StepRecord extends RealmObject {

    public int activeSteps;
    public int totalSteps;
    public int steps;
    public Long timestamp;

    public int getActiveSteps() {
        return activeSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getSteps() {
        return steps;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void updateActiveSteps(int activeSteps) {
        this.activeSteps = activeSteps;
    }

    public void updateTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void updateSteps(int steps) {
        this.steps = steps;
    }

    public void updateTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
