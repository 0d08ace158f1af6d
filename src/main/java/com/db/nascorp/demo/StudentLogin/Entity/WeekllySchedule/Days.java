/*
 * Serializable Gson model for one day of a timetable: its name and the periods on it. Both the
 * weekly and the section-wise schedules use it, so a change here affects both.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Days implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("periods")
    private List<PeriodsDetails> periods;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PeriodsDetails> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PeriodsDetails> periods) {
        this.periods = periods;
    }
}
