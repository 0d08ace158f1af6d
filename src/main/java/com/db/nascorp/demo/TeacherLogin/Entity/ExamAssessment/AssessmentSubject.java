/*
 * Gson model for the assessment subject reply; its "data" object maps to AssessmentSubjectData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentSubject implements Serializable {

    @SerializedName("data")
    private AssessmentSubjectData data;

    public AssessmentSubjectData getData() {
        return data;
    }

    public void setData(AssessmentSubjectData data) {
        this.data = data;
    }
}
