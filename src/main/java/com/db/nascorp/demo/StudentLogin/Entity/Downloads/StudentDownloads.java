/*
 * Decodes a reply with a status string and a data array of Downloads items. When data is missing
 * Gson leaves it null, so callers must check it before iterating.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentDownloads implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<Downloads> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Downloads> getData() {
        return data;
    }

    public void setData(List<Downloads> data) {
        this.data = data;
    }
}
