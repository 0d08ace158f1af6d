/*
 * Holds one student row of a transport attendance list: an id, remarks, pick and drop stops, pick
 * and drop statuses, and a nested Student_id object, all mapped by Gson from snake_case JSON keys.
 * Two booleans, studentSelect and show, also come from JSON keys and have setters, so callers can
 * change them on a row after parsing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuList implements Serializable {
    /**
     * Primitive booleans default to false when the response omits the key, unlike the object
     * fields below, which stay null.
     */
    @SerializedName("studentSelect")
    private boolean studentSelect;
    @SerializedName("show")
    private boolean show;

    public boolean isStudentSelect() {
        return studentSelect;
    }

    public void setStudentSelect(boolean studentSelect) {
        this.studentSelect = studentSelect;
    }


    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @SerializedName("id")
    private Integer id;
    @SerializedName("remarks")
    private String remarks;
    /**
     * The stops and statuses all reuse Route_id, so a stop entry and a status entry parse with the
     * same field layout; only the key shows which one a field holds.
     */
    @SerializedName("pick_stop_id")
    private Route_id pick_stop_id;
    @SerializedName("drop_stop_id")
    private Route_id drop_stop_id;
    @SerializedName("student_id")
    private Student_id student_id;
    @SerializedName("pick_status_id")
    private Route_id pick_status_id;
    @SerializedName("drop_status_id")
    private Route_id drop_status_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Route_id getPick_stop_id() {
        return pick_stop_id;
    }

    public void setPick_stop_id(Route_id pick_stop_id) {
        this.pick_stop_id = pick_stop_id;
    }

    public Route_id getDrop_stop_id() {
        return drop_stop_id;
    }

    public void setDrop_stop_id(Route_id drop_stop_id) {
        this.drop_stop_id = drop_stop_id;
    }

    public Student_id getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Student_id student_id) {
        this.student_id = student_id;
    }

    public Route_id getPick_status_id() {
        return pick_status_id;
    }

    public void setPick_status_id(Route_id pick_status_id) {
        this.pick_status_id = pick_status_id;
    }

    public Route_id getDrop_status_id() {
        return drop_status_id;
    }

    public void setDrop_status_id(Route_id drop_status_id) {
        this.drop_status_id = drop_status_id;
    }
}
