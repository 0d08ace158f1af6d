/*
 * Carries the data for entering assessment results for a group of students: an editable flag, an
 * entry type, the abCases and grades option lists, and the students split into active and inactive
 * lists through OnlineAssessmentStudents. Gson sets the fields from the matching JSON keys, and
 * the accessors are plain reads and writes.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentStudentsData implements Serializable {

    /**
     * Primitive fields default to false and 0 when their keys are absent, so a missing value
     * cannot be told apart from a sent false or 0.
     */
    @SerializedName("editable")
    private boolean editable;

    @SerializedName("ayObj")
    private Classes ayObj;

    @SerializedName("entryType")
    private int entryType;

    /**
     * Lists stay null rather than empty when the key is missing, so callers should check before
     * iterating.
     */
    @SerializedName("abCases")
    private List<AbCases> abCases;

    @SerializedName("grades")
    private List<Grades> grades;

    @SerializedName("students")
    private OnlineAssessmentStudents students;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public OnlineAssessmentStudents getStudents() {
        return students;
    }

    public void setStudents(OnlineAssessmentStudents students) {
        this.students = students;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<AbCases> getAbCases() {
        return abCases;
    }

    public void setAbCases(List<AbCases> abCases) {
        this.abCases = abCases;
    }

    public List<Grades> getGrades() {
        return grades;
    }

    public void setGrades(List<Grades> grades) {
        this.grades = grades;
    }
}
