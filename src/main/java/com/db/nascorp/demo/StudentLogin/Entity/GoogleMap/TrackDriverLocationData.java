/*
 * Holds a request description that Gson decodes: authentication data, method, type and URL
 * strings, a vehicle id, a refresh rate, and a Legends object of string values. Fields are set and
 * read directly with no validation, so any of them may be null when its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackDriverLocationData implements Serializable {
    @SerializedName("authData")
    private AuthData authData;
    @SerializedName("method")
    private String method;
    @SerializedName("legends")
    private Legends legends;
    @SerializedName("type")
    private String type;
    @SerializedName("vehicleId")
    private String vehicleId;
    /**
     * Held as text; a caller that needs a number must parse it and handle null or non-numeric
     * values.
     */
    @SerializedName("refreshRate")
    private String refreshRate;
    /**
     * Stored exactly as given; nothing here checks or builds the URL.
     */
    @SerializedName("url")
    private String url;

    public AuthData getAuthData() {
        return authData;
    }

    public void setAuthData(AuthData authData) {
        this.authData = authData;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Legends getLegends() {
        return legends;
    }

    public void setLegends(Legends legends) {
        this.legends = legends;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRefreshRate() {
        return refreshRate;
    }

    public void setRefreshRate(String refreshRate) {
        this.refreshRate = refreshRate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
