/*
 * Wraps a list of Monthly entries; the constructor stores the list reference and the getter
 * returns that same reference.
 */
package in.cytara.walkandearn.model;

import java.util.List;

public class CurrentMonth {

    public List<Monthly> monthlyList;

    public CurrentMonth(List<Monthly> monthlyList) {
        this.monthlyList = monthlyList;
    }

    public List<Monthly> getMonthlyList() {
        return monthlyList;
    }
}
