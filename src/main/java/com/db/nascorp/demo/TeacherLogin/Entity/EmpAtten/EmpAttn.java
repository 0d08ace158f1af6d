/*
 * Gson model for the employee attendance reply; its "data" object maps to EmpAttnData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttn implements Serializable {

    @SerializedName("data")
    private EmpAttnData data;

    public EmpAttnData getData() {
        return data;
    }

    public void setData(EmpAttnData data) {
        this.data = data;
    }
}
