/*
 * Gson holder for the list under the "remarks" key; getRemarks returns null when that key is
 * missing from the JSON.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemarkData {

    @SerializedName("remarks")
    private List<Remarks> remarks;

    public List<Remarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<Remarks> remarks) {
        this.remarks = remarks;
    }
}
