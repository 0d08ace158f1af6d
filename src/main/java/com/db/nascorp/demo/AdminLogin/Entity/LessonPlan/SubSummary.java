/*
 * Gson model that pairs an xAxis string array with a list of SubSummaryData entries under data,
 * each holding its own Float array. Any pairing of labels with values by position depends on the
 * server's order alone. The accessors keep the lowercase x of the key.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubSummary implements Serializable {
    @SerializedName("xAxis")
    private String[] xAxis;
    @SerializedName("data")
    private List<SubSummaryData> data;

    public String[] getxAxis() {
        return xAxis;
    }

    public void setxAxis(String[] xAxis) {
        this.xAxis = xAxis;
    }

    public List<SubSummaryData> getData() {
        return data;
    }

    public void setData(List<SubSummaryData> data) {
        this.data = data;
    }
}
