/*
 * Maps a book volume to title and description strings, an authors array and a nested ImageLinks
 * object. Reaching the cover goes BooksData.getVolumeInfo(), then getImageLinks(), then
 * getThumbnail(), and each step can be null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

public class VolumeInfo {

    @SerializedName("title")
    private String title;

    /**
     * authors is a plain String array, so a volume with no "authors" key gives null, not a
     * zero-length array.
     */
    @SerializedName("authors")
    private String[] authors;

    @SerializedName("description")
    private String description;

    @SerializedName("imageLinks")
    private ImageLinks imageLinks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getAuthors() {
        return authors;
    }

    public void setAuthors(String[] authors) {
        this.authors = authors;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImageLinks getImageLinks() {
        return imageLinks;
    }

    public void setImageLinks(ImageLinks imageLinks) {
        this.imageLinks = imageLinks;
    }
}
