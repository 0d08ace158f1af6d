/*
 * Gson model for one fee concession or waiver record, with the student details, the concession
 * type, component, period, amount and validity range, the remarks, and who decided it and when.
 * Each field maps from the key of the same name, and the setters let callers change values after
 * parsing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Concessions implements Serializable {

    /**
     * Boxed Integer, so a missing "id" stays null, while statusId below falls back to 0.
     */
    @SerializedName("id")
    private Integer id;

    /**
     * A primitive int that defaults to 0 when the key is absent; this class gives the numbers no
     * meaning.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("stuName")
    private String stuName;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    @SerializedName("conType")
    private String conType;

    /**
     * The JSON key is "componentl" exactly as spelled, so renaming it in the annotation would stop
     * the value being read.
     */
    @SerializedName("componentl")
    private String componentl;

    @SerializedName("period")
    private String period;

    /**
     * The amount is kept as text, so no arithmetic or rounding happens in this model.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * "from" and "upTo" are raw date strings from the server and are not parsed here.
     */
    @SerializedName("from")
    private String from;

    @SerializedName("upTo")
    private String upTo;

    @SerializedName("remarks")
    private String remarks;

    /**
     * appRejBy and appRejOn stay null until the server sends a decision for the record.
     */
    @SerializedName("appRejBy")
    private String appRejBy;

    @SerializedName("appRejOn")
    private String appRejOn;

    /**
     * Read from the "selected" key, false when absent, and changeable locally through setSelected
     * after parsing.
     */
    @SerializedName("selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getComponentl() {
        return componentl;
    }

    public void setComponentl(String componentl) {
        this.componentl = componentl;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUpTo() {
        return upTo;
    }

    public void setUpTo(String upTo) {
        this.upTo = upTo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
