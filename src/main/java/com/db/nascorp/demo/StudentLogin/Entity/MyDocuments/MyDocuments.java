/*
 * Gson-mapped record for one document entry: the id, the name and the stu_add flag plus an
 * Attachments object, each bound to the JSON key of the same name and exposed by plain getters and
 * setters.
 */
package com.db.nascorp.demo.StudentLogin.Entity.MyDocuments;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyDocuments implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Bound to the key stu_add; Gson leaves it false when that key is absent from the input.
     */
    @SerializedName("stu_add")
    private boolean stu_add;

    @SerializedName("attachment")
    private Attachments attachment;

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStu_add() {
        return stu_add;
    }

    public void setStu_add(boolean stu_add) {
        this.stu_add = stu_add;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
