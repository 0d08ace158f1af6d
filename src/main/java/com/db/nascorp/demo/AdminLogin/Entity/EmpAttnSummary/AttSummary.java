/*
 * Serializable Gson model pairing a status label with an integer count, both read straight from
 * JSON.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttSummary implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("count")
    private int count;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
