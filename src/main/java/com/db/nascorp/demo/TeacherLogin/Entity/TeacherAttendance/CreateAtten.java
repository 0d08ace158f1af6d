/*
 * Gson model of a reply with a "status" string and a "data" string. Because data is typed as
 * String, an object or array under that key makes Gson throw instead of parsing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateAtten implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
