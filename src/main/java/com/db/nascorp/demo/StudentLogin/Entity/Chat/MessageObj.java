/*
 * Decodes a reply with a status string and a data array, turning each array element into a
 * StudentMessages object. A missing data key leaves the list null rather than empty.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageObj implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<StudentMessages> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StudentMessages> getData() {
        return data;
    }

    public void setData(List<StudentMessages> data) {
        this.data = data;
    }
}
