/*
 * Small id-and-name pair that Gson fills from nested JSON objects. Visitor, Visitors and
 * VisitorSpinMastersData use it for every lookup-style reference, and the department_id,
 * enrollmentNo and otp fields fill only when their keys are present.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetId implements Serializable
{
    @SerializedName("department_id")
    private int department_id;
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("otp")
    private String otp;

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * This is the only constructor and it takes name and id; department_id, enrollmentNo and otp
     * stay at 0 or null until their setters run.
     */
    public MeetId(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
