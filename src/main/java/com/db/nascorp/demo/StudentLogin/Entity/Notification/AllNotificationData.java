/*
 * Holds one notification read by Gson through its SerializedName keys, and also supports Java
 * serialization. Java serialization writes only the five fields listed in serialPersistentFields
 * through the default mechanism, then appends msgObj as JSON text. Reading replays the same order
 * and parses that text back into a JsonObject, so writeObject and readObject must stay in step.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class AllNotificationData implements Serializable {

    /**
     * Field set for default Java serialization; msgObj is left out here and carried by hand, so a
     * new field must be added here too or Java serialization will not write it.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("title", String.class),
            new ObjectStreamField("isRead", Boolean.class),
            new ObjectStreamField("message", String.class),
            new ObjectStreamField("sentOn", String.class),
            new ObjectStreamField("noteId", int.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null msgObj is written as null, which readObject turns back into null rather than
        // parsing.
        out.writeObject(msgObj == null ? null : msgObj.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        msgObj = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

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
