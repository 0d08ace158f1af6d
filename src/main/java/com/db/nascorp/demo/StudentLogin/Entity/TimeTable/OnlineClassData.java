/*
 * Payload for one day of online classes: the date string and the list of periods scheduled on it.
 * The list is null when "periods" is missing from the reply.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineClassData {

    @SerializedName("date")
    private String date;

    @SerializedName("periods")
    private List<Periods> periods;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Periods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<Periods> periods) {
        this.periods = periods;
    }
}
