/*
 * Gson model holding one boxed Float array under data. Null JSON entries stay null elements in the
 * array.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubSummaryData implements Serializable {
    @SerializedName("data")
    private Float[] data;

    public Float[] getData() {
        return data;
    }

    public void setData(Float[] data) {
        this.data = data;
    }
}
