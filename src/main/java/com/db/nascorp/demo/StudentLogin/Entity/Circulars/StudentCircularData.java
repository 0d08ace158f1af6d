/*
 * One circular that Gson decodes from the keys id, title, description, date, circular_no and
 * attachment. The attachment uses the shared Attachments type from the Downloads package.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Circulars;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentCircularData implements Serializable {
    /**
     * The id here is a String, unlike the int ids in ClassBroadcastMessage and FeePaidDetails.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    /**
     * The field keeps the underscored JSON key name, so its accessors are getCircular_no and
     * setCircular_no.
     */
    @SerializedName("circular_no")
    private String circular_no;
    /**
     * This is null when the circular has no attachment key, and Java serialization of this object
     * also needs Attachments to be Serializable.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCircular_no() {
        return circular_no;
    }

    public void setCircular_no(String circular_no) {
        this.circular_no = circular_no;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
