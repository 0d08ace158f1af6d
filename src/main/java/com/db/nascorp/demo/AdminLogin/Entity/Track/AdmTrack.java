/*
 * Gson wrapper whose only field is the AdmTrackData under data, which in turn holds the vehicle
 * list.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmTrack implements Serializable {
    @SerializedName("data")
    private AdmTrackData data;

    public AdmTrackData getData() {
        return data;
    }

    public void setData(AdmTrackData data) {
        this.data = data;
    }
}
