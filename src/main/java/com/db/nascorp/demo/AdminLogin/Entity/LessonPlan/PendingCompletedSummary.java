/*
 * Gson wrapper that holds a list of PendingCompletedData entries under data. The list is null, not
 * empty, when the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PendingCompletedSummary implements Serializable {
    @SerializedName("data")
    private List<PendingCompletedData> data;

    public List<PendingCompletedData> getData() {
        return data;
    }

    public void setData(List<PendingCompletedData> data) {
        this.data = data;
    }
}
