/*
 * Gson model of one vehicle. Its id is a primitive int that reads as 0 when missing, and regNo is
 * kept as the string sent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicles implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("regNo")
    private String regNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }
}
