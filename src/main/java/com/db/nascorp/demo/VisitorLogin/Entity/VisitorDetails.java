/*
 * Gson wrapper for the response's "data" object; its VisitorDetailsData in turn holds the Visitor.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

public class VisitorDetails {

    @SerializedName("data")
    private VisitorDetailsData data;

    public VisitorDetailsData getData() {
        return data;
    }

    public void setData(VisitorDetailsData data) {
        this.data = data;
    }
}
