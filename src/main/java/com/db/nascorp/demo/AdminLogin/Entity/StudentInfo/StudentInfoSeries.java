/*
 * Gson model of one named series whose values arrive under data as a boxed Integer array. Null
 * JSON entries stay null and must be handled before unboxing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentInfoSeries implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("data")
    private Integer[] data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer[] getData() {
        return data;
    }

    public void setData(Integer[] data) {
        this.data = data;
    }
}
