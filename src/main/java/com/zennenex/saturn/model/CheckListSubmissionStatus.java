/*
 * Pairs an attempt id string with an int status, which starts at 0 until a caller sets it.
 */
package com.zennenex.saturn.model;

public class CheckListSubmissionStatus {
    String attempt_id;
    int status=0;

    public String getAttempt_id() {
        return attempt_id;
    }

    public void setAttempt_id(String attempt_id) {
        this.attempt_id = attempt_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
