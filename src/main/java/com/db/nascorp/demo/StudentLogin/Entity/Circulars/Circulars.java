/*
 * Wraps the data array of a circulars reply, decoding each element into StudentCircularData; data
 * stays null when the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Circulars;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Circulars implements Serializable {
    @SerializedName("data")
    private List<StudentCircularData> data;

    public List<StudentCircularData> getData() {
        return data;
    }

    public void setData(List<StudentCircularData> data) {
        this.data = data;
    }
}
