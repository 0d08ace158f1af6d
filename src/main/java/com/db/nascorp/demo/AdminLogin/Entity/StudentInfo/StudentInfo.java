/*
 * Gson response wrapper that pairs an int status with a StudentInfoData payload under data. A
 * missing status reads as 0 and a missing payload as null, so check data before use.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentInfo implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private StudentInfoData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public StudentInfoData getData() {
        return data;
    }

    public void setData(StudentInfoData data) {
        this.data = data;
    }
}
