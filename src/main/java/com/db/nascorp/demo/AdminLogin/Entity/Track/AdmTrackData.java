/*
 * Gson model holding the list of Vehicles under the JSON key vehicles. The list is null rather
 * than empty when the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmTrackData implements Serializable {
    @SerializedName("vehicles")
    private List<Vehicles> vehicles;

    public List<Vehicles> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicles> vehicles) {
        this.vehicles = vehicles;
    }
}
