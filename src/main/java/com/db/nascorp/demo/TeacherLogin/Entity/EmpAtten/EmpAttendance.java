/*
 * Gson model for one employee attendance entry: id, date, in time, out time and status, all as
 * sent by the server.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttendance implements Serializable {

    @SerializedName("id")
    private Integer id;

    /**
     * The date and both times are kept as raw strings, with no parsing or time zone handling here.
     */
    @SerializedName("attnDate")
    private String attnDate;

    @SerializedName("inTime")
    private String inTime;

    @SerializedName("outTime")
    private String outTime;

    /**
     * Unlike the numeric status in other reply models, this status is text and is passed through
     * unchanged.
     */
    @SerializedName("status")
    private String status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAttnDate() {
        return attnDate;
    }

    public void setAttnDate(String attnDate) {
        this.attnDate = attnDate;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
