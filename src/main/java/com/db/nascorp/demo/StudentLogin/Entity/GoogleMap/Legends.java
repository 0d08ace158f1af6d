/*
 * Groups four string values that Gson reads from a "legends" object: a data field, a device id
 * field, a latitude and a longitude. Nothing here validates them, and any key missing from the
 * JSON leaves its field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Legends implements Serializable {

    @SerializedName("dataField")
    private String dataField;
    /**
     * String, not double: Gson's string adapter also accepts a JSON number here and keeps its
     * text, so callers must parse it.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("deviceIdField")
    private String deviceIdField;
    @SerializedName("longitude")
    private String longitude;


    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDeviceIdField() {
        return deviceIdField;
    }

    public void setDeviceIdField(String deviceIdField) {
        this.deviceIdField = deviceIdField;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
