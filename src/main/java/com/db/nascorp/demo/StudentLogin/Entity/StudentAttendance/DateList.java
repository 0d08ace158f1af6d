/*
 * Serializable Gson model pairing a date string with the value under the short key "ca"; both stay
 * strings exactly as received.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateList implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("ca")
    private String ca;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }
}
