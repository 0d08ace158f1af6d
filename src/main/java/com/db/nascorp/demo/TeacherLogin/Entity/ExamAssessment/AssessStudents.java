/*
 * Gson model for one student in an exam assessment list: photo, name, enrollment number, roll
 * number and a nested result object.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessStudents implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * The snake_case JSON keys are matched by same-named fields and accessors, so the annotations
     * and the field names must change together.
     */
    @SerializedName("enrollment_no")
    private String enrollment_no;

    /**
     * Kept as a string, so a non-numeric roll number is still read.
     */
    @SerializedName("roll_no")
    private String roll_no;

    /**
     * Nested AssesResult object, null when the student has no "result" in the reply.
     */
    @SerializedName("result")
    private AssesResult result;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public AssesResult getResult() {
        return result;
    }

    public void setResult(AssesResult result) {
        this.result = result;
    }
}
