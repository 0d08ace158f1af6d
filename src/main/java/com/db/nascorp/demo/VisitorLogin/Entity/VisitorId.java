/*
 * Serializable visitor record that Gson fills with a numeric id, a name, a contact number and two
 * Attachments objects read from "image" and "attachment". Each field keeps the spelling of its
 * JSON key, so contact_no and its accessors stay in snake_case. There is no logic here, only plain
 * getters and setters.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitorId implements Serializable {

    /**
     * Boxed Integer, so an absent "id" stays null; this differs from StudentsFtsDetails, where a
     * missing id becomes 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("contact_no")
    private String contact_no;

    @SerializedName("image")
    private Attachments image;

    @SerializedName("attachment")
    private Attachments attachment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
