/*
 * Response wrapper whose "data" object Gson decodes into a MyStudentLeaveData. getData returns
 * null if the key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStudentLeave implements Serializable {

    @SerializedName("data")
    private MyStudentLeaveData data;

    public MyStudentLeaveData getData() {
        return data;
    }

    public void setData(MyStudentLeaveData data) {
        this.data = data;
    }
}
