/*
 * Holds one entry of the "aYears" list that Gson fills from admission JSON. Each field is bound to
 * its JSON key by @SerializedName and is read or replaced through plain getters and setters, with
 * no checks or conversions.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Its fields are only String, boolean and int, so an instance can go through Java serialization
 * with no further types needing to be Serializable.
 */
public class AYears implements Serializable {

    @SerializedName("end_date")
    private String end_date;
    /**
     * Dates stay as the raw strings from the server; nothing here parses or compares them, so
     * end_date and end_date_IND are not kept in step.
     */
    @SerializedName("end_date_IND")
    private String end_date_IND;
    /**
     * Keys missing from the JSON leave the booleans false, id 0 and the strings null, so a missing
     * flag looks the same as an explicit false.
     */
    @SerializedName("is_active")
    private boolean is_active;
    @SerializedName("_createdon_")
    private String _createdon_;
    @SerializedName("_luo_")
    private String _luo_;
    @SerializedName("name")
    private String name;
    @SerializedName("start_date_IND")
    private String start_date_IND;
    @SerializedName("short_name")
    private String short_name;
    @SerializedName("id")
    private int id;
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("allow_login")
    private boolean allow_login;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date_IND() {
        return end_date_IND;
    }

    public void setEnd_date_IND(String end_date_IND) {
        this.end_date_IND = end_date_IND;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String get_createdon_() {
        return _createdon_;
    }

    public void set_createdon_(String _createdon_) {
        this._createdon_ = _createdon_;
    }

    public String get_luo_() {
        return _luo_;
    }

    public void set_luo_(String _luo_) {
        this._luo_ = _luo_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_date_IND() {
        return start_date_IND;
    }

    public void setStart_date_IND(String start_date_IND) {
        this.start_date_IND = start_date_IND;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public boolean isAllow_login() {
        return allow_login;
    }

    public void setAllow_login(boolean allow_login) {
        this.allow_login = allow_login;
    }
}
