/*
 * Wraps the data array of a chat reply as a List of ChatObj; the list is null when the reply has
 * no data key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentChat implements Serializable {
    @SerializedName("data")
    private List<ChatObj> data;

    public List<ChatObj> getData() {
        return data;
    }

    public void setData(List<ChatObj> data) {
        this.data = data;
    }
}
