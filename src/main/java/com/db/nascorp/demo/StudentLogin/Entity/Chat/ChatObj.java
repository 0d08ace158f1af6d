/*
 * One chat item decoded from JSON, with Gson filling each field from the key named in its
 * annotation; StudentChat holds a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatObj implements Serializable {
    /**
     * The id is kept as a String, so ids must be compared with equals, not ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("subject")
    private String subject;
    @SerializedName("image")
    private String image;
    /**
     * receivedOn and sentOn are raw strings that are not parsed here, and either may be null when
     * the reply leaves its key out.
     */
    @SerializedName("receivedOn")
    private String receivedOn;
    @SerializedName("sentOn")
    private String sentOn;
    /**
     * This is a primitive int, so a missing or null readId decodes as 0, which cannot be told
     * apart from a real value of 0.
     */
    @SerializedName("readId")
    private int readId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        this.receivedOn = receivedOn;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }
}
