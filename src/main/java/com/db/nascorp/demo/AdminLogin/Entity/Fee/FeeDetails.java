/*
 * Gson response wrapper that pairs an integer status with a FeeDetailsData payload under data. A
 * missing status reads as 0, and a missing payload as null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDetails implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private FeeDetailsData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeDetailsData getData() {
        return data;
    }

    public void setData(FeeDetailsData data) {
        this.data = data;
    }
}
