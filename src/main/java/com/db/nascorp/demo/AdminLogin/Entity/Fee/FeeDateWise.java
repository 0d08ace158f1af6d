/*
 * Gson response wrapper that pairs an integer status code with a FeeToday payload under data. A
 * missing status reads as 0, and a missing payload as null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDateWise implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private FeeToday data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeToday getData() {
        return data;
    }

    public void setData(FeeToday data) {
        this.data = data;
    }
}
