/*
 * Response wrapper whose "data" object Gson maps onto an AttendanceData. getData returns null if
 * the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkAttendance implements Serializable {

    @SerializedName("data")
    private AttendanceData data;

    public AttendanceData getData() {
        return data;
    }

    public void setData(AttendanceData data) {
        this.data = data;
    }
}
