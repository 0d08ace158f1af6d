/*
 * Gson maps the reply's status, err and data keys onto these fields, and a key missing from the
 * JSON leaves its field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyLeave implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("err")
    private String err;
    /**
     * Java serialization of this object also needs StudentLeaveData to be Serializable.
     */
    @SerializedName("data")
    private StudentLeaveData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public StudentLeaveData getData() {
        return data;
    }

    public void setData(StudentLeaveData data) {
        this.data = data;
    }
}
