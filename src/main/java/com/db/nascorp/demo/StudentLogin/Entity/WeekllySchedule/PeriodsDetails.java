/*
 * Serializable Gson model for one entry of a period: a section name, subject text, employee text
 * and a key, all kept as plain strings. There is no logic beyond getters and setters, so whatever
 * the JSON sends is stored unchanged, and any key that is missing stays null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodsDetails implements Serializable {
    @SerializedName("secName")
    private String secName;
    @SerializedName("subject")
    private String subject;
    /**
     * subject and subjects are separate JSON keys with separate fields; Gson fills only the ones
     * present in the response.
     */
    @SerializedName("subjects")
    private String subjects;
    /**
     * Mapped as a single String, so Gson can parse this key only when its value is a JSON string
     * or null.
     */
    @SerializedName("employees")
    private String employees;

    @SerializedName("key")
    private String key;

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }


    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }


    public String getEmployees() {
        return employees;
    }

    public void setEmployees(String employees) {
        this.employees = employees;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
