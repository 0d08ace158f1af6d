/*
 * Gson model of the student inside each StudentAttendance row: a name, a string enrollment number
 * and a photo object. Java serialization of an instance also needs Logo to be Serializable
 * whenever img is set.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.db.nascorp.demo.StudentLogin.Entity.Logo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Student implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * img is a Logo object here, while Students.img is a string. Sending a plain string under this
     * key makes Gson throw.
     */
    @SerializedName("img")
    private Logo img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public Logo getImg() {
        return img;
    }

    public void setImg(Logo img) {
        this.img = img;
    }
}
