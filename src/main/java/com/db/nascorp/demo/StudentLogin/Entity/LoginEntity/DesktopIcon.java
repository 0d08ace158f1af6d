/*
 * Maps a code and name pair from the login JSON; both stay strings, and Gson leaves either null
 * when its key is absent from the payload.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesktopIcon implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
