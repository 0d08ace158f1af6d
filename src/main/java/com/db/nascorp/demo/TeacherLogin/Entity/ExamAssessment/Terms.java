/*
 * Gson model of a term: a name plus the list of TermsActivities parsed from the "activities"
 * array.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Terms implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Gson leaves this list null, not empty, when the key is missing, so any loop over
     * getActivities needs a null check first.
     */
    @SerializedName("activities")
    private List<TermsActivities> activities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TermsActivities> getActivities() {
        return activities;
    }

    public void setActivities(List<TermsActivities> activities) {
        this.activities = activities;
    }
}
