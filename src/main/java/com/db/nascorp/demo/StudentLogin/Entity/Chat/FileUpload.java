/*
 * Decodes an upload reply into a status string and a data object of type attachment_key. Gson
 * leaves data null when the key is absent, so getData() needs a null check.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUpload implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private attachment_key data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public attachment_key getData() {
        return data;
    }

    public void setData(attachment_key data) {
        this.data = data;
    }
}
