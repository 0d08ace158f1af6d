/*
 * Holds employee attendance summary data parsed by Gson, with each list bound to its JSON key. The
 * getters and setters return and replace the stored list reference as is, and a key absent from
 * the JSON leaves its list null rather than empty, so callers check for null before iterating.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAttnSummaryData implements Serializable {
    @SerializedName("summary")
    private List<AttSummary> summary;
    @SerializedName("attDetails")
    private List<EmpAttDetails> attDetails;
    @SerializedName("allStatuses")
    private List<AllStatuses> allStatuses;
    @SerializedName("deptWise")
    private List<DeptWise> deptWise;
    /**
     * Plain strings, unlike the object lists around it, so no nested fields are parsed for these
     * entries.
     */
    @SerializedName("statusList")
    private List<String> statusList;
    /**
     * Uses the same AllStatuses element type as allStatuses, so each leave type is parsed with the
     * same fields as a status entry.
     */
    @SerializedName("leaveTypes")
    private List<AllStatuses> leaveTypes;

    public List<AllStatuses> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<AllStatuses> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public List<AttSummary> getSummary() {
        return summary;
    }

    public void setSummary(List<AttSummary> summary) {
        this.summary = summary;
    }

    public List<EmpAttDetails> getAttDetails() {
        return attDetails;
    }

    public void setAttDetails(List<EmpAttDetails> attDetails) {
        this.attDetails = attDetails;
    }

    public List<AllStatuses> getAllStatuses() {
        return allStatuses;
    }

    public void setAllStatuses(List<AllStatuses> allStatuses) {
        this.allStatuses = allStatuses;
    }

    public List<DeptWise> getDeptWise() {
        return deptWise;
    }

    public void setDeptWise(List<DeptWise> deptWise) {
        this.deptWise = deptWise;
    }
}
