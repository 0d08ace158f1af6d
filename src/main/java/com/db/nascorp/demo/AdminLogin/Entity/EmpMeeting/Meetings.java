/*
 * Gson model of one meeting, filled from JSON keys of the same names. The date and the start and
 * end times stay as the server's raw strings and are never parsed here. Being Serializable, an
 * instance goes whole into an Intent extra from the meetings adapter, which also reads id for its
 * update requests and writes mom back after a local edit.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Meetings implements Serializable {
    /**
     * A boxed Integer, so a response without id leaves it null rather than 0. The adapter passes
     * it straight into its update calls.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("date")
    private String date;
    @SerializedName("startsOn")
    private String startsOn;
    @SerializedName("endsOn")
    private String endsOn;
    @SerializedName("hostedBy")
    private String hostedBy;
    /**
     * Null when the key is absent. The adapter pre-fills its edit dialog only when this is
     * non-null, and replaces it after a local edit.
     */
    @SerializedName("mom")
    private String mom;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getEndsOn() {
        return endsOn;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }

    public String getHostedBy() {
        return hostedBy;
    }

    public void setHostedBy(String hostedBy) {
        this.hostedBy = hostedBy;
    }

    public String getMom() {
        return mom;
    }

    public void setMom(String mom) {
        this.mom = mom;
    }
}
