/*
 * Holds one string read from the "download_file_path" key; the field and accessors keep the
 * snake_case key name as written, and an absent key leaves it null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpDoc implements Serializable {
    @SerializedName("download_file_path")
    private String download_file_path;

    public String getDownload_file_path() {
        return download_file_path;
    }

    public void setDownload_file_path(String download_file_path) {
        this.download_file_path = download_file_path;
    }
}
