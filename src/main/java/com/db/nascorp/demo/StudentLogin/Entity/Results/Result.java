/*
 * Gson model for one result entry: section and session strings, a numeric roll number and the list
 * of reports under "reports".
 */
package com.db.nascorp.demo.StudentLogin.Entity.Results;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("section")
    private String section;

    @SerializedName("session")
    private String session;

    /**
     * A primitive int, so a missing or null "rollNo" leaves it at 0 rather than null; callers
     * cannot tell that apart from a real roll number of 0.
     */
    @SerializedName("rollNo")
    private int rollNo;

    @SerializedName("reports")
    private List<Report> reports;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getRollNo() {
        return rollNo;
    }

    public void setRollNo(int rollNo) {
        this.rollNo = rollNo;
    }

    public List<Report> getReports() {
        return reports;
    }

    public void setReports(List<Report> reports) {
        this.reports = reports;
    }
}
