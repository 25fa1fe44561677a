/*
 * Serializable record of one education entry that Gson can build from or write to JSON, with each
 * @SerializedName mapping an upper-case JSON key onto a lower-case field. The no-argument
 * constructor serves that mapping. The two-argument one builds a partial entry holding only a
 * level and its code, and every other field stays null until a setter runs.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Education implements Serializable {

    @SerializedName("EDUCATION_ID")
    String id;
    @SerializedName("USER_CODE")
    String user_id;
    @SerializedName("EDUCATION_LEVEL")
    String education_level;
    @SerializedName("STREAM")
    String stream;
    @SerializedName("YEAR_OF_PASSING")
    String year_of_passing;
    @SerializedName("SCORE")
    String score;
    /**
     * This field pairs with the JSON key LEVEL_CODE, not REQUEST_CODE, so renaming the field
     * changes nothing in the JSON but renaming the annotation does.
     */
    @SerializedName("LEVEL_CODE")
    public String REQUEST_CODE;
    /**
     * Like REQUEST_CODE, this field is public, so code anywhere can change it without the setter.
     */
    @SerializedName("EDUCATION_PROOF")
    public String education_proof_name;
    @SerializedName("BOARD")
    String board;

    public Education() {
    }

    public String getEducation_proof_name() {
        return education_proof_name;
    }

    public void setEducation_proof_name(String education_proof_name) {
        this.education_proof_name = education_proof_name;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Fills only the level and code; id, user, stream, year, score, board and proof stay null.
     */
    public Education(String education_level, String request_code) {
        this.education_level = education_level;
        this.REQUEST_CODE = request_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEducation_level() {
        return education_level;
    }

    public void setEducation_level(String education_level) {
        this.education_level = education_level;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getYear_of_passing() {
        return year_of_passing;
    }

    public void setYear_of_passing(String year_of_passing) {
        this.year_of_passing = year_of_passing;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getREQUEST_CODE() {
        return REQUEST_CODE;
    }

    public void setREQUEST_CODE(String REQUEST_CODE) {
        this.REQUEST_CODE = REQUEST_CODE;
    }
}
