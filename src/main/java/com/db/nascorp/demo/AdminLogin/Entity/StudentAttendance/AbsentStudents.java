/*
 * Represents one absent-student entry that Gson reads from five string keys; each getter and
 * setter only moves a value in or out, with no checks.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AbsentStudents implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("clsSec")
    private String clsSec;
    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL before callers get
     * it.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("attStatus")
    private String attStatus;
    /**
     * A String, so the JSON text is kept exactly, leading zeros included; a missing key leaves it
     * null.
     */
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }
}
