/*
 * Decodes a reply carrying a token string and a data object of type AuthUserID; either field is
 * left null when its key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthData implements Serializable {
    @SerializedName("token")
    private String token;
    @SerializedName("data")
    private AuthUserID data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AuthUserID getData() {
        return data;
    }

    public void setData(AuthUserID data) {
        this.data = data;
    }
}
