/*
 * Gson model of an id, a name and an enrollment number. StudentAttendance uses it as its "status"
 * object.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.EnrollmentNo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceStatuses implements Serializable {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Decoded as an EnrollmentNo object from the StudentLogin package, so the JSON must hold an
     * object here. A bare string makes Gson throw.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }
}
