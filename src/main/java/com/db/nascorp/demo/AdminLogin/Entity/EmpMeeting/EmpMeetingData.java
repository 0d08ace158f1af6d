/*
 * Serializable Gson model holding a canCreate flag and the list of Meetings, both read from the
 * JSON.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpMeetingData implements Serializable {
    /**
     * A primitive boolean, so it is false when the key is missing; its getter is named
     * getCanCreate rather than isCanCreate.
     */
    @SerializedName("canCreate")
    private boolean canCreate;
    @SerializedName("meetings")
    private List<Meetings> meetings;

    public boolean getCanCreate() {
        return canCreate;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }

    public List<Meetings> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<Meetings> meetings) {
        this.meetings = meetings;
    }
}
