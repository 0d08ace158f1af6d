/*
 * Wraps one students list whose elements are parsed as AttendanceStatuses, a type from the
 * TeacherAttendance package; the list is null when the students key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyAllStudentsData implements Serializable {

    @SerializedName("students")
    private List<AttendanceStatuses> students;

    public List<AttendanceStatuses> getStudents() {
        return students;
    }

    public void setStudents(List<AttendanceStatuses> students) {
        this.students = students;
    }
}
