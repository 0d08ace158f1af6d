/*
 * Gson wrapper that keeps only the AdmLessonPlanData object under the JSON key data. It is null
 * when that key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmLessonPlan implements Serializable {
    @SerializedName("data")
    private AdmLessonPlanData data;

    public AdmLessonPlanData getData() {
        return data;
    }

    public void setData(AdmLessonPlanData data) {
        this.data = data;
    }
}
