/*
 * Gson model with the same four short keys p, a, l and t as StudentAttSections, but without a name
 * or totStu. Each value is kept as a string. A missing key leaves its field null, so any code that
 * parses these values needs a null check.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttTotal implements Serializable {
    @SerializedName("p")
    private String p;
    @SerializedName("a")
    private String a;
    @SerializedName("l")
    private String l;
    @SerializedName("t")
    private String t;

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
}
