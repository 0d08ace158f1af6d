/*
 * Gson maps the response's "data" object into an AllVisitorsData, exposed through a plain getter
 * and setter.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

public class AllVisitors {

    @SerializedName("data")
    private AllVisitorsData data;

    public AllVisitorsData getData() {
        return data;
    }

    public void setData(AllVisitorsData data) {
        this.data = data;
    }
}
