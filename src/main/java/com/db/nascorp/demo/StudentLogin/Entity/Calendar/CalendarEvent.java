/*
 * One calendar entry that Gson decodes from the keys holiday, name, type, description and date;
 * StudentCalendarData keeps these in a list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalendarEvent implements Serializable {
    /**
     * This is a primitive boolean, so when the JSON omits holiday or sends null Gson leaves it
     * false, and a missing flag reads the same as a non-holiday.
     */
    @SerializedName("holiday")
    private boolean holiday;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    /**
     * The date is kept as the raw string from the JSON, so any parsing or sorting by date has to
     * happen in the caller.
     */
    @SerializedName("date")
    private String date;

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
