/*
 * Holds a block of status attributes that Gson decodes from JSON. Each field is bound to the JSON
 * key named in its @SerializedName, and plain getters and setters expose it with no checks or
 * conversion. The class implements Serializable but declares no serialVersionUID, so the runtime
 * derives one from the class shape, and adding, removing or retyping a field changes it.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttributesData implements Serializable {

    @SerializedName("power")
    private String power;
    /**
     * Boolean rather than boolean, so a missing key stays null and can be told apart from false;
     * unboxing it straight into a boolean throws NullPointerException when it is null.
     */
    @SerializedName("ignition")
    private Boolean ignition;
    @SerializedName("charge")

    private Boolean charge;
    @SerializedName("ac")

    private String ac;
    @SerializedName("door")
    private String door;
    @SerializedName("panic")
    private String panic;
    @SerializedName("alarm")
    private String alarm;
    @SerializedName("motion")
    private Boolean motion;

    /**
     * Primitive double, so an absent key leaves 0.0, which looks the same as a reported zero.
     */
    @SerializedName("totalDistance")
    private double totalDistance;
    @SerializedName("todayDistance")
    private double todayDistance;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public Boolean getIgnition() {
        return ignition;
    }

    public void setIgnition(Boolean ignition) {
        this.ignition = ignition;
    }

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getPanic() {
        return panic;
    }

    public void setPanic(String panic) {
        this.panic = panic;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public Boolean getMotion() {
        return motion;
    }

    public void setMotion(Boolean motion) {
        this.motion = motion;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getTodayDistance() {
        return todayDistance;
    }

    public void setTodayDistance(double todayDistance) {
        this.todayDistance = todayDistance;
    }
}
