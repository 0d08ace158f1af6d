/*
 * Holds one school-profile JSON object that Gson fills by reflection, matching each field to the
 * key named in its @SerializedName annotation rather than to the getter or setter names. Keys
 * missing from the JSON leave a field at its Java default: null for the String and Attachments
 * fields, 0 for the int ids and false for the two boolean flags. The getters and setters only read
 * and write the fields, so callers see exactly what was parsed. Implementing Serializable lets a
 * whole instance, including its nested logo, be written with Java object serialization.
 */
package com.db.nascorp.demo.StudentLogin.Entity.AboutSchool;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model Class to represents JSONObject of AboutSchool
 */

public class AboutSchoolData implements Serializable {

    /**
     * The JSON keys keep their snake_case spellings, so renaming a Java field leaves parsing
     * unchanged, but changing an annotation string changes which key is read.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("tag_line")
    private String tag_line;

    @SerializedName("address")
    private String address;

    @SerializedName("affiliated_to")
    private String affiliated_to;

    @SerializedName("affiliation_no")
    private String affiliation_no;

    @SerializedName("affiliation_date")
    private String affiliation_date;

    @SerializedName("np_reg")
    private String np_reg;

    @SerializedName("phone_no")
    private String phone_no;

    @SerializedName("emailid")
    private String emailid;

    @SerializedName("website")
    private String website;

    @SerializedName("fax")
    private String fax;

    @SerializedName("login_img")
    private String login_img;


    /**
     * The only nested object in this class; Java serialization of an instance writes this
     * Attachments object too, which works only if that type is Serializable as well.
     */
    @SerializedName("logo")
    private Attachments logo;

    /**
     * Primitive int, so a missing or null id key reads as 0 and cannot be told apart from a real
     * id of 0.
     */
    @SerializedName("id")
    private int id;


    /**
     * Read from key st_pw; it is false both when the key holds false and when the key is absent.
     */
    @SerializedName("st_pw")
    private boolean st_pw;


    @SerializedName("town")
    private String town;

    @SerializedName("pin")
    private String pin;

    @SerializedName("show_pp")
    private boolean show_pp;

    @SerializedName("short_name")
    private String short_name;

    @SerializedName("school_no")
    private String school_no;
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;
    /**
     * country_id and state_id are ints but city_id below is a String, so the city id comes back as
     * text, and a missing value gives null there but 0 for the other two.
     */
    @SerializedName("country_id")
    private int country_id;
    @SerializedName("state_id")
    private int state_id;
    @SerializedName("city_id")
    private String city_id;
    /**
     * Kept as a String, so any numeric use needs the caller to parse it and handle null.
     */
    @SerializedName("file_size")
    private String file_size;

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTag_line() {
        return tag_line;
    }

    public void setTag_line(String tag_line) {
        this.tag_line = tag_line;
    }


    public String getAffiliated_to() {
        return affiliated_to;
    }

    public void setAffiliated_to(String affiliated_to) {
        this.affiliated_to = affiliated_to;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Attachments getLogo() {
        return logo;
    }

    public void setLogo(Attachments logo) {
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNp_reg() {
        return np_reg;
    }

    public void setNp_reg(String np_reg) {
        this.np_reg = np_reg;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getLogin_img() {
        return login_img;
    }

    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getAffiliation_date() {
        return affiliation_date;
    }

    public void setAffiliation_date(String affiliation_date) {
        this.affiliation_date = affiliation_date;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getAffiliation_no() {

        return affiliation_no;
    }

    public void setAffiliation_no(String affiliation_no) {
        this.affiliation_no = affiliation_no;
    }

    /**
     * Boolean getters use the is prefix, so st_pw and show_pp are read through isSt_pw and
     * isShow_pp rather than through get methods.
     */
    public boolean isSt_pw() {
        return st_pw;
    }

    public void setSt_pw(boolean st_pw) {
        this.st_pw = st_pw;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public boolean isShow_pp() {
        return show_pp;
    }

    public void setShow_pp(boolean show_pp) {
        this.show_pp = show_pp;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getSchool_no() {
        return school_no;
    }

    public void setSchool_no(String school_no) {
        this.school_no = school_no;
    }

    /**
     * Returns the String city id, which is null when the key was absent, unlike getCountry_id and
     * getState_id, which return 0.
     */
    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
