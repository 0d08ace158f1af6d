/*
 * Envelope for a reply decoded by Gson. It carries a status pair, a message, a server time string
 * and a payload in one of three shapes: a list under "object", a single object under "location",
 * or a list under "response". Getters return the stored references themselves, so changes made to
 * a returned list also show up in this object.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapLocation implements Serializable {

    @SerializedName("object")
    private List<LocationData> object;
    /**
     * Boxed, so an absent "successful" key reads as null, while the primitive status below reads
     * as false when its key is absent; callers checking both must allow for that difference.
     */
    @SerializedName("successful")
    private Boolean successful;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    /**
     * Kept as the raw JSON text; nothing here parses it into a time value.
     */
    @SerializedName("currentTime")
    private String currentTime;
    @SerializedName("location")
    private MapLocationData location;
    @SerializedName("response")
    private List<MapLocationDataResponse> response;


    public List<MapLocationDataResponse> getResponse() {
        return response;
    }

    public void setResponse(List<MapLocationDataResponse> response) {
        this.response = response;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LocationData> getObject() {
        return object;
    }

    public void setObject(List<LocationData> object) {
        this.object = object;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public MapLocationData getLocation() {
        return location;
    }

    public void setLocation(MapLocationData location) {
        this.location = location;
    }
}
