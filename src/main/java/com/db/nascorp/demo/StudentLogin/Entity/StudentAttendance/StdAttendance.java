/*
 * Outer Gson reply for student attendance: a status string next to the payload under "data". The
 * status here is a String, while OnlineClass reads its status as an int.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

public class StdAttendance {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private StudentAttendanceData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StudentAttendanceData getData() {
        return data;
    }

    public void setData(StudentAttendanceData data) {
        this.data = data;
    }
}
