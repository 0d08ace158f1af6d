/*
 * Wraps the profile's "enrollmentNo" object, whose value sits under the inner "data" key rather
 * than directly on the profile.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrollmentNo implements Serializable {
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
