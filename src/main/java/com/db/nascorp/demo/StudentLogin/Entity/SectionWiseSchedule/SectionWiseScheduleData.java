/*
 * Payload of the section-wise timetable: a list of sections, each with its own days, plus a list
 * of period definitions under "periods" that reuses WeeklySchedulePeriods.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionWiseScheduleData {

    @SerializedName("sections")
    private List<SectionData> sections;

    /**
     * Held once for all sections here, not inside each SectionData, so every section is read
     * against the same period list.
     */
    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    public List<SectionData> getSections() {
        return sections;
    }

    public void setSections(List<SectionData> sections) {
        this.sections = sections;
    }

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<WeeklySchedulePeriods> periods) {
        this.periods = periods;
    }
}
