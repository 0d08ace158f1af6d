/*
 * Outer Gson reply for the section-wise timetable; the payload object sits under "data" and is
 * null when that key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.google.gson.annotations.SerializedName;

public class SectionWiseSchedule {

    @SerializedName("data")
    private SectionWiseScheduleData data;

    public SectionWiseScheduleData getData() {
        return data;
    }

    public void setData(SectionWiseScheduleData data) {
        this.data = data;
    }
}
