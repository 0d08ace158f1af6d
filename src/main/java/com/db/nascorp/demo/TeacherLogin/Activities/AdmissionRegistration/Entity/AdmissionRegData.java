/*
 * Models a JSON response that pairs the scalar values cursor, date, fts, ayId, hn and hp with a
 * list of AdmissionRegistrations records.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmissionRegData implements Serializable
{
    /**
     * As a primitive int, cursor reads as 0 when its key is absent, so a missing value cannot be
     * told apart from a real 0; ayId behaves the same way.
     */
    @SerializedName("cursor")
    private int cursor;
    @SerializedName("date")
    private String date;
    @SerializedName("fts")
    private String fts;
    @SerializedName("ayId")
    private int ayId;
    /**
     * hn and hp both default to false when their keys are missing.
     */
    @SerializedName("hn")
    private boolean hn;
    @SerializedName("hp")
    private boolean hp;
    /**
     * Null when the key is absent; each element carries nested id objects and text values.
     */
    @SerializedName("registrations")
    private List<AdmissionRegistrations> registrations;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFts() {
        return fts;
    }

    public void setFts(String fts) {
        this.fts = fts;
    }

    public int getAyId() {
        return ayId;
    }

    public void setAyId(int ayId) {
        this.ayId = ayId;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    public List<AdmissionRegistrations> getRegistrations() {
        return registrations;
    }

    public void setRegistrations(List<AdmissionRegistrations> registrations) {
        this.registrations = registrations;
    }
}
