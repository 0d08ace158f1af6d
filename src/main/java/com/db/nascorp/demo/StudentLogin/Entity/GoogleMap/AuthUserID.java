/*
 * Pairs a user id with a device IMEI, which Gson reads from the "UserId" and "IMEI" keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthUserID implements Serializable {


    @SerializedName("UserId")
    private String UserId;
    @SerializedName("IMEI")
    private String IMEI;

    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter differs from the field only in letter case, so this bare assignment targets
     * the field.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }
}
