/*
 * Response wrapper that maps the "data" member onto a ProfileApprovalData. getData yields null
 * when the key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileApproval implements Serializable {

    @SerializedName("data")
    private ProfileApprovalData data;

    public ProfileApprovalData getData() {
        return data;
    }

    public void setData(ProfileApprovalData data) {
        this.data = data;
    }
}
