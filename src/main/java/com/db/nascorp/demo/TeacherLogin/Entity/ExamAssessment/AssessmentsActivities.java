/*
 * Gson model for the assessment activities reply; its "data" object maps to
 * AssessmentsActivitiesClsSec.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentsActivities implements Serializable {

    @SerializedName("data")
    private AssessmentsActivitiesClsSec data;

    public AssessmentsActivitiesClsSec getData() {
        return data;
    }

    public void setData(AssessmentsActivitiesClsSec data) {
        this.data = data;
    }
}
