/*
 * Gson model of one leave application row. It holds identifiers, a leave type, a date range where
 * each end has its own type string, the reason texts, a numeric stId next to a status string, who
 * decided and when, and an attachment object. Every date and time is kept as a raw string. Java
 * serialization of an instance also needs Logo to be Serializable whenever attachment is set.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.db.nascorp.demo.StudentLogin.Entity.Logo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfLeaveData implements Serializable {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * empId is text, not a number, so ids with leading zeros or letters keep their exact form.
     */
    @SerializedName("empId")
    private String empId;

    @SerializedName("emp")
    private String emp;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    /**
     * The range start as raw text. It pairs with fromType, just as to pairs with toType; nothing
     * here checks that from comes before to.
     */
    @SerializedName("from")
    private String from;

    @SerializedName("fromType")
    private String fromType;

    @SerializedName("to")
    private String to;

    @SerializedName("toType")
    private String toType;

    /**
     * rsn and desc are two separate text values from the JSON, kept side by side without being
     * merged.
     */
    @SerializedName("rsn")
    private String rsn;

    @SerializedName("desc")
    private String desc;

    /**
     * stId is a primitive int that sits next to the status string. A missing stId reads as 0,
     * while a missing status reads as null.
     */
    @SerializedName("stId")
    private int stId;

    @SerializedName("status")
    private String status;

    @SerializedName("appliedOn")
    private String appliedOn;

    /**
     * appRejBy and appRejOn are set together only by the JSON. The model does not tie them to any
     * status value.
     */
    @SerializedName("appRejBy")
    private String appRejBy;

    @SerializedName("appRejOn")
    private String appRejOn;

    /**
     * Must be a JSON object, because the type is Logo reused from the StudentLogin package. A
     * plain string under "attachment" makes Gson throw.
     */
    @SerializedName("attachment")
    private Logo attachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getRsn() {
        return rsn;
    }

    public void setRsn(String rsn) {
        this.rsn = rsn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStId() {
        return stId;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppliedOn() {
        return appliedOn;
    }

    public void setAppliedOn(String appliedOn) {
        this.appliedOn = appliedOn;
    }

    public String getAppRejBy() {
        return appRejBy;
    }

    public void setAppRejBy(String appRejBy) {
        this.appRejBy = appRejBy;
    }

    public String getAppRejOn() {
        return appRejOn;
    }

    public void setAppRejOn(String appRejOn) {
        this.appRejOn = appRejOn;
    }

    public Logo getAttachment() {
        return attachment;
    }

    public void setAttachment(Logo attachment) {
        this.attachment = attachment;
    }
}
