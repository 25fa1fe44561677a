/*
 * Filter state for a list that can be serialized: an optional date range and a list of selected
 * statuses. The date part counts only when both ends are set, so a lone start or end date is
 * ignored by isCalenderFilter. isFilteringData is true when either part is active.
 */
package com.zennenex.saturn.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterOptions implements Serializable {

    private Calendar startCalander;
    private Calendar endCalander;
    private List<String> status = new ArrayList<>();

    public Calendar getStartCalander() {
        return startCalander;
    }

    public void setStartCalander(Calendar startCalander) {
        this.startCalander = startCalander;
    }

    public Calendar getEndCalander() {
        return endCalander;
    }

    public void setEndCalander(Calendar endCalander) {
        this.endCalander = endCalander;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * Expects status to be non-null; an empty list means no status filter.
     */
    public boolean isStatusFilter() {
        return !status.isEmpty();
    }

    public boolean isCalenderFilter() {
        // Both ends are required; with only a start date, this returns false and isFilteringData
        // depends on status alone.
        return startCalander != null && endCalander != null;
    }

    public boolean isFilteringData() {
        return isStatusFilter() || isCalenderFilter();
    }
}
