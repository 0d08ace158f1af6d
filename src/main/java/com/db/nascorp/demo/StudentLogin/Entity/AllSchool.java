/*
 * One school entry from a school-list reply: text fields for display and contact, a url string and
 * a nested Logo object, each bound by Gson through @SerializedName to its JSON key. Serializable,
 * so an entry can be passed between screens.
 */
package com.db.nascorp.demo.StudentLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllSchool implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("town")
    private String town;
    @SerializedName("address")
    private String address;
    /**
     * Bound to the JSON key "short_name", which is also the Java field name; the accessors
     * therefore keep the underscore.
     */
    @SerializedName("short_name")
    private String short_name;
    /**
     * Kept as a String, so leading zeros and symbols in the number survive.
     */
    @SerializedName("phoneNo")
    private String phoneNo;
    /**
     * Stored exactly as received; nothing here checks its format.
     */
    @SerializedName("url")
    private String url;
    /**
     * Decoded with Logo's own field mappings; stays null when the key is absent.
     */
    @SerializedName("logo")
    private Logo logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }
}
