/*
 * Holds a uid and type pair from a notification payload; uid is a primitive int, so a missing key
 * reads as 0 while a missing type reads null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.annotations.SerializedName;

public class MsgObj {

    @SerializedName("uid")
    private int uid;

    @SerializedName("type")
    private String type;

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
}
