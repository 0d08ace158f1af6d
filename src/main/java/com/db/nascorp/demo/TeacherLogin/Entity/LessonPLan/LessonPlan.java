/*
 * Envelope that Gson fills from a response whose payload sits under the "data" key. The payload is
 * handed out as a LessonPlanData through getData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LessonPlan implements Serializable {

    @SerializedName("data")
    private LessonPlanData data;

    public LessonPlanData getData() {
        return data;
    }

    public void setData(LessonPlanData data) {
        this.data = data;
    }
}
