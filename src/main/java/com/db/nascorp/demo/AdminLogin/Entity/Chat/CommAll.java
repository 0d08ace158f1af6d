/*
 * Serializable Gson wrapper whose only field holds the CommAllData object found under the JSON key
 * "data".
 */
package com.db.nascorp.demo.AdminLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommAll implements Serializable {
    @SerializedName("data")
    private CommAllData data;

    public CommAllData getData() {
        return data;
    }

    public void setData(CommAllData data) {
        this.data = data;
    }
}
