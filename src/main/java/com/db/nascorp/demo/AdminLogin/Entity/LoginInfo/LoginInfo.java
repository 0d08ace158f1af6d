/*
 * Gson response wrapper with a LoginInfoData payload under data. Its status is kept as a String,
 * unlike the int status of the other wrappers here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private LoginInfoData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LoginInfoData getData() {
        return data;
    }

    public void setData(LoginInfoData data) {
        this.data = data;
    }
}
