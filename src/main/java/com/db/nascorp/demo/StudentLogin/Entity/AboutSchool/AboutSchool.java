/*
 * Wraps the data object that Gson maps from a response's data field; it is Serializable so it can
 * be passed between screens.
 */
package com.db.nascorp.demo.StudentLogin.Entity.AboutSchool;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AboutSchool implements Serializable {
    @SerializedName("data")
    private AboutSchoolData data;

    public AboutSchoolData getData() {
        return data;
    }

    public void setData(AboutSchoolData data) {
        this.data = data;
    }
}
