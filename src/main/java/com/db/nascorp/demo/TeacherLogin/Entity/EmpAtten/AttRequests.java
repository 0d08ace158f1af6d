/*
 * Gson-mapped, Serializable record for one attendance request. It holds the date, an image string,
 * the requested status, the actual status and a separate status, a numeric status id, the
 * employee's code and name, the request id, the request time and update details. Every field is
 * filled by Gson from the JSON key named in its annotation.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttRequests implements Serializable {
    @SerializedName("date")
    private String date;

    @SerializedName("img")
    private String img;

    @SerializedName("reqStatus")
    private String reqStatus;

    @SerializedName("actualStatus")
    private String actualStatus;

    /**
     * A primitive int, so an absent "statusId" key becomes 0, which callers cannot tell apart from
     * a real 0.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("empCode")
    private String empCode;

    @SerializedName("empName")
    private String empName;

    /**
     * A boxed Integer, so it is null when "reqId" is missing, and unboxing it into an int would
     * throw.
     */
    @SerializedName("reqId")
    private Integer reqId;

    @SerializedName("updatedBy")
    private String updatedBy;

    @SerializedName("updatedRemarks")
    private String updatedRemarks;

    public Integer getReqId() {
        return reqId;
    }

    public void setReqId(Integer reqId) {
        this.reqId = reqId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedRemarks() {
        return updatedRemarks;
    }

    public void setUpdatedRemarks(String updatedRemarks) {
        this.updatedRemarks = updatedRemarks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getActualStatus() {
        return actualStatus;
    }

    public void setActualStatus(String actualStatus) {
        this.actualStatus = actualStatus;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * These accessors return fields declared at the end of the class; Gson matches JSON keys by
     * field annotation, so where the fields are declared does not matter.
     */
    public String getReqOn() {
        return reqOn;
    }

    public void setReqOn(String reqOn) {
        this.reqOn = reqOn;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("reqOn")
    private String reqOn;

    @SerializedName("remarks")
    private String remarks;

    /**
     * Read from the "status" key, separately from reqStatus and actualStatus; the three strings
     * are not tied to each other or to statusId by this class.
     */
    @SerializedName("status")
    private String status;


}
