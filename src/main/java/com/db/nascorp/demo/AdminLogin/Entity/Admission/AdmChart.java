/*
 * Serializable Gson model for a chart: a title, an array of x-axis labels and an array of integer
 * values.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmChart implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("xAxis")
    private String[] xAxis;
    @SerializedName("data")
    private int[] data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter is spelled getxAxis, with a lowercase x, and callers must use that exact name.
     */
    public String[] getxAxis() {
        return xAxis;
    }

    public void setxAxis(String[] xAxis) {
        this.xAxis = xAxis;
    }

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }
}
