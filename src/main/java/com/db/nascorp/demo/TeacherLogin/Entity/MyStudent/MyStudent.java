/*
 * Response wrapper that unwraps the "data" object of a student response into a StudentData.
 * getData returns null when that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStudent implements Serializable {

    @SerializedName("data")
    private StudentData data;

    public StudentData getData() {
        return data;
    }

    public void setData(StudentData data) {
        this.data = data;
    }
}
