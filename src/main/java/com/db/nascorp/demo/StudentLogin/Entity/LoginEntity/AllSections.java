/*
 * Maps one section entry from the login JSON to an int id, a name and the int class_id. Because
 * the ints are primitives, a missing key yields 0 rather than null, so an absent value cannot be
 * told from a literal 0.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllSections implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("class_id")
    private int class_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }
}
