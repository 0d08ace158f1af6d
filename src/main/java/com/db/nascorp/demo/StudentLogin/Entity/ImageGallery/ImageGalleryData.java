/*
 * Carries the gallery pictures read from the "gallery" key as an ArrayList, which stays null when
 * that key is missing from the JSON.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ImageGallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageGalleryData implements Serializable{
    @SerializedName("gallery")
    private ArrayList<GalleryPics> gallery;

    public ArrayList<GalleryPics> getGallery() {
        return gallery;
    }

    public void setGallery(ArrayList<GalleryPics> gallery) {
        this.gallery = gallery;
    }
}
