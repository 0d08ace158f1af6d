/*
 * Serializable Gson model pairing a row name with an array of integers.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoiTable implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private int[] data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }
}
