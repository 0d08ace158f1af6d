/*
 * Holds the "attendance" array as a list of StudentAttendance rows, one per student.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewUpdateAttenData implements Serializable {

    /**
     * Left null, not empty, when the key is absent, so iteration needs a null check first.
     */
    @SerializedName("attendance")
    private List<StudentAttendance> attendance;

    public List<StudentAttendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<StudentAttendance> attendance) {
        this.attendance = attendance;
    }
}
