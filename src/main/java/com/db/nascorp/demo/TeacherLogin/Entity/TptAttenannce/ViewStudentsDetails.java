/*
 * Outer response object: Gson maps its "data" object onto one ViewStudentsDetailsData, which
 * callers reach through getData() and can replace with setData().
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewStudentsDetails implements Serializable {

    @SerializedName("data")
    private ViewStudentsDetailsData data;

    public ViewStudentsDetailsData getData() {
        return data;
    }

    public void setData(ViewStudentsDetailsData data) {
        this.data = data;
    }
}
