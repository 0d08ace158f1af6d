/*
 * Gson-mapped attendance result that gathers the attDetails list, two DateList lists under dates
 * and dateWise, a StudentTotal summary, the Statuses entries and a plain list of allDates strings.
 * Each getter returns its stored list or object directly, so changes made by a caller show in this
 * instance.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentAttendanceData implements Serializable {

    @SerializedName("attDetails")
    private List<AttDetails> attDetails;

    /**
     * dates and dateWise share the DateList type but come from separate keys and are filled
     * independently.
     */
    @SerializedName("dates")
    private List<DateList> dates;

    @SerializedName("dateWise")
    private List<DateList> dateWise;

    @SerializedName("total")
    private StudentTotal total;

    @SerializedName("statuses")
    private Statuses statuses;


    public List<AttDetails> getAttDetails() {
        return attDetails;
    }

    public void setAttDetails(List<AttDetails> attDetails) {
        this.attDetails = attDetails;
    }

    public List<DateList> getDates() {
        return dates;
    }

    public void setDates(List<DateList> dates) {
        this.dates = dates;
    }

    public List<DateList> getDateWise() {
        return dateWise;
    }

    public void setDateWise(List<DateList> dateWise) {
        this.dateWise = dateWise;
    }

    public StudentTotal getTotal() {
        return total;
    }

    public void setTotal(StudentTotal total) {
        this.total = total;
    }

    public Statuses getStatuses() {
        return statuses;
    }

    public void setStatuses(Statuses statuses) {
        this.statuses = statuses;
    }

    /**
     * Declared after the accessors, but field order has no effect on Gson mapping.
     */
    @SerializedName("allDates")
    private List<String> allDates;

    public List<String> getAllDates() {
        return allDates;
    }

    public void setAllDates(List<String> allDates) {
        this.allDates = allDates;
    }
}
