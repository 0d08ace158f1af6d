/*
 * Serializable Gson model of a candidate's basic details: name, image, mobile number, date of
 * birth, gender and address. Each is kept as the raw string from its JSON key.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CndId implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * A string, not image data; turning it into a picture is left to whoever reads it.
     */
    @SerializedName("image")
    private String image;

    /**
     * Kept as a string, so leading zeros and symbols such as a plus sign stay as sent.
     */
    @SerializedName("mobile_no")
    private String mobile_no;

    /**
     * No date parsing happens here; the format is whatever the server sends.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
