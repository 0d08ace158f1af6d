/*
 * Gson model of one student leave request: an id, photo, student name, class, section, enrollment
 * number, date range and reason. Pending and Rejected extend this class without adding fields, so
 * a field added here appears in entries of all three lists in MyStudentLeaveData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Approved implements Serializable {

    /**
     * Primitive int, so a missing id reads as 0. Its accessors sit at the end of the class.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("img")
    private String img;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * A plain string here, unlike Students and AttendanceStatuses, which decode "enrollmentNo" as
     * an EnrollmentNo object. Sending an object under this key makes Gson throw.
     */
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * Both dates are raw strings. Nothing checks their order or format, so range logic must parse
     * them first.
     */
    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    @SerializedName("reason")
    private String reason;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
