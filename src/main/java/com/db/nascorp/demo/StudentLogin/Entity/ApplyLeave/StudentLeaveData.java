package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model Class to represents JSONObject holding the list of student leaves
 */

public class StudentLeaveData implements Serializable {
    /**
     * This is null, not an empty list, when the response omits the leaves key.
     */
    @SerializedName("leaves")
    List<StudentLeaveFields> leaves;

    public List<StudentLeaveFields> getLeaves() {
        return leaves;
    }

    public void setLeaves(List<StudentLeaveFields> leaves) {
        this.leaves = leaves;
    }
}
