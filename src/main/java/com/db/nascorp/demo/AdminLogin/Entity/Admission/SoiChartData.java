/*
 * Serializable Gson model for one chart point: a name label and its numeric y value.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoiChartData implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * Stored as a float so fractional y values are kept; when the key is absent it stays 0.
     */
    @SerializedName("y")
    private float y;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
