/*
 * Gson model of a section, holding its id, a "full_name" string and a nested Classes object read
 * from "class_id". Java serialization of an instance also needs Classes to be Serializable
 * whenever that field is set.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SectionsExam implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("full_name")
    private String full_name;

    /**
     * Gson expects a JSON object under this key. A bare number here makes parsing throw, unlike
     * ConfigClass, whose class_id is a plain int.
     */
    @SerializedName("class_id")
    private Classes class_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public Classes getClass_id() {
        return class_id;
    }

    public void setClass_id(Classes class_id) {
        this.class_id = class_id;
    }
}
