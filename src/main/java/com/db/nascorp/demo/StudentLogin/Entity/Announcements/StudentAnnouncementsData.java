/*
 * One announcement, mapped by Gson from the JSON keys title, desc, date and id, with plain getters
 * and setters; it is Serializable so it can be passed in an Intent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Announcements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAnnouncementsData implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("date")
    private String date;
    /**
     * id is a primitive int, so it reads 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
