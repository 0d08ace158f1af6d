/*
 * Carries the id and form_no of a form that sits nested inside an AdmissionRegistrations record;
 * id reads as 0 when its key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmFormId implements Serializable
{
    @SerializedName("id")
    private int id;
    @SerializedName("form_no")
    private String form_no;

    public String getForm_no() {
        return form_no;
    }

    public void setForm_no(String form_no) {
        this.form_no = form_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
