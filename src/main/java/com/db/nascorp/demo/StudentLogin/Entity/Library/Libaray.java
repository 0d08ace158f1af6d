/*
 * Decodes a reply with a status string and a data list of LibraryCurrentlyIssued entries. Unlike
 * the other types here it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Libaray {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<LibraryCurrentlyIssued> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LibraryCurrentlyIssued> getData() {
        return data;
    }

    public void setData(List<LibraryCurrentlyIssued> data) {
        this.data = data;
    }
}
