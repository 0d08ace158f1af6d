/*
 * Response wrapper that maps the "data" object onto a ViewUpdateAttenData. getData returns null if
 * the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewUpdateAtten implements Serializable {

    @SerializedName("data")
    private ViewUpdateAttenData data;

    public ViewUpdateAttenData getData() {
        return data;
    }

    public void setData(ViewUpdateAttenData data) {
        this.data = data;
    }
}
