/*
 * Top-level salary slip reply. Gson reads only "data" into SalarySlipData, which stays null when
 * the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalarySlip implements Serializable {

    @SerializedName("data")
    private SalarySlipData data;

    public SalarySlipData getData() {
        return data;
    }

    public void setData(SalarySlipData data) {
        this.data = data;
    }
}
