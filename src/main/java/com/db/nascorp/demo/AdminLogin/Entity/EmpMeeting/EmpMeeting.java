/*
 * Serializable Gson wrapper whose only field holds the EmpMeetingData object found under the JSON
 * key "data".
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpMeeting implements Serializable {
    @SerializedName("data")
    private EmpMeetingData data;

    public EmpMeetingData getData() {
        return data;
    }

    public void setData(EmpMeetingData data) {
        this.data = data;
    }
}
