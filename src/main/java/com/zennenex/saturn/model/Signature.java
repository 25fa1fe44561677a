/*
 * Serializable record pairing an attempt id with a file location and an auditee name, plus an int
 * upload status. Every field is package-private and is read and written through plain accessors.
 */
package com.zennenex.saturn.model;

import java.io.Serializable;

public class Signature implements Serializable {
    String attempt_id;
    String file_location;

    public String getAuditee_name() {
        return auditee_name;
    }

    public void setAuditee_name(String auditee_name) {
        this.auditee_name = auditee_name;
    }

    String auditee_name;

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Starts at 0 for every new instance; the setter accepts any int.
     */
    int uploadStatus = 0;

    public String getAttempt_id() {
        return attempt_id;
    }

    public void setAttempt_id(String attempt_id) {
        this.attempt_id = attempt_id;
    }

    public String getFile_location() {
        return file_location;
    }

    public void setFile_location(String file_location) {
        this.file_location = file_location;
    }
}
