/*
 * Holds one result record for a student against an activity, as bound from JSON by Gson, which
 * fills the annotated fields directly by reflection rather than through the setters. The getters
 * and setters only read and write those fields, with no checks or conversion.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssesResult implements Serializable {

    /**
     * Marks are kept as text, so any numeric use must parse them first; a missing or JSON null key
     * leaves the field null.
     */
    @SerializedName("marks")
    private String marks;

    /**
     * Boxed Integer ids stay null, not zero, when the key is absent, so unboxing one into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("activity_id")
    private Integer activity_id;

    @SerializedName("student_id")
    private Integer student_id;

    @SerializedName("id")
    private Integer id;

    /**
     * Gson builds these nested objects from JSON objects under their keys; Java serialization of
     * this class also needs their types to be Serializable.
     */
    @SerializedName("grade_id")
    private Grade_id grade_id;

    @SerializedName("ab_id")
    private Ab_id ab_id;

    @SerializedName("remarks")
    private String remarks;

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Grade_id getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(Grade_id grade_id) {
        this.grade_id = grade_id;
    }

    public Ab_id getAb_id() {
        return ab_id;
    }

    public void setAb_id(Ab_id ab_id) {
        this.ab_id = ab_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
