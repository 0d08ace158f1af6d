/*
 * Gson model pairing a report's display name with the string under "url"; both are plain strings,
 * and nothing here checks the URL.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Results;

import com.google.gson.annotations.SerializedName;

public class Report {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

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
}
