/*
 * Holds the events array of a calendar reply as a List of CalendarEvent objects built by Gson. The
 * list stays null, not empty, when events is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentCalendarData implements Serializable {
    @SerializedName("events")
    private List<CalendarEvent> events;

    public List<CalendarEvent> getEvents() {
        return events;
    }

    public void setEvents(List<CalendarEvent> events) {
        this.events = events;
    }
}
