/*
 * Gson model of a fee summary: overall receivable, received and pending amounts as strings, plus
 * DetailsSummary breakdown rows under details. The top-level figures are read separately from the
 * rows, so nothing here sums the rows or checks them against the totals. A missing details key
 * leaves the list null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Summary implements Serializable {
    @SerializedName("receivable")
    private String receivable;
    @SerializedName("received")
    private String received;
    @SerializedName("pending")
    private String pending;
    @SerializedName("details")
    private List<DetailsSummary> details;

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public List<DetailsSummary> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsSummary> details) {
        this.details = details;
    }
}
