/*
 * Response wrapper whose single "data" member Gson decodes into a MyAllStudentsData. getData
 * returns null if the key was absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAllStudents implements Serializable {

    @SerializedName("data")
    private MyAllStudentsData data;

    public MyAllStudentsData getData() {
        return data;
    }

    public void setData(MyAllStudentsData data) {
        this.data = data;
    }
}
