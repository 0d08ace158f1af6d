/*
 * Gathers one attendance result: a list of AbsentStudents, a StudentAttTotal and a list of
 * StudentAttSections, plus a date string, all filled by Gson from the annotated keys.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuAttenData implements Serializable{
    @SerializedName("absentees")
    private List<AbsentStudents> absentees;
    @SerializedName("total")
    private StudentAttTotal total;
    @SerializedName("sections")
    private List<StudentAttSections> sections;
    /**
     * The date stays a String with no parsing, so its format is whatever the JSON sends; the
     * accessors getmDateAtten and setmDateAtten keep the field's lower-case m.
     */
    @SerializedName("mDateAtten")
    private String mDateAtten;


    public String getmDateAtten() {
        return mDateAtten;
    }

    public void setmDateAtten(String mDateAtten) {
        this.mDateAtten = mDateAtten;
    }

    public List<AbsentStudents> getAbsentees() {
        return absentees;
    }

    public void setAbsentees(List<AbsentStudents> absentees) {
        this.absentees = absentees;
    }

    public StudentAttTotal getTotal() {
        return total;
    }

    public void setTotal(StudentAttTotal total) {
        this.total = total;
    }

    public List<StudentAttSections> getSections() {
        return sections;
    }

    public void setSections(List<StudentAttSections> sections) {
        this.sections = sections;
    }
}
