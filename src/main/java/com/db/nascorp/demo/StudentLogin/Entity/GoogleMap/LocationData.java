/*
 * Holds a device id with a latitude and longitude as doubles, mapped by Gson to the keys
 * deviceUniqueId, latitude and longitude.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationData implements Serializable {
    @SerializedName("deviceUniqueId")
    private String deviceUniqueId;
    /**
     * These are primitive doubles, so a missing coordinate becomes 0.0, which is a real position,
     * and callers cannot tell an absent value from zero.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
