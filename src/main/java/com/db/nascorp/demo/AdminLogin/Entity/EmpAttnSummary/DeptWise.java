/*
 * Serializable Gson model for a department name and its list of integer values from "attList".
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeptWise implements Serializable {
    @SerializedName("deptName")
    private String deptName;
    /**
     * A list of boxed Integers, so a null entry in the JSON array stays null.
     */
    @SerializedName("attList")
    private List<Integer> attList;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<Integer> getAttList() {
        return attList;
    }

    public void setAttList(List<Integer> attList) {
        this.attList = attList;
    }
}
