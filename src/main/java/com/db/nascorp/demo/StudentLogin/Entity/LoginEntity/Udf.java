/*
 * Holds several strings and one string array read from JSON keys, each behind a getter and setter
 * with no logic. Three of the keys contain spaces, and @SerializedName maps them onto legal Java
 * field names.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Udf implements Serializable {

    @SerializedName("oldAdmNo")
    private String oldAdmNo;
    @SerializedName("regNo")
    private String regNo;
    @SerializedName("microsoftId")
    private String microsoftId;

    @SerializedName("microsoftPwd")
    private String microsoftPwd;
    /**
     * The "Doc Recd" key must hold a JSON array. getDocRecd returns the stored array itself, so
     * edits made to it show through this object.
     */
    @SerializedName("Doc Recd")
    private String[] DocRecd;

    public String getOldAdmNo() {
        return oldAdmNo;
    }

    public void setOldAdmNo(String oldAdmNo) {
        this.oldAdmNo = oldAdmNo;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getMicrosoftId() {
        return microsoftId;
    }

    public void setMicrosoftId(String microsoftId) {
        this.microsoftId = microsoftId;
    }

    public String getMicrosoftPwd() {
        return microsoftPwd;
    }

    public void setMicrosoftPwd(String microsoftPwd) {
        this.microsoftPwd = microsoftPwd;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    /**
     * These setters assign the capitalised fields without "this.", which works because the
     * lowercase parameter names do not shadow them.
     */
    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    /**
     * Fields declared after the accessors are still mapped by Gson; only the annotation key
     * matters, not where the field sits.
     */
    @SerializedName("Issue Date")
    private String IssueDate;
    @SerializedName("Return Date")
    private String ReturnDate;

    public String[] getDocRecd() {
        return DocRecd;
    }

    public void setDocRecd(String[] docRecd) {
        DocRecd = docRecd;
    }
}
