/*
 * Holds one page of class broadcast messages parsed by Gson, together with the hp and hn flags and
 * an int cursor read from the same JSON object.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model Class to represents JSONObject of classBroadCastData
 *
 */

public class ClassBroadcastData implements Serializable {
    /**
     * hp and hn are primitive booleans, so either one reads as false when its key is absent.
     */
    @SerializedName("hp")
    private boolean hp;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("cursor")
    private int cursor;


    /**
     * Null when the messages key is absent; an empty array yields an empty list.
     */
    @SerializedName("messages")
    private List<ClassBroadcastMessage> messages;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }


    public List<ClassBroadcastMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ClassBroadcastMessage> messages) {
        this.messages = messages;
    }
}
