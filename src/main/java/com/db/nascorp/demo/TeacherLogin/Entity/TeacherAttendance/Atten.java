/*
 * Gson model of one period entry, used as the element type of MarkPeriodAttendance. It pairs five
 * boxed numeric ids (attId, clsId, secId, periodId, subId) with display strings for the date,
 * period, clsSec and subject. The ids stay null when absent, so code must check them before
 * unboxing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Atten implements Serializable {

    /**
     * attId is an Integer, so a missing key leaves it null, where an int would silently read 0.
     */
    @SerializedName("attId")
    private Integer attId;

    @SerializedName("clsId")
    private Integer clsId;

    @SerializedName("secId")
    private Integer secId;

    @SerializedName("periodId")
    private Integer periodId;

    @SerializedName("subId")
    private Integer subId;

    /**
     * The date is raw text. Grouping or sorting entries by date needs the caller to parse it.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("period")
    private String period;

    /**
     * clsSec is one display string kept next to the numeric clsId and secId. Code that needs ids
     * should read those fields rather than split this text.
     */
    @SerializedName("clsSec")
    private String clsSec;

    @SerializedName("subject")
    private String subject;

    public Integer getAttId() {
        return attId;
    }

    public void setAttId(Integer attId) {
        this.attId = attId;
    }

    public Integer getClsId() {
        return clsId;
    }

    public void setClsId(Integer clsId) {
        this.clsId = clsId;
    }

    public Integer getSecId() {
        return secId;
    }

    public void setSecId(Integer secId) {
        this.secId = secId;
    }

    public Integer getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Integer periodId) {
        this.periodId = periodId;
    }

    public Integer getSubId() {
        return subId;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
