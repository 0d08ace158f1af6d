/*
 * Gson maps the response's "data" object into a VisitorSpinMastersData, exposed through a plain
 * getter and setter.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

public class VisitorSpinMasters {

    @SerializedName("data")
    private VisitorSpinMastersData data;

    public VisitorSpinMastersData getData() {
        return data;
    }

    public void setData(VisitorSpinMastersData data) {
        this.data = data;
    }
}
