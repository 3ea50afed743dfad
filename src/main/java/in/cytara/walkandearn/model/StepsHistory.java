/*
 * Mutable record of a step count with an id, an hour value and a timestamp, all changeable through
 * setters.
 */
package in.cytara.walkandearn.model;

public class StepsHistory {

    public int id;
    public int hour;
    public int steps;
    /**
     * timestamp is a boxed Long, unlike the primitive long in LastList, so it can be null.
     * Unboxing a null value into a long throws NullPointerException.
     */
    public Long timestamp;

    public StepsHistory(int id, int hour, int steps, Long timestamp) {
        this.id = id;
        this.hour = hour;
        this.steps = steps;
        this.timestamp = timestamp;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getSteps() {
        return steps;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
