/*
 * Payload of the weekly timetable: period definitions, per-day entries, structures and
 * substitutions, each a list read from the JSON key of the same name. Structures comes from the
 * teacher-side package, so that part is parsed with the same type under both logins.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.db.nascorp.demo.TeacherLogin.Entity.WeklySchedule.Structures;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklyScheduleData {

    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    @SerializedName("days")
    private List<Days> days;

    @SerializedName("structures")
    private List<Structures> structures;

    /**
     * The JSON key is "substitutions" while the element type is spelled Substitude; the
     * annotation, not the type name, decides which key is read.
     */
    @SerializedName("substitutions")
    private List<Substitude> substitutions;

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

    public List<Structures> getStructures() {
        return structures;
    }

    public void setStructures(List<Structures> structures) {
        this.structures = structures;
    }

    public List<Substitude> getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(List<Substitude> substitutions) {
        this.substitutions = substitutions;
    }
}
