/*
 * One due-fee block decoded from JSON, made of a due date, a total and a list of FeeDueDetails
 * lines.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DueFee implements Serializable {
    @SerializedName("dueDate")
    private String dueDate;
    /**
     * total is a string copied from the JSON and is not computed from details, so nothing checks
     * it against the sum of their amounts.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("details")
    private List<FeeDueDetails> details;

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FeeDueDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FeeDueDetails> details) {
        this.details = details;
    }
}
