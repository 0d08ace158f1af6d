/*
 * Decodes a reply with a status and a data array of StudentGroupsCommList entries.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentGroupsComm implements Serializable {
    /**
     * status is an int here, unlike the string status of the other replies, so checks must compare
     * numbers.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private List<StudentGroupsCommList> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StudentGroupsCommList> getData() {
        return data;
    }

    public void setData(List<StudentGroupsCommList> data) {
        this.data = data;
    }
}
