/*
 * Response wrapper that maps the "data" object onto a TeacherAttenData. getData returns null when
 * that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherAtten implements Serializable {

    @SerializedName("data")
    private TeacherAttenData data;

    public TeacherAttenData getData() {
        return data;
    }

    public void setData(TeacherAttenData data) {
        this.data = data;
    }
}
