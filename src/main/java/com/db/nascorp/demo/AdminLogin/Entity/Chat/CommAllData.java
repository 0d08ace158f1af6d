/*
 * Serializable Gson model holding the list of Mails read from the JSON key "mails"; the list is
 * null when that key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommAllData implements Serializable {
    @SerializedName("mails")
    private List<Mails> mails;

    public List<Mails> getMails() {
        return mails;
    }

    public void setMails(List<Mails> mails) {
        this.mails = mails;
    }
}
