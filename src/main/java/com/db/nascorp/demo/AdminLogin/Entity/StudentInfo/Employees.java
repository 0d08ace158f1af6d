/*
 * Gson model of one employee record whose ten fields are all strings read from JSON keys of the
 * same names, among them img, dob and the contact details. Nothing is parsed or validated, so
 * dates and phone numbers arrive exactly as the server formats them. Any missing key leaves its
 * field null. Serializable lets a whole record be passed between screens through an Intent or
 * Bundle.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employees implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    /**
     * Kept as whatever string the server sends; nothing here loads it or checks its form.
     */
    @SerializedName("img")
    private String img;
    @SerializedName("dept")
    private String dept;
    @SerializedName("dsgn")
    private String dsgn;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("address")
    private String address;
    /**
     * A raw date string with no format enforced, so display code sees the server's own layout.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("clsTeacher")
    private String clsTeacher;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDsgn() {
        return dsgn;
    }

    public void setDsgn(String dsgn) {
        this.dsgn = dsgn;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getClsTeacher() {
        return clsTeacher;
    }

    public void setClsTeacher(String clsTeacher) {
        this.clsTeacher = clsTeacher;
    }
}
