/*
 * Gson model of a fee collection: an overall total and fine as strings, plus a list of
 * FeeCollectionDetails rows under details. The list is null, not empty, when the details key is
 * absent, so check it for null before iterating.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeCollection implements Serializable {
    @SerializedName("total")
    private String total;
    @SerializedName("fine")
    private String fine;
    @SerializedName("details")
    private List<FeeCollectionDetails> details;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public List<FeeCollectionDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FeeCollectionDetails> details) {
        this.details = details;
    }
}
