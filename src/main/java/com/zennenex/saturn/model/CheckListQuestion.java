/*
 * A JSON-mapped checklist question, holding its text, section placement, answer type, seven option
 * slots, and per-outcome images, responses and auto-response texts. It also carries two fields
 * that have no JSON key: the attached answer object and an int serial number. The two id setters
 * uppercase non-null input, but unlike AuditAttempt they do store null when given null. Every
 * mapped value stays a String, including position, weightage and mandatory flags.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of this object also serializes the attached CheckListQuestionAnswer, so that
 * type must support serialization as well.
 */
public class CheckListQuestion implements Serializable {

    @SerializedName("QUESTION_ID")
    String id;

    @SerializedName("QUESTION_TEXT")
    String question;

    @SerializedName("SECTION")
    String section;

    @SerializedName("SUB_SECTION_ID")
    String sub_section_id;

    @SerializedName("ANSWER_TYPE")
    String answer_type;

    /**
     * The image, response and auto-response fields come in parallel sets named per outcome
     * (compliance, non-compliance, no, yes, partial compliance, not applicable). Each set is read
     * from its own uppercase key.
     */
    @SerializedName("COMPLIANCE_IMG")
    String compliance_img;

    @SerializedName("NON_COMPLIANCE_IMG")
    String non_compliance_img;

    @SerializedName("NO_IMG")
    String no_img;

    @SerializedName("YES_IMG")
    String yes_img;

    @SerializedName("PARTIALLY_COMPLIANCE_IMG")
    String partially_compliance_img;

    @SerializedName("NOT_APPLICABLE_IMG")
    String not_applicable_img;

    @SerializedName("QUESTION_INFORMATION")
    String question_information;

    /**
     * Position and weightage are kept as strings, so ordering or scoring by them requires the
     * caller to parse them first.
     */
    @SerializedName("POSITION")
    String position;

    @SerializedName("WEIGHTAGE")
    String weightage;

    @SerializedName("CHECK_LIST_ID")
    String check_list_id;

    /**
     * The key is spelled MANDETORY, and Gson matches it exactly. Changing the annotation string
     * would stop this field from being filled.
     */
    @SerializedName("MANDETORY")
    String mandatory;

    @SerializedName("STATUS")
    String status;

    @SerializedName("CRITICALITY")
    String criticality;

    /**
     * Seven fixed option slots, OPTION1 to OPTION7. Any slot whose key is missing stays null.
     */
    @SerializedName("OPTION1")
    String option1;

    @SerializedName("OPTION2")
    String option2;

    @SerializedName("OPTION3")
    String option3;

    @SerializedName("OPTION4")
    String option4;

    @SerializedName("OPTION5")
    String option5;

    @SerializedName("OPTION6")
    String option6;

    @SerializedName("OPTION7")
    String option7;

    /**
     * The response texts are keyed per outcome and match the image keys above.
     */
    @SerializedName("YES_RESPONSE")
    String yes_response;

    @SerializedName("NO_RESPONSE")
    String no_response;

    @SerializedName("PARTIALLY_COMPLIANCE_RESPONSE")
    String partially_compliance_response;

    @SerializedName("COMPLIANCE_RESPONSE")
    String compliance_response;

    @SerializedName("NON_COMPLIANCE_RESPONSE")
    String non_compliance_response;

    @SerializedName("NOT_APPLICABLE_RESPONSE")
    String not_applicable_response;

    /**
     * The yes key is YES_AUTORESPONSETEXT with no underscores inside, unlike the other five
     * auto-response keys. Each annotation must keep its exact spelling.
     */
    @SerializedName("YES_AUTORESPONSETEXT")
    String yes_autoresponsetext;

    @SerializedName("NO_AUTO_RESPONSE_TEXT")
    String no_auto_response_text;

    @SerializedName("PARTIALLY_COMPLIANCE_AUTO_RESPONSE_TEXT")
    String partially_compliance_auto_response_text;

    @SerializedName("COMPLIANCE_AUTO_RESPONSE_TEXT")
    String compliance_auto_response_text;

    @SerializedName("NON_COMPLIANCE_AUTO_RESPONSE_TEXT")
    String non_compliance_auto_response_text;

    @SerializedName("NOT_APPLICABLE_AUTO_RESPONSE_TEXT")
    String not_applicable_auto_response_text;

    CheckListQuestionAnswer checkListQuestionAnswer;

    /**
     * An unannotated int that defaults to 0 until setSr_no is called. Gson would only fill it from
     * a key named sr_no.
     */
    int sr_no;

    /**
     * Returns 0 for any question whose serial number was never set.
     */
    public int getSr_no() {
        return sr_no;
    }

    public void setSr_no(int sr_no) {
        this.sr_no = sr_no;
    }

    public CheckListQuestion() {
    }

    public String getId() {
        return id;
    }

