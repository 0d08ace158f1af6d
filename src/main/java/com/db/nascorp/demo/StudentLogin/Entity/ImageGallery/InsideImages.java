/*
 * Holds one image's url string, which Gson reads from the url key; GalleryPics keeps a list of
 * these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ImageGallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsideImages implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
