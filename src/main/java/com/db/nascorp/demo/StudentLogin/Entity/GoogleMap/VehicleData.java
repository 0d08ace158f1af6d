/*
 * Represents one entry of the "VehicleData" list. Every value is held as a String exactly as Gson
 * read it, including coordinates, speed, odometer, angle, times and door states. Each JSON key is
 * spelled like its field, with the same case and underscores, so a field can be renamed only while
 * its @SerializedName stays the same. Nothing here parses, validates or supplies defaults: absent
 * keys leave null, and any numeric or time handling is left to callers.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleData implements Serializable {
    @SerializedName("Vehicle_Name")
    private String Vehicle_Name;
    @SerializedName("Company")
    private String Company;
    @SerializedName("Temperature")
    private String Temperature;
    /**
     * Latitude and Longitude are text; Gson's string adapter also takes a JSON number here and
     * stores its text, so callers parse with Double.parseDouble and must guard against null first.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;

    @SerializedName("GPS")
    private String GPS;
    @SerializedName("Vehicle_No")
    private String Vehicle_No;
    /**
     * Door1 to Door4 are four separate keys, not an array, so code that walks them must name each
     * one.
     */
    @SerializedName("Door1")
    private String Door1;
    @SerializedName("Door2")
    private String Door2;
    @SerializedName("Door3")
    private String Door3;
    @SerializedName("Door4")
    private String Door4;
    @SerializedName("Branch")
    private String Branch;
    @SerializedName("Vehicletype")
    private String Vehicletype;
    /**
     * GPSActualTime and Datetime are both raw strings, so comparing or ordering them needs an
     * explicit date format on the caller's side.
     */
    @SerializedName("GPSActualTime")
    private String GPSActualTime;
    @SerializedName("Datetime")
    private String Datetime;
    @SerializedName("Status")
    private String Status;
    @SerializedName("DeviceModel")
    private String DeviceModel;
    /**
     * Speed and Odometer stay strings; arithmetic on them requires parsing first, and a null from
     * an absent key must be checked before that.
     */
    @SerializedName("Speed")
    private String Speed;
    @SerializedName("AC")
    private String AC;
    @SerializedName("Imeino")
    private String Imeino;
    @SerializedName("Odometer")
    private String Odometer;
    @SerializedName("POI")
    private String POI;
    /**
     * The driver's name is split over three keys; a caller joining them must skip null parts, such
     * as a missing middle name, or the text "null" appears in the result.
     */
    @SerializedName("Driver_Middle_Name")
    private String Driver_Middle_Name;
    @SerializedName("IGN")
    private String IGN;
    @SerializedName("Driver_First_Name")
    private String Driver_First_Name;
    @SerializedName("Angle")
    private String Angle;
    @SerializedName("SOS")
    private String SOS;
    @SerializedName("Driver_Last_Name")
    private String Driver_Last_Name;
    @SerializedName("Power")
    private String Power;
    @SerializedName("Location")
    private String Location;


    public String getVehicle_Name() {
        return Vehicle_Name;
    }

    public void setVehicle_Name(String vehicle_Name) {
        Vehicle_Name = vehicle_Name;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getGPS() {
        return GPS;
    }

    /**
     * The parameter has the field's exact name, so this.GPS is required; a bare GPS = GPS would
     * only reassign the parameter.
     */
    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public String getVehicle_No() {
        return Vehicle_No;
    }

    public void setVehicle_No(String vehicle_No) {
        Vehicle_No = vehicle_No;
    }

    public String getDoor1() {
        return Door1;
    }

    public void setDoor1(String door1) {
        Door1 = door1;
    }

    public String getDoor2() {
        return Door2;
    }

    public void setDoor2(String door2) {
        Door2 = door2;
    }

    public String getDoor3() {
        return Door3;
    }

    public void setDoor3(String door3) {
        Door3 = door3;
    }

    public String getDoor4() {
        return Door4;
    }

    public void setDoor4(String door4) {
        Door4 = door4;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getVehicletype() {
        return Vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        Vehicletype = vehicletype;
    }

    public String getGPSActualTime() {
        return GPSActualTime;
    }

    public void setGPSActualTime(String GPSActualTime) {
        this.GPSActualTime = GPSActualTime;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getAC() {
        return AC;
    }

    public void setAC(String AC) {
        this.AC = AC;
    }

    /**
     * Read from the "Imeino" key, which is spelled differently from the "IMEI" key in AuthUserID;
     * each class binds only its own spelling.
     */
    public String getImeino() {
        return Imeino;
    }

    public void setImeino(String imeino) {
        Imeino = imeino;
    }

    public String getOdometer() {
        return Odometer;
    }

    public void setOdometer(String odometer) {
        Odometer = odometer;
    }

    public String getPOI() {
        return POI;
    }

    public void setPOI(String POI) {
        this.POI = POI;
    }

    public String getDriver_Middle_Name() {
        return Driver_Middle_Name;
    }

    public void setDriver_Middle_Name(String driver_Middle_Name) {
        Driver_Middle_Name = driver_Middle_Name;
    }

    public String getIGN() {
        return IGN;
    }

    public void setIGN(String IGN) {
        this.IGN = IGN;
    }

    public String getDriver_First_Name() {
        return Driver_First_Name;
    }

    public void setDriver_First_Name(String driver_First_Name) {
        Driver_First_Name = driver_First_Name;
    }

    public String getAngle() {
        return Angle;
    }

    public void setAngle(String angle) {
        Angle = angle;
    }

    public String getSOS() {
        return SOS;
    }

    public void setSOS(String SOS) {
        this.SOS = SOS;
    }

    public String getDriver_Last_Name() {
        return Driver_Last_Name;
    }

    public void setDriver_Last_Name(String driver_Last_Name) {
        Driver_Last_Name = driver_Last_Name;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    /**
     * Location is a separate free string; nothing here links it to or checks it against the
     * coordinate pair.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
