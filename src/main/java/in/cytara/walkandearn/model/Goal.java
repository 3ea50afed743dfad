/*
 * Mutable holder for a step goal: a step count, a notes string and a selected flag, all set by the
 * constructor and changeable through setters.
 */
package in.cytara.walkandearn.model;

public class Goal {

    public int steps;
    public String notes;
    public boolean selected;

    /**
     * Parameters run selected, steps, notes, which differs from the field order, so check argument
     * order at call sites.
     */
    public Goal(boolean selected, int steps, String notes) {
        this.selected = selected;
        this.steps = steps;
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
