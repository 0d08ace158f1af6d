/*
 * Serializable Gson wrapper whose only field holds the EmpAttnSummaryData object read from the
 * JSON key "data".
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttnSummary implements Serializable {
    @SerializedName("data")
    private EmpAttnSummaryData data;

    public EmpAttnSummaryData getData() {
        return data;
    }

    public void setData(EmpAttnSummaryData data) {
        this.data = data;
    }
}
