/*
 * Carries three lists Gson reads from a remark reply: categories, types and the remarks
 * themselves, each returned and replaced by reference and null when its key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAdmRemarkData implements Serializable {
    @SerializedName("categories")
    private List<Master> categories;
    /**
     * Shares the Master element type with categories, so both lists hold entries of the same
     * shape.
     */
    @SerializedName("type")
    private List<Master> type;
    @SerializedName("remarks")
    private List<EmpRemarks> remarks;

    public List<Master> getCategories() {
        return categories;
    }

    public void setCategories(List<Master> categories) {
        this.categories = categories;
    }

    public List<Master> getType() {
        return type;
    }

    public void setType(List<Master> type) {
        this.type = type;
    }

    public List<EmpRemarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<EmpRemarks> remarks) {
        this.remarks = remarks;
    }
}
