/*
 * Top-level login response: Gson reads "status" as a string and the "data" object into LoginData.
 * If "data" is missing, getData() returns null, so callers check it before going further.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginDetails implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
