/*
 * Reduced attendance row with only id, status_id and remarks, the same keys StudentAttendance uses
 * for those values. Gson by default leaves null fields out when it serializes, so an unset remarks
 * field produces no "remarks" key at all.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendanceJson implements Serializable {

    /**
     * Boxed Integer, so a missing id stays null rather than 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("status_id")
    private String status_id;

    @SerializedName("remarks")
    private String remarks;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
