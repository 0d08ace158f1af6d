/*
 * Gson wrapper that keeps only the StuAttenData object under the JSON key data. It is null when
 * that key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuAtten implements Serializable {
    @SerializedName("data")
    private StuAttenData data;

    public StuAttenData getData() {
        return data;
    }

    public void setData(StuAttenData data) {
        this.data = data;
    }
}
