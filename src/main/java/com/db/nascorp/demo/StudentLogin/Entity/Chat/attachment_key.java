/*
 * Wraps a single Attachments object read from the JSON key file; the field stays null when that
 * key is missing, and getFile returns it unchanged.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model Class to represents JSONObject holding an attachment file
 */

public class attachment_key implements Serializable {
    @SerializedName("file")
    private Attachments file;

    public Attachments getFile() {
        return file;
    }

    public void setFile(Attachments file) {
        this.file = file;
    }
}
