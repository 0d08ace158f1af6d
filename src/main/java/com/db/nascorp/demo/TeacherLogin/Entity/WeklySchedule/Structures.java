/*
 * One named weekly-schedule structure, built by Gson with two model types from the student side:
 * the "periods" array maps to WeeklySchedulePeriods and the "days" array to Days. The two lists
 * are independent: nothing here ties a day to a period or checks that their lengths agree.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.WeklySchedule;

import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.Days;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Structures implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    @SerializedName("days")
    private List<Days> days;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<WeeklySchedulePeriods> periods) {
        this.periods = periods;
    }

    public List<Days> getDays() {
        return days;
    }

    public void setDays(List<Days> days) {
        this.days = days;
    }
}
