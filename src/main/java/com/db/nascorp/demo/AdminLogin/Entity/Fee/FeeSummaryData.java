/*
 * Gson response wrapper with an integer status and a FeeSummary payload under data. Missing keys
 * give a status of 0 and a null data, so check data before use.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeSummaryData implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private FeeSummary data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeSummary getData() {
        return data;
    }

    public void setData(FeeSummary data) {
        this.data = data;
    }
}
