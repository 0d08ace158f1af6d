/*
 * Gson model for an employee's own attendance request reply; its "data" object maps to
 * EmpAttnRequestSelfData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttnRequestSelf implements Serializable {

    @SerializedName("data")
    private EmpAttnRequestSelfData data;

    public EmpAttnRequestSelfData getData() {
        return data;
    }

    public void setData(EmpAttnRequestSelfData data) {
        this.data = data;
    }
}
