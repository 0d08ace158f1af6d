/*
 * Gson model for the assessment terms reply; its "data" object maps to AssessmentTermsData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentTerms implements Serializable {

    @SerializedName("data")
    private AssessmentTermsData data;

    public AssessmentTermsData getData() {
        return data;
    }

    public void setData(AssessmentTermsData data) {
        this.data = data;
    }
}
