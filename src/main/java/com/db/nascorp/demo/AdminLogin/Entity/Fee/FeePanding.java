/*
 * Gson model that pairs a categories string array with a list of FeePandingData entries under
 * data. The two are separate arrays, so any match between a category and an entry position relies
 * only on the server's order.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeePanding implements Serializable {
    @SerializedName("categories")
    private String[] categories;
    @SerializedName("data")
    private List<FeePandingData> data;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<FeePandingData> getData() {
        return data;
    }

    public void setData(List<FeePandingData> data) {
        this.data = data;
    }
}
