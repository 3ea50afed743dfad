/*
 * Mutable row with date and name text, a step count, a progress integer and an indicator flag. It
 * has no SerializedName annotations, so any JSON mapping would follow the field names directly.
 */
package in.cytara.walkandearn.model;

public class Monthly {

    public String date, name;
    /**
     * progress has no enforced range here; nothing clamps it.
     */
    public int steps, progress;
    public boolean indicator;

    /**
     * Parameters run date, indicator, name, progress, steps, unlike the field order, so match
     * arguments carefully.
     */
    public Monthly(String date, boolean indicator, String name, int progress, int steps) {
        this.date = date;
        this.indicator = indicator;
        this.name = name;
        this.progress = progress;
        this.steps = steps;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
