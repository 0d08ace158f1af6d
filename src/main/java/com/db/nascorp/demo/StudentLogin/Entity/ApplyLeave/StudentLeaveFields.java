/*
 * Holds five string fields that Gson reads from or writes to the JSON keys fromDate, toDate,
 * reason, by and st. The dates are plain strings, so no date format is checked here and any text
 * passes through unchanged.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentLeaveFields implements Serializable {
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("reason")
    private String reason;
    /**
     * The annotation, not the field name, fixes the JSON key, so these Java fields can be renamed
     * without changing the keys on the wire.
     */
    @SerializedName("by")
    private String by;
    @SerializedName("st")
    private String st;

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

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
