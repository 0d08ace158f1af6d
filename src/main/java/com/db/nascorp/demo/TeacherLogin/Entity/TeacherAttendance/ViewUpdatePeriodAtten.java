/*
 * Response wrapper that Gson fills from JSON, whose "data" array becomes a list of
 * StudentAttendance records. It implements Serializable, so a whole instance can be put into a
 * Bundle or Intent extra.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewUpdatePeriodAtten implements Serializable {

    @SerializedName("data")
    private List<StudentAttendance> data;

    public List<StudentAttendance> getData() {
        return data;
    }

    public void setData(List<StudentAttendance> data) {
        this.data = data;
    }
}