    /**
     * A non-null id is uppercased, so setId("q7") stores "Q7". Null is assigned as is and clears
     * any earlier id. This differs from AuditAttempt.setId, which ignores null. Values that Gson
     * parses bypass this setter and keep their original case.
     */
    public void setId(String id) {
        if(id!=null)
            this.id = id.toUpperCase();
        else
            this.id=id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public String getCheck_list_id() {
        return check_list_id;
    }

    /**
     * Same rule as setId: setCheck_list_id("c1") stores "C1", and null clears the field.
     */
    public void setCheck_list_id(String check_list_id) {
        if(check_list_id!=null)
            this.check_list_id = check_list_id.toUpperCase();
        else
            this.check_list_id=check_list_id;
    }

    public String getCompliance_auto_response_text() {
        return compliance_auto_response_text;
    }

    public void setCompliance_auto_response_text(String compliance_auto_response_text) {
        this.compliance_auto_response_text = compliance_auto_response_text;
    }

    public String getCompliance_img() {
        return compliance_img;
    }

    public void setCompliance_img(String compliance_img) {
        this.compliance_img = compliance_img;
    }

    public String getCompliance_response() {
        return compliance_response;
    }

    public void setCompliance_response(String compliance_response) {
        this.compliance_response = compliance_response;
    }

    public String getCriticality() {
        return criticality;
    }

    public void setCriticality(String criticality) {
        this.criticality = criticality;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getNon_compliance_auto_response_text() {
        return non_compliance_auto_response_text;
    }

    public void setNon_compliance_auto_response_text(String non_compliance_auto_response_text) {
        this.non_compliance_auto_response_text = non_compliance_auto_response_text;
    }

    public String getNon_compliance_img() {
        return non_compliance_img;
    }

    public void setNon_compliance_img(String non_compliance_img) {
        this.non_compliance_img = non_compliance_img;
    }

    public String getNon_compliance_response() {
        return non_compliance_response;
    }

    public void setNon_compliance_response(String non_compliance_response) {
        this.non_compliance_response = non_compliance_response;
    }

    public String getNot_applicable_auto_response_text() {
        return not_applicable_auto_response_text;
    }

    public void setNot_applicable_auto_response_text(String not_applicable_auto_response_text) {
        this.not_applicable_auto_response_text = not_applicable_auto_response_text;
    }

    public String getNot_applicable_img() {
        return not_applicable_img;
    }

    public void setNot_applicable_img(String not_applicable_img) {
        this.not_applicable_img = not_applicable_img;
    }

    public String getNot_applicable_response() {
        return not_applicable_response;
    }

    public void setNot_applicable_response(String not_applicable_response) {
        this.not_applicable_response = not_applicable_response;
    }

    public String getNo_auto_response_text() {
        return no_auto_response_text;
    }

    public void setNo_auto_response_text(String no_auto_response_text) {
        this.no_auto_response_text = no_auto_response_text;
    }

    public String getNo_img() {
        return no_img;
    }

    public void setNo_img(String no_img) {
        this.no_img = no_img;
    }

    public String getNo_response() {
        return no_response;
    }

    public void setNo_response(String no_response) {
        this.no_response = no_response;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public String getOption6() {
        return option6;
    }

    public void setOption6(String option6) {
        this.option6 = option6;
    }

    public String getOption7() {
        return option7;
    }

    public void setOption7(String option7) {
        this.option7 = option7;
    }

    public String getPartially_compliance_auto_response_text() {
        return partially_compliance_auto_response_text;
    }

    public void setPartially_compliance_auto_response_text(String partially_compliance_auto_response_text) {
        this.partially_compliance_auto_response_text = partially_compliance_auto_response_text;
    }

    public String getPartially_compliance_img() {
        return partially_compliance_img;
    }

    public void setPartially_compliance_img(String partially_compliance_img) {
        this.partially_compliance_img = partially_compliance_img;
    }

    public String getPartially_compliance_response() {
        return partially_compliance_response;
    }

    public void setPartially_compliance_response(String partially_compliance_response) {
        this.partially_compliance_response = partially_compliance_response;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getQuestion_information() {
        return question_information;
    }

    public void setQuestion_information(String question_information) {
        this.question_information = question_information;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSub_section_id() {
        return sub_section_id;
    }

    public void setSub_section_id(String sub_section_id) {
        this.sub_section_id = sub_section_id;
    }

    public String getWeightage() {
        return weightage;
    }

    public void setWeightage(String weightage) {
        this.weightage = weightage;
    }

    public String getYes_autoresponsetext() {
        return yes_autoresponsetext;
    }

    public void setYes_autoresponsetext(String yes_autoresponsetext) {
        this.yes_autoresponsetext = yes_autoresponsetext;
    }

    public String getYes_img() {
        return yes_img;
    }

    public void setYes_img(String yes_img) {
        this.yes_img = yes_img;
    }

    public String getYes_response() {
        return yes_response;
    }

    public void setYes_response(String yes_response) {
        this.yes_response = yes_response;
    }

    /**
     * Returns null until an answer has been attached through the setter or by reflection.
     */
    public CheckListQuestionAnswer getCheckListQuestionAnswer() {
        return checkListQuestionAnswer;
    }

    /**
     * Stores the given answer object by reference. Later changes made through either reference are
     * visible in both.
     */
    public void setCheckListQuestionAnswer(CheckListQuestionAnswer checkListQuestionAnswer) {
        this.checkListQuestionAnswer = checkListQuestionAnswer;
    }
}
