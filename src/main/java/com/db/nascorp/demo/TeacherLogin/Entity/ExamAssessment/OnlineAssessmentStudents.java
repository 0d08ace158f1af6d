/*
 * Splits assessment students into active and inactive lists of AssessStudents, filled by Gson from
 * the keys of the same names. Either list stays null if its key is absent, so check before
 * looping.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineAssessmentStudents implements Serializable {

    @SerializedName("active")
    private List<AssessStudents> active;

    @SerializedName("inactive")
    private List<AssessStudents> inactive;

    public List<AssessStudents> getInactive() {
        return inactive;
    }

    public void setInactive(List<AssessStudents> inactive) {
        this.inactive = inactive;
    }

    public List<AssessStudents> getActive() {
        return active;
    }

    public void setActive(List<AssessStudents> active) {
        this.active = active;
    }
}
