/*
 * One group communication that Gson decodes from the keys comId, title, desc, sms, date,
 * createdBy, status and attachment, using the shared Attachments type.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentGroupsCommList implements Serializable {
    /**
     * This is a primitive int, so a missing comId becomes 0, while a non-numeric value in the JSON
     * makes Gson throw instead.
     */
    @SerializedName("comId")
    private int comId;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    /**
     * sms is a separate string from desc; each is read from its own key and neither is filled from
     * the other.
     */
    @SerializedName("sms")
    private String sms;
    @SerializedName("date")
    private String date;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("status")
    private String status;
    /**
     * This is null when the entry has no attachment key, and Java serialization of this object
     * also needs Attachments to be Serializable.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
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

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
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
