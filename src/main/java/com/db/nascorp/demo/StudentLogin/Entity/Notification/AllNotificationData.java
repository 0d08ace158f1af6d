package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllNotificationData implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("isRead")
    private Boolean isRead;
    @SerializedName("message")
    private String message;
    @SerializedName("sentOn")
    private String sentOn;
    @SerializedName("msgObj")
    private JsonObject msgObj;
    @SerializedName("noteId")
    private int noteId;

    public JsonObject getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(JsonObject msgObj) {
        this.msgObj = msgObj;
    }

    public Boolean getRead() {
        return isRead;
    }

    public void setRead(Boolean read) {
        isRead = read;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }
}
