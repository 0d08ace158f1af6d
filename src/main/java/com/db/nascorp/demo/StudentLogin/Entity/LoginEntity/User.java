/*
 * Maps a user entry from the login JSON into an int uid, three strings (type, loginId, pwd) and
 * two nested objects, a Profile and an Assignment imported from the TeacherLogin homework package.
 * Gson builds the nested objects from the "profile" and "assignment" keys and leaves either null
 * when its key is missing, so callers check before reaching into them.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Assignment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * uid is a primitive int, so a missing key reads 0.
     */
    @SerializedName("uid")
    private int uid;
    @SerializedName("type")
    private String type;
    @SerializedName("loginId")
    private String loginId;
    @SerializedName("pwd")
    private String pwd;
    @SerializedName("profile")
    private Profile profile;
    @SerializedName("assignment")
    private Assignment assignment;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Assignment getAssignment() {
        return assignment;
    }

    public void setAssignment(Assignment assignment) {
        this.assignment = assignment;
    }
}
