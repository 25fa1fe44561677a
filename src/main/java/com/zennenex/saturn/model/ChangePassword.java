/*
 * Write-only payload for a password change; Gson writes the three fields under OLD_PASSWORD,
 * NEW_PASSWORD and MOBILE_NO and, by default, leaves out any field left null.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("OLD_PASSWORD")
    private String oldPassword;

    @SerializedName("NEW_PASSWORD")
    private String newPassword;

    @SerializedName("MOBILE_NO")
    private String mobile;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
