/*
 * Maps one newsletter entry: date, title and desc stay as raw strings, and the "attachment" key is
 * parsed into the Attachments type from the Downloads package, the same type the policy and
 * exam-question models use.
 */
package com.db.nascorp.demo.StudentLogin.Entity.NewsLetters;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsLettersData implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    /**
     * A newsletter with no attachment leaves this null, so callers test it before reading any file
     * data.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
