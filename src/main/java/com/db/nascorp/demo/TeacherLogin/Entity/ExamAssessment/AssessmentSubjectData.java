/*
 * Gson model for the data part of the assessment subject reply, pairing a class object with the
 * list of subjects available for assessment.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentSubjectData implements Serializable {

    /**
     * The "ayObj" key is read as a Classes object with id, name and sections.
     */
    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Reuses the Subjects type from the homework entities, so changes to that class also change
     * how this reply is read.
     */
    @SerializedName("subjects")
    private List<Subjects> subjects;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Subjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subjects> subjects) {
        this.subjects = subjects;
    }
}
