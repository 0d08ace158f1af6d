/*
 * Gson fills the three fields from the annotated JSON keys; callers then read one today object,
 * one pending object and a list of collection entries through plain getters.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeDetailsData implements Serializable{
    @SerializedName("today")
    private FeeToday today;
    @SerializedName("pending")
    private FeePanding pending;
    @SerializedName("totalCollection")
    private List<TotalCollection> totalCollection;

    public FeeToday getToday() {
        return today;
    }

    public void setToday(FeeToday today) {
        this.today = today;
    }

    public FeePanding getPending() {
        return pending;
    }

    public void setPending(FeePanding pending) {
        this.pending = pending;
    }

    /**
     * Returns the stored list itself, not a copy, and null if the JSON had no totalCollection key.
     */
    public List<TotalCollection> getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(List<TotalCollection> totalCollection) {
        this.totalCollection = totalCollection;
    }
}
