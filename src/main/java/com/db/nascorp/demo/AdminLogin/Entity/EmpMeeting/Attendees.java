/*
 * Serializable Gson model for one meeting attendee: ids, name, employee code, department, status,
 * remarks from the employee and from the host, and a selected flag.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendees implements Serializable {
    /**
     * The ids and statusId are boxed Integers, so any key absent from the JSON leaves them null
     * rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * The getter and setter are spelled getmId and setmId, with a lowercase m.
     */
    @SerializedName("mId")
    private Integer mId;
    @SerializedName("name")
    private String name;
    @SerializedName("empCode")
    private String empCode;
    @SerializedName("dept")
    private String dept;
    @SerializedName("statusId")
    private Integer statusId;
    /**
     * The employee's remarks and the host's remarks are held separately, each from its own JSON
     * key.
     */
    @SerializedName("empRemarks")
    private String empRemarks;
    @SerializedName("hostRemarks")
    private String hostRemarks;
    /**
     * Read from the JSON key "selected" and false when the key is absent; setSelected also lets
     * app code change it after parsing.
     */
    @SerializedName("selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getmId() {
        return mId;
    }

    public void setmId(Integer mId) {
        this.mId = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getEmpRemarks() {
        return empRemarks;
    }

    public void setEmpRemarks(String empRemarks) {
        this.empRemarks = empRemarks;
    }

    public String getHostRemarks() {
        return hostRemarks;
    }

    public void setHostRemarks(String hostRemarks) {
        this.hostRemarks = hostRemarks;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
