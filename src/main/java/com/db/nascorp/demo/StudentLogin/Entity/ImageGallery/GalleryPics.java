/*
 * One gallery album with a name, a url and an images array that Gson decodes into InsideImages
 * objects.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ImageGallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryPics implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    /**
     * This is declared as ArrayList rather than List, so Gson builds an ArrayList and setImages
     * accepts only that type; the field is null when images is absent.
     */
    @SerializedName("images")
    private ArrayList<InsideImages> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<InsideImages> getImages() {
        return images;
    }

    public void setImages(ArrayList<InsideImages> images) {
        this.images = images;
    }
}
