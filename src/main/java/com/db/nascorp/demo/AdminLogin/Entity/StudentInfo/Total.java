/*
 * Holds four integer counts read from JSON by Gson, one for each of the keys "all", "tg", "girl"
 * and "boy", and exposes each through a plain getter and setter. It is Serializable, so an
 * instance can be passed on through Java serialization.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Total implements Serializable
{
    /**
     * Each count is a primitive int, so a key missing from the JSON leaves the field at 0 rather
     * than null.
     */
    @SerializedName("all")
    private int all;
    @SerializedName("tg")
    private int tg;
    @SerializedName("girl")
    private int girl;
    @SerializedName("boy")
    private int boy;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getTg() {
        return tg;
    }

    public void setTg(int tg) {
        this.tg = tg;
    }

    public int getGirl() {
        return girl;
    }

    public void setGirl(int girl) {
        this.girl = girl;
    }

    public int getBoy() {
        return boy;
    }

    public void setBoy(int boy) {
        this.boy = boy;
    }
}
