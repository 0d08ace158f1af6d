/*
 * Gson model of a name and a value under the JSON key y, both kept as strings and null when
 * missing. The SerializedName values must keep matching the JSON keys if the fields are renamed.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalCollection implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("y")
    private String y;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
