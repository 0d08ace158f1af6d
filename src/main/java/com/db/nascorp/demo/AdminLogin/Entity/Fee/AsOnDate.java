/*
 * Gson pair of pending and collected amounts, kept as the strings the server sends. Any arithmetic
 * or formatting has to parse them first, and either one is null when its key is missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AsOnDate implements Serializable {
    @SerializedName("pending")
    private String pending;
    @SerializedName("collected")
    private String collected;

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
