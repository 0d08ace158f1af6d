/*
 * Gson model of one named section row with values under the short keys p, a, l and t, plus totStu.
 * All of them are kept as strings rather than numbers. Nothing is parsed here, so any arithmetic
 * across these values must parse them first and handle null or non-numeric text. StudentAttTotal
 * uses the same four short keys.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttSections implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("p")
    private String p;
    @SerializedName("a")
    private String a;
    @SerializedName("l")
    private String l;
    @SerializedName("t")
    private String t;
    @SerializedName("totStu")
    private String totStu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTotStu() {
        return totStu;
    }

    public void setTotStu(String totStu) {
        this.totStu = totStu;
    }
}
