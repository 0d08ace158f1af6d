/*
 * Outer Gson reply for the weekly timetable; its payload sits under "data" and is null when that
 * key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

public class WeeklySchedule {

    @SerializedName("data")
    private WeeklyScheduleData data;

    public WeeklyScheduleData getData() {
        return data;
    }

    public void setData(WeeklyScheduleData data) {
        this.data = data;
    }
}
