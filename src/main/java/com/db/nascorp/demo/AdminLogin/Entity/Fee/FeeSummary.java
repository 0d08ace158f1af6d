/*
 * Gson fills three nested objects from the summary, asOnDate and collection keys; each getter
 * returns its object as stored, or null if the key was absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializing this object also writes the three nested objects, so their types must be
 * Serializable too.
 */
public class FeeSummary implements Serializable {
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("asOnDate")
    private AsOnDate asOnDate;
    @SerializedName("collection")
    private FeeCollection collection;

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public AsOnDate getAsOnDate() {
        return asOnDate;
    }

    public void setAsOnDate(AsOnDate asOnDate) {
        this.asOnDate = asOnDate;
    }

    public FeeCollection getCollection() {
        return collection;
    }

    public void setCollection(FeeCollection collection) {
        this.collection = collection;
    }


}
