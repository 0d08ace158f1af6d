/*
 * Gson-mapped wrapper around one ExistingReq under the key existingReq; the field is null when
 * that key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePicData implements Serializable {

    @SerializedName("existingReq")
    private ExistingReq existingReq;

    public ExistingReq getExistingReq() {
        return existingReq;
    }

    public void setExistingReq(ExistingReq existingReq) {
        this.existingReq = existingReq;
    }
}
