/*
 * One entry of the books response "items" array, split into two nested objects: VolumeInfo for the
 * title, authors, description and images, and SaleInfo for the saleability string. Either is null
 * when its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

public class BooksData {

    @SerializedName("volumeInfo")
    private VolumeInfo volumeInfo;

    @SerializedName("saleInfo")
    private SaleInfo saleInfo;

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public SaleInfo getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(SaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }
}
