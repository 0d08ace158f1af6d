/*
 * Serializable Gson wrapper whose only field holds the MeetingAttendeesData object read from the
 * JSON key "data".
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingAttendees implements Serializable {
    @SerializedName("data")
    private MeetingAttendeesData data;

    public MeetingAttendeesData getData() {
        return data;
    }

    public void setData(MeetingAttendeesData data) {
        this.data = data;
    }
}
