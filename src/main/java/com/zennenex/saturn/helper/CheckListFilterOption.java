/*
 * Holds a checklist filter that can be serialized: a list of section names, plus an answered flag
 * whose null value means answers are not filtered. isFilteringData is true once either part is
 * set, so callers can tell a filtered list from the full one.
 */
package com.zennenex.saturn.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckListFilterOption implements Serializable {

    private List<String> sections = new ArrayList<>();
    private Boolean answered;

    public List<String> getSections() {
        return sections;
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }

    public Boolean isAnswered() {
        return answered;
    }

    public void setFilterByAnswered(Boolean answered) {
        this.answered = answered;
    }

    public boolean isFilteringByIsAnswered() {
        return answered != null;
    }

    public boolean isFilteringBySections() {
        // Expects sections to be non-null; a filter only starts once at least one section is
        // picked.
        return !sections.isEmpty();
    }

    public boolean isFilteringData() {
        return isFilteringByIsAnswered() || isFilteringBySections();
    }
}
