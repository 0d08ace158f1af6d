/*
 * Holds a user id, type and name as strings, mapped from the JSON keys mUser_id, mUser_type and
 * mUser_name. The m prefix is part of the keys themselves, so any JSON read into or written from
 * this class carries it too.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationLoginDetails implements Serializable {
    @SerializedName("mUser_id")
    private String mUser_id;

    @SerializedName("mUser_type")
    private String mUser_type;

    @SerializedName("mUser_name")
    private String mUser_name;

    public String getmUser_id() {
        return mUser_id;
    }

    public void setmUser_id(String mUser_id) {
        this.mUser_id = mUser_id;
    }

    public String getmUser_type() {
        return mUser_type;
    }

    public void setmUser_type(String mUser_type) {
        this.mUser_type = mUser_type;
    }

    public String getmUser_name() {
        return mUser_name;
    }

    public void setmUser_name(String mUser_name) {
        this.mUser_name = mUser_name;
    }
}
