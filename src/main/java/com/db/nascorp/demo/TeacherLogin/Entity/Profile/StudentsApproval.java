/*
 * Describes one student record with name, class-section text, date, old and new image values and
 * enrollment number, all as strings, plus a numeric id. Gson fills the fields from the annotated
 * keys, and the getters and setters perform no parsing or checks.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentsApproval implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("clsSec")
    private String clsSec;

    /**
     * date is kept as text exactly as received, so any comparison or reformatting must parse it
     * first.
     */
    @SerializedName("date")
    private String date;

    /**
     * oldImg and newImg are plain strings; nothing here loads, checks or resolves them.
     */
    @SerializedName("oldImg")
    private String oldImg;

    @SerializedName("newImg")
    private String newImg;

    /**
     * enrollmentNo is text, so leading zeros or letters are kept as sent; id is an int and reads 0
     * if its key is missing.
     */
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("id")
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOldImg() {
        return oldImg;
    }

    public void setOldImg(String oldImg) {
        this.oldImg = oldImg;
    }

    public String getNewImg() {
        return newImg;
    }

    public void setNewImg(String newImg) {
        this.newImg = newImg;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
