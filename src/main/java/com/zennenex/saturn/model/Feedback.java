/*
 * Feedback entry that Gson reads and writes under the upper-case keys, with the user's experience
 * turned into an emoji drawable for display.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;
import com.zennenex.saturn.R;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, field changes break reading older serialized copies.
 */
public class Feedback implements Serializable {

    @SerializedName("USER_CODE")
    private String user_code;

    @SerializedName("TYPE")
    private String type;

    @SerializedName("REMARK")
    private String remark;

    @SerializedName("USER_EXPERIENCE")
    private String user_experience;

    @SerializedName("CREATED_ON")
    private String createdOn;

    @SerializedName("RESPONSE")
    private String response;

    @SerializedName("RESPONSE_CREATED_ON")
    private String responseCreatedOn;

    /**
     * Set-only, like user_experience; response and responseCreatedOn are get-only, so they come
     * only from JSON.
     */
    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser_experience(String user_experience) {
        this.user_experience = user_experience;
    }

    /**
     * Case-insensitive: "happy" or "HAPPY" gives the happy icon and "sad" the sad one; anything
     * else, null included, gives the neutral icon, since equalsIgnoreCase(null) is false.
     */
    public int getExperienceEmoji() {
        if ("Happy".equalsIgnoreCase(user_experience)) {
            return R.drawable.ic_emoji_happy;
        } else if ("Sad".equalsIgnoreCase(user_experience)) {
            return R.drawable.ic_emoji_sad;
        }
        return R.drawable.ic_emoji_neutral;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseCreatedOn() {
        return responseCreatedOn;
    }
}
