/*
 * Carries a single flag read from the "profileImgChange" key; a missing key leaves it false, the
 * same as an explicit false.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShowHide implements Serializable {

    public boolean isProfileImgChange() {
        return profileImgChange;
    }

    public void setProfileImgChange(boolean profileImgChange) {
        this.profileImgChange = profileImgChange;
    }

    @SerializedName("profileImgChange")
    private boolean profileImgChange;
}
