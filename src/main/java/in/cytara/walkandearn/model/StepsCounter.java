/*
 * Groups a list of StepsHistory entries under one date string. Both fields are mutable, and the
 * list reference is stored and returned as given.
 */
package in.cytara.walkandearn.model;

import java.util.List;

public class StepsCounter {

    public String date;
    public List<StepsHistory> stepsHistories;

    public StepsCounter(String date, List<StepsHistory> stepsHistories) {
        this.date = date;
        this.stepsHistories = stepsHistories;
    }

    public String getDate() {
        return date;
    }

    /**
     * The accessor names use StepHistories while the field is stepsHistories; the getter and
     * setter share that spelling.
     */
    public List<StepsHistory> getStepHistories() {
        return stepsHistories;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStepHistories(List<StepsHistory> stepsHistories) {
        this.stepsHistories = stepsHistories;
    }
}
