/*
 * Outer wrapper whose data key Gson decodes into StudentCalendarData, so callers reach the events
 * through getData().getEvents() and must check data for null first.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentCalendar implements Serializable {
    @SerializedName("data")
    private StudentCalendarData data;

    public StudentCalendarData getData() {
        return data;
    }

    public void setData(StudentCalendarData data) {
        this.data = data;
    }
}
