/*
 * Splits student leave requests into three lists read from the "pending", "approved" and
 * "rejected" arrays. All three element types share the fields of Approved, so one rendering path
 * can handle entries from any list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyStudentLeaveData implements Serializable {

    /**
     * Any of the three lists stays null, not empty, when its key is missing. Check for null before
     * reading sizes or iterating.
     */
    @SerializedName("pending")
    private List<Pending> pending;

    @SerializedName("approved")
    private List<Approved> approved;

    @SerializedName("rejected")
    private List<Rejected> rejected;

    public List<Pending> getPending() {
        return pending;
    }

    public void setPending(List<Pending> pending) {
        this.pending = pending;
    }

    public List<Approved> getApproved() {
        return approved;
    }

    public void setApproved(List<Approved> approved) {
        this.approved = approved;
    }

    public List<Rejected> getRejected() {
        return rejected;
    }

    public void setRejected(List<Rejected> rejected) {
        this.rejected = rejected;
    }
}
