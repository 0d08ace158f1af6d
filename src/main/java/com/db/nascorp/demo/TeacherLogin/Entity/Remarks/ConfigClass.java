/*
 * Gson model of a class entry in the remarks configuration. It has an int id, a short name, a
 * full_name, and a numeric class_id.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigClass implements Serializable {

    /**
     * Primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("full_name")
    private String full_name;

    /**
     * A plain number here, whereas SectionsExam reads "class_id" as a nested Classes object. The
     * two models expect different JSON shapes under the same key.
     */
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

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }
}
