/*
 * Holds a banner entry of the login JSON as two strings, title and url. Gson fills them by key and
 * leaves any absent key null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banners implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
