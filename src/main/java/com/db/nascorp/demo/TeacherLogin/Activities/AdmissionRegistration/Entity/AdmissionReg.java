/*
 * Serializable outer reply for admission registration data; the payload sits under "data" and is
 * null when that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionReg implements Serializable {

    @SerializedName("data")
    private AdmissionRegData data;

    public AdmissionRegData getData() {
        return data;
    }

    public void setData(AdmissionRegData data) {
        this.data = data;
    }
}
