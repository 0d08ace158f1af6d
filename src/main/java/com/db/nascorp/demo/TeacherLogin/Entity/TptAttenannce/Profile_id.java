/*
 * Gson model of a profile. name and enrollment_no stay strings, so an enrollment number keeps its
 * exact text, including letters or leading zeros. The "image" key maps to a nested Logo object,
 * whose own fields Gson fills in turn.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.db.nascorp.demo.StudentLogin.Entity.Logo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile_id implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("enrollment_no")
    private String enrollment_no;

    @SerializedName("image")
    private Logo image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollment_no() {
        return enrollment_no;
    }

    public void setEnrollment_no(String enrollment_no) {
        this.enrollment_no = enrollment_no;
    }

    public Logo getImage() {
        return image;
    }

    public void setImage(Logo image) {
        this.image = image;
    }
}
