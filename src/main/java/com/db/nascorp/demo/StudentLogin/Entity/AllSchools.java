/*
 * Holds the list that Gson maps from a response's data array of AllSchool entries; the list is
 * null if the field is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllSchools implements Serializable {
    @SerializedName("data")
    private List<AllSchool> data;

    public List<AllSchool> getData() {
        return data;
    }

    public void setData(List<AllSchool> data) {
        this.data = data;
    }
}
