/*
 * One downloadable item with a title, description, date and attachment, decoded by Gson from the
 * matching JSON keys; StudentDownloads carries a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Downloads implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    /**
     * The Attachments type is shared with circulars, broadcasts and group messages, and this field
     * is null when the item has no attachment key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
