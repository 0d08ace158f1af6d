/*
 * Wraps the data array of a groups reply as a List of StdGroup, left null when the reply has no
 * data key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentGroups implements Serializable {
    @SerializedName("data")
    private List<StdGroup> data;

    public List<StdGroup> getData() {
        return data;
    }

    public void setData(List<StdGroup> data) {
        this.data = data;
    }
}
