/*
 * Maps the root object's "VehicleData" array to a list; if that key is missing, getVehicleData()
 * returns null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RootData implements Serializable {

    @SerializedName("VehicleData")
    private List<VehicleData> VehicleData;

    public List<VehicleData> getVehicleData() {
        return VehicleData;
    }

    public void setVehicleData(List<VehicleData> vehicleData) {
        VehicleData = vehicleData;
    }
}
