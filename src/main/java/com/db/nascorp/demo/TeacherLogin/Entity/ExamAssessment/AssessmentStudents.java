/*
 * Gson model for the assessment students reply; its "data" object maps to AssessmentStudentsData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentStudents implements Serializable {

    @SerializedName("data")
    private AssessmentStudentsData data;

    public AssessmentStudentsData getData() {
        return data;
    }

    public void setData(AssessmentStudentsData data) {
        this.data = data;
    }
}
