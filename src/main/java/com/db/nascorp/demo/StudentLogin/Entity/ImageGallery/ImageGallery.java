/*
 * Outer wrapper whose data key Gson decodes into ImageGalleryData; getData() is null when the
 * reply omits data.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ImageGallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageGallery implements Serializable {
    @SerializedName("data")
    private ImageGalleryData data;

    public ImageGalleryData getData() {
        return data;
    }

    public void setData(ImageGalleryData data) {
        this.data = data;
    }
}
