/*
 * Holds one subject as Gson maps it from JSON: an id and a name, plus two pairs of class and
 * section ids. One pair comes from snake_case keys (class_id, section_id) and the other from
 * camelCase keys (clsId, secId). Every number is a primitive int, so any key missing from the JSON
 * leaves that field at 0.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subjects implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("class_id")
    private int class_id;

    @SerializedName("section_id")
    private int section_id;

    /**
     * Gson fills each pair only from its own key, so which pair is set, and which is left at 0,
     * depends on the response that was parsed.
     */
    @SerializedName("clsId")
    private int clsId;

    @SerializedName("secId")
    private int secId;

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

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public int getClsId() {
        return clsId;
    }

    public void setClsId(int clsId) {
        this.clsId = clsId;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }
}
