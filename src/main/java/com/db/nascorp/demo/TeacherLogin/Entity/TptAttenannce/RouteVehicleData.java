/*
 * Describes one transport attendance entry read by Gson: an attendance id, picked and dropped
 * strings, and route and vehicle references. Both references are typed Route_id, so route and
 * vehicle objects parse with the same field layout.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteVehicleData implements Serializable {
    /**
     * attId is a primitive int, so a response without attId yields 0 rather than null, and a 0
     * here cannot be told apart from an absent id.
     */
    @SerializedName("attId")
    private int attId;
    @SerializedName("picked")
    private String picked;
    @SerializedName("dropped")
    private String dropped;

    public int getAttId() {
        return attId;
    }

    public void setAttId(int attId) {
        this.attId = attId;
    }

    public String getPicked() {
        return picked;
    }

    public void setPicked(String picked) {
        this.picked = picked;
    }

    public String getDropped() {
        return dropped;
    }

    public void setDropped(String dropped) {
        this.dropped = dropped;
    }

    public Route_id getRoute_id() {
        return route_id;
    }

    public void setRoute_id(Route_id route_id) {
        this.route_id = route_id;
    }

    public Route_id getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(Route_id vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    @SerializedName("route_id")
    private Route_id route_id;
    @SerializedName("vehicle_id")
    private Route_id vehicle_id;
}
