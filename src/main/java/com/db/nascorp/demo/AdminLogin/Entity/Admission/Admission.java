/*
 * Serializable Gson wrapper whose only field holds the AdmissionData object read from the JSON key
 * "data".
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Admission implements Serializable {
    @SerializedName("data")
    private AdmissionData data;

    public AdmissionData getData() {
        return data;
    }

    public void setData(AdmissionData data) {
        this.data = data;
    }
}
