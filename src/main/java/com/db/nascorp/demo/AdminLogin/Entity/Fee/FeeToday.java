/*
 * Gson model of a total string and a FeeModes object under modes. FeeDateWise carries it as its
 * data, and modes is null when its key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeToday implements Serializable {
    @SerializedName("total")
    private String total;
    @SerializedName("modes")
    private FeeModes modes;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public FeeModes getModes() {
        return modes;
    }

    public void setModes(FeeModes modes) {
        this.modes = modes;
    }
}
