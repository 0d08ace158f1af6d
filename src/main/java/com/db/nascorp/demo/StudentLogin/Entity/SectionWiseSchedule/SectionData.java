/*
 * Gson model for one section's timetable: the section label under "sec" and its per-day entries.
 * It reuses the Days type from the weekly schedule package, so both timetables share one day
 * shape.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.Days;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionData {

    @SerializedName("sec")
    private String sec;

    @SerializedName("days")
    private List<Days> days;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public List<Days> getDays() {
        return days;
    }

    public void setDays(List<Days> days) {
        this.days = days;
    }
}
