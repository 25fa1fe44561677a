/*
 * Holds one checklist answer: its ids, response text, ten image slots, verification and
 * audit-trail fields, and an upload status. It has plain getters and setters only, and no field is
 * validated or derived.
 */
package com.zennenex.saturn.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and copies serialized before the change throw InvalidClassException when read.
 */
public class CheckListQuestionAnswer implements Serializable {

    /**
     * An int that is 0 until setOffline_id is called, unlike the string fields beside it, which
     * start as null.
     */
    private int offline_id;

    /**
     * All ids are kept as strings, so compare them with equals(), not ==.
     */
    private String answer_id;
    private String site_id;
    private String audit_id;
    private String attempt_id;
    private String question_id;
    private String ans_type;
    /**
     * The weight is text, so summing weights takes a parse for each answer.
     */
    private String answer_weight;
    /**
     * These are ten fixed slots rather than a list: code that walks the images must call getImg1()
     * through getImg10() by name, and an unused slot stays null.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    private String img8;
    private String img9;
    private String img10;
    /**
     * Both response fields are free strings with no length or format check.
     */
    private String response;
    private String additional_response;
    /**
     * Verification and audit-trail times and users are strings, kept in whatever format the caller
     * sets.
     */
    private String verification_status;
    private String verification_on;
    private String lastupdated_on;
    private String lastupdated_by;
    private String created_on;
    private String created_by;

    /**
     * Starts at 0 on a new instance, so 0 is what an answer carries before setUploadingStatus is
     * called.
     */
    private int uploadingStatus;

    public int getOffline_id() {
        return offline_id;
    }

    public void setOffline_id(int offline_id) {
        this.offline_id = offline_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getAudit_id() {
        return audit_id;
    }

    public void setAudit_id(String audit_id) {
        this.audit_id = audit_id;
    }

    public String getAttempt_id() {
        return attempt_id;
    }

    public void setAttempt_id(String attempt_id) {
        this.attempt_id = attempt_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAns_type() {
        return ans_type;
    }

    public void setAns_type(String ans_type) {
        this.ans_type = ans_type;
    }

    public String getAnswer_weight() {
        return answer_weight;
    }

    public void setAnswer_weight(String answer_weight) {
        this.answer_weight = answer_weight;
    }

    /**
     * Each image getter returns its slot as stored, or null if it was never set.
     */
    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public String getImg6() {
        return img6;
    }

    public void setImg6(String img6) {
        this.img6 = img6;
    }

    public String getImg7() {
        return img7;
    }

    public void setImg7(String img7) {
        this.img7 = img7;
    }

    public String getImg8() {
        return img8;
    }

    public void setImg8(String img8) {
        this.img8 = img8;
    }

    public String getImg9() {
        return img9;
    }

    public void setImg9(String img9) {
        this.img9 = img9;
    }

    public String getImg10() {
        return img10;
    }

    public void setImg10(String img10) {
        this.img10 = img10;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getAdditional_response() {
        return additional_response;
    }

    public void setAdditional_response(String additional_response) {
        this.additional_response = additional_response;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(String verification_status) {
        this.verification_status = verification_status;
    }

    public String getVerification_on() {
        return verification_on;
    }

    public void setVerification_on(String verification_on) {
        this.verification_on = verification_on;
    }

    public String getLastupdated_on() {
        return lastupdated_on;
    }

    public void setLastupdated_on(String lastupdated_on) {
        this.lastupdated_on = lastupdated_on;
    }

    public String getLastupdated_by() {
        return lastupdated_by;
    }

    public void setLastupdated_by(String lastupdated_by) {
        this.lastupdated_by = lastupdated_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getUploadingStatus() {
        return uploadingStatus;
    }

    /**
     * Plain assignment: any int is accepted, with no check against a fixed set of states.
     */
    public void setUploadingStatus(int uploadingStatus) {
        this.uploadingStatus = uploadingStatus;
    }
}
