/*
 * Gson wrapper that keeps only the TaskManagementData object under the JSON key data. It is null
 * if that key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskManagement implements Serializable {
    @SerializedName("data")
    private TaskManagementData data;

    public TaskManagementData getData() {
        return data;
    }

    public void setData(TaskManagementData data) {
        this.data = data;
    }
}
