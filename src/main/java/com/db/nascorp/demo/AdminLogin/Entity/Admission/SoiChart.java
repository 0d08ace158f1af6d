/*
 * Serializable Gson model for a titled chart. Its data list holds SoiChartData points, each a name
 * paired with a y value.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SoiChart implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private List<SoiChartData> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SoiChartData> getData() {
        return data;
    }

    public void setData(List<SoiChartData> data) {
        this.data = data;
    }
}
