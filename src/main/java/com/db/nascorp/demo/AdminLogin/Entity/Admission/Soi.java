/*
 * Serializable Gson model holding a single name string read from the JSON key "name".
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Soi implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
