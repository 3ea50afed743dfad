package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One day of stored steps: the date (as AppUtils.getTodayDate writes it) and its hourly records.
 */
public class StepsDay extends RealmObject {

    public String date;
    public RealmList<StepRecord> stepRecords;

    public String getDate() {
        return date;
    }

    public RealmList<StepRecord> getStepRecords() {
        return stepRecords;
    }

    public void updateDate(String date) {
        this.date = date;
    }

    public void updateStepRecords(RealmList<StepRecord> stepRecords) {
        this.stepRecords = stepRecords;
    }
}
