/*
 * Gson model that keeps the list of Attendees read from the JSON key attendees. Being
 * Serializable, it can be carried whole inside an Intent or Bundle.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeetingAttendeesData implements Serializable {
    @SerializedName("attendees")
    private List<Attendees> attendees;

    public List<Attendees> getAttendees() {
        return attendees;
    }

    public void setAttendees(List<Attendees> attendees) {
        this.attendees = attendees;
    }
}
