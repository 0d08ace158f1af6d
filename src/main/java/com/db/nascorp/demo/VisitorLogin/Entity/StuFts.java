/*
 * Gson maps the response's "data" object into a StuFtsData, exposed through a plain getter and
 * setter.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

public class StuFts {

    @SerializedName("data")
    private StuFtsData data;

    public StuFtsData getData() {
        return data;
    }

    public void setData(StuFtsData data) {
        this.data = data;
    }
}
