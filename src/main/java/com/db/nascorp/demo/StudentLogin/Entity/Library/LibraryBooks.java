/*
 * One library book record with accessionNo, status, library, rack and title, each a string that
 * Gson reads from the key of the same name.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibraryBooks implements Serializable {

    /**
     * accessionNo is text, so values with leading zeros or letters keep their exact form.
     */
    @SerializedName("accessionNo")
    private String accessionNo;

    /**
     * status is free text, and no fixed set of values is checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("library")
    private String library;

    /**
     * rack and library are plain strings with no link between them checked here.
     */
    @SerializedName("rack")
    private String rack;

    @SerializedName("title")
    private String title;

    public String getAccessionNo() {
        return accessionNo;
    }

    public void setAccessionNo(String accessionNo) {
        this.accessionNo = accessionNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLibrary() {
        return library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public String getRack() {
        return rack;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
