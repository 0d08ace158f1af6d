/*
 * Response wrapper where "data" is a JSON array, decoded into a list with one LeaveBalanceData per
 * leave type. Gson leaves the list null if the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeaveBalance implements Serializable {

    @SerializedName("data")
    private List<LeaveBalanceData> data;

    public List<LeaveBalanceData> getData() {
        return data;
    }

    public void setData(List<LeaveBalanceData> data) {
        this.data = data;
    }
}
