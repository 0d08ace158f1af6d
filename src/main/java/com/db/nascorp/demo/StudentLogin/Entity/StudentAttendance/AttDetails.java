/*
 * Gson model for one period's attendance entry: period, subject and status, all as raw strings. It
 * is Serializable, so whole instances can travel in an Intent or Bundle.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttDetails implements Serializable {

    @SerializedName("period")
    private String period;

    @SerializedName("subject")
    private String subject;

    /**
     * Free text from the server; no fixed set of values is enforced here.
     */
    @SerializedName("status")
    private String status;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
