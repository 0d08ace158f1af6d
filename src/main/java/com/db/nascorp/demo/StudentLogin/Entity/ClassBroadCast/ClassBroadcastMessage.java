/*
 * One broadcast message that Gson decodes from the JSON keys named on its fields. It includes an
 * Attachments object of the type shared with the circular, download and group types.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassBroadcastMessage implements Serializable {
    /**
     * This is a primitive int, so a missing or null id decodes as 0, and a non-numeric id string
     * in the JSON makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("date")
    private String date;
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * sections is a single string, not a list, so any splitting into separate sections is left to
     * the caller.
     */
    @SerializedName("sections")
    private String sections;
    /**
     * status is text here, unlike the int status in StudentGroupsComm, so comparisons must use
     * string equality.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("attachment")
    private Attachments attachment;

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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
