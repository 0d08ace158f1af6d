/*
 * Outer wrapper whose data key Gson decodes into StudentHomeWork; callers must check getData() for
 * null before going deeper.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeWork implements Serializable {
    @SerializedName("data")
    private StudentHomeWork data;

    public StudentHomeWork getData() {
        return data;
    }

    public void setData(StudentHomeWork data) {
        this.data = data;
    }
}
