/*
 * Gson model of one attendance row for viewing or updating. It holds a boxed id, the nested
 * Student, the current status as an AttendanceStatuses object, a separate status_id string, and
 * remarks. The id, status_id and remarks match the three fields of StudentAttendanceJson.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendance implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("student")
    private Student student;

    /**
     * status and status_id are stored independently. Setting one does not update the other, so
     * code that changes a student's status must keep both in step itself.
     */
    @SerializedName("status")
    private AttendanceStatuses status;

    /**
     * A string even though AttendanceStatuses carries an int id. Comparing the two needs parsing
     * or conversion.
     */
    @SerializedName("status_id")
    private String status_id;

    @SerializedName("remarks")
    private String remarks;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public AttendanceStatuses getStatus() {
        return status;
    }

    public void setStatus(AttendanceStatuses status) {
        this.status = status;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
