/*
 * Serializable Gson model that keeps only the "status" string of a submit reply; Gson ignores all
 * other keys in the reply.
 */
package com.db.nascorp.demo.StudentLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitResponse implements Serializable {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
