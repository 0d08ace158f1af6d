/*
 * Gson model for the class broadcast reply: a numeric status plus a "data" array of Sections
 * shared with other teacher screens.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ClassBroadCast;

import com.db.nascorp.demo.TeacherLogin.Entity.Sections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TchClassBroadcast implements Serializable {

    /**
     * A primitive int, so a reply without "status" leaves it at 0 rather than null.
     */
    @SerializedName("status")
    private int status;

    /**
     * Null when the reply has no "data" array.
     */
    @SerializedName("data")
    private List<Sections> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Sections> getData() {
        return data;
    }

    public void setData(List<Sections> data) {
        this.data = data;
    }
}
