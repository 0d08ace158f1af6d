/*
 * Holds one library record parsed from JSON by Gson, which matches each key named in
 * @SerializedName to the field below it and fills fields by reflection, so the setters are only
 * needed by code that builds or edits records by hand. All six values stay as raw strings; no date
 * text is parsed here, so any comparison of due and issue dates must parse them first.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

public class LibraryCurrentlyIssued {

    @SerializedName("accessionNo")
    private String accessionNo;

    @SerializedName("title")
    private String title;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("type")
    private String type;

    @SerializedName("date")
    private String date;

    public String getAccessionNo() {
        return accessionNo;
    }

    public void setAccessionNo(String accessionNo) {
        this.accessionNo = accessionNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
