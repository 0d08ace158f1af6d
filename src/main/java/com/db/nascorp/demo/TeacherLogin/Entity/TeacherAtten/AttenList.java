/*
 * Gson model of one dated attendance row: the date, the in-time and in-location, the out-time and
 * out-location, and a status. All six values are strings as sent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttenList implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * The time and location strings are never parsed or checked here. Computing hours worked, or
     * ordering by time, needs the caller to parse inTime and outTime.
     */
    @SerializedName("inTime")
    private String inTime;

    @SerializedName("inLocation")
    private String inLocation;

    /**
     * Gson leaves outTime and outLocation null when their keys are missing, so display code should
     * guard against null.
     */
    @SerializedName("outTime")
    private String outTime;

    @SerializedName("outLocation")
    private String outLocation;

    @SerializedName("status")
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getInLocation() {
        return inLocation;
    }

    public void setInLocation(String inLocation) {
        this.inLocation = inLocation;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutLocation() {
        return outLocation;
    }

    public void setOutLocation(String outLocation) {
        this.outLocation = outLocation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
