/*
 * A paid-fee block holding a total string and a list of FeePaidDetails. total comes straight from
 * the JSON and is not derived from the details, and details is null when absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaidFee implements Serializable {
    @SerializedName("total")
    private String total;
    @SerializedName("details")
    private List<FeePaidDetails> details;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FeePaidDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FeePaidDetails> details) {
        this.details = details;
    }
}
