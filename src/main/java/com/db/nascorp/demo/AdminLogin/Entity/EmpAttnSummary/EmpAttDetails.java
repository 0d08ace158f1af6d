/*
 * Serializable Gson model for one employee's record on a date: name, code, department, image URL,
 * in and out times, status and leave type, each taken from the JSON key of the same name.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttDetails implements Serializable {
    /**
     * A plain string, as sent; no date parsing happens in this class.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("empName")
    private String empName;
    @SerializedName("empCode")
    private String empCode;
    @SerializedName("dept")
    private String dept;
    /**
     * Kept as a string; this class does not load or check the URL.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * inTime and outTime are kept as strings and may be null when the JSON leaves them out.
     */
    @SerializedName("inTime")
    private String inTime;
    @SerializedName("outTime")
    private String outTime;
    /**
     * A primitive int, so a missing statusId reads as 0, while status holds the matching text
     * separately.
     */
    @SerializedName("statusId")
    private int statusId;
    @SerializedName("status")
    private String status;
    /**
     * Declared as Integer rather than int, so a missing or null leaveTypeId stays null and can be
     * told apart from an id of 0.
     */
    @SerializedName("leaveTypeId")
    private Integer leaveTypeId;
    @SerializedName("leaveType")
    private String leaveType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(Integer leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }
}
