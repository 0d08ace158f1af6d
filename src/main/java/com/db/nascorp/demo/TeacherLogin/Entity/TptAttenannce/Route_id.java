/*
 * Gson model of an id and name pair. id is a boxed Integer, so a missing or null JSON id reads
 * back as null rather than 0, and it must be checked before unboxing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Route_id implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
