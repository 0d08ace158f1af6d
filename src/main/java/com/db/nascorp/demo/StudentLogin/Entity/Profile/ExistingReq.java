/*
 * Holds an image URL string and a date string read from the "imgUrl" and "date" keys; both stay
 * raw text, null when absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExistingReq implements Serializable {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("date")
    private String date;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
