/*
 * Decodes a reply carrying only status and err strings, like ApplyLeave but without its data
 * object; Gson leaves either field null when its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyLeaveSave implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("err")
    private String err;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
