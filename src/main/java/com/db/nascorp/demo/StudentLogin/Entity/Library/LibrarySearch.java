/*
 * Wraps a library search response: Gson reads the top-level "status" string and the nested "data"
 * object into LibrarySearchData, and a response without "data" leaves it null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

public class LibrarySearch {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private LibrarySearchData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LibrarySearchData getData() {
        return data;
    }

    public void setData(LibrarySearchData data) {
        this.data = data;
    }
}
