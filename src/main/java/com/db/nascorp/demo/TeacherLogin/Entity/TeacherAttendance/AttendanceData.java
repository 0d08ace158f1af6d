/*
 * Wraps an attendance response: Gson parses the attendance key into a list of Atten, and a missing
 * key leaves the list null.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendanceData implements Serializable {
    @SerializedName("attendance")
    private List<Atten>attendance;

    public List<Atten> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<Atten> attendance) {
        this.attendance = attendance;
    }
}
