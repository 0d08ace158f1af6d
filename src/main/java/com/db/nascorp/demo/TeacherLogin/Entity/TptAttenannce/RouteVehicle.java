/*
 * Wrapper that Gson fills from a response whose "data" array becomes a list of RouteVehicleData.
 * The list stays null when the key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteVehicle implements Serializable {

    @SerializedName("data")
    private List<RouteVehicleData> data;

    public List<RouteVehicleData> getData() {
        return data;
    }

    public void setData(List<RouteVehicleData> data) {
        this.data = data;
    }
}
