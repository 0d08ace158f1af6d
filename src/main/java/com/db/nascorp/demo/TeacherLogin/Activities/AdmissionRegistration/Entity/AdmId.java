/*
 * Serializable Gson model whose only field, read from the key "class_id", is parsed as an
 * AllSections object.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmId implements Serializable {

    @SerializedName("class_id")
    private AllSections class_id;

    public AllSections getClass_id() {
        return class_id;
    }

    public void setClass_id(AllSections class_id) {
        this.class_id = class_id;
    }
}
