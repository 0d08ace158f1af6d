/*
 * Wraps the profile picture response, reading only its "data" object into ProfilePicData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfilePic {

    @SerializedName("data")
    private ProfilePicData data;

    public ProfilePicData getData() {
        return data;
    }

    public void setData(ProfilePicData data) {
        this.data = data;
    }
}
