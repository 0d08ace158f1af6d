/*
 * Gson model for one student in the birthday list, with name, photo, class, section, enrollment
 * number and date of birth, all mapped from string keys of the same names.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Birthday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentsData implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Holds the image address exactly as sent; nothing here loads or checks it.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * Kept as a string, so leading zeros or letters in the number survive.
     */
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * The date of birth stays the raw server string; no date parsing or formatting happens in this
     * class.
     */
    @SerializedName("dob")
    private String dob;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
