/*
 * Decodes a vehicle string with its latitude and longitude kept as strings, unlike the doubles in
 * LocationData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapLocationDataResponse implements Serializable {
    @SerializedName("vehicle")
    private String vehicle;
    /**
     * Because they are strings, the coordinates must be parsed before use, for example with
     * Double.parseDouble, and that call throws on null or non-numeric text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
