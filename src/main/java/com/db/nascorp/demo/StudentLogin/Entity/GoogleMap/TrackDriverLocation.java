/*
 * Outer wrapper whose data key Gson decodes into TrackDriverLocationData; getData() returns null
 * when the reply has no data key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackDriverLocation implements Serializable {
    @SerializedName("data")
    private TrackDriverLocationData data;

    public TrackDriverLocationData getData() {
        return data;
    }

    public void setData(TrackDriverLocationData data) {
        this.data = data;
    }
}
