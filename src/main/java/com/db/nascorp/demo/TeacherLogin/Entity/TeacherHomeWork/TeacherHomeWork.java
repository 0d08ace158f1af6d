/*
 * Outer response object that Gson maps from JSON: its "data" object becomes a single TchHomeWork,
 * which callers reach through getData().
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherHomeWork implements Serializable {

    @SerializedName("data")
    private TchHomeWork data;

    public TchHomeWork getData() {
        return data;
    }

    public void setData(TchHomeWork data) {
        this.data = data;
    }
}
