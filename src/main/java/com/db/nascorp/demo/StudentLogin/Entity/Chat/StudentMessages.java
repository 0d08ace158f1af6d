/*
 * Holds one chat message parsed from JSON by Gson, with each field bound to the key in its
 * @SerializedName annotation and accessors that only read or write those fields.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentMessages implements Serializable {
    @SerializedName("new_subject")
    private String new_subject;
    @SerializedName("msg")
    private String msg;

    @SerializedName("sent_on")
    private String sent_on;

    @SerializedName("from")
    private String from;

    /**
     * A message may carry several Attachments; the list is null when the key is absent, so callers
     * should check before iterating, while an empty JSON array gives an empty list.
     */
    @SerializedName("attachments")
    private List<Attachments> attachments;

    /**
     * Primitive int, so a missing readId reads as 0.
     */
    @SerializedName("readId")
    private int readId;

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNew_subject() {
        return new_subject;
    }

    public void setNew_subject(String new_subject) {
        this.new_subject = new_subject;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSent_on() {
        return sent_on;
    }

    public void setSent_on(String sent_on) {
        this.sent_on = sent_on;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }
}
