/*
 * Tracks two independent marks on a question, flagged and saved; both are false until set.
 */
package com.zennenex.saturn.model;

public class Question {

    private boolean flagged;

    private boolean saved;

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
