/*
 * Gson model for the data part of the assessment terms reply: a class object under "ayObj" and the
 * list of terms.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentTermsData implements Serializable {

    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Null when the reply has no "terms" array.
     */
    @SerializedName("terms")
    private List<Terms> terms;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Terms> getTerms() {
        return terms;
    }

    public void setTerms(List<Terms> terms) {
        this.terms = terms;
    }
}
