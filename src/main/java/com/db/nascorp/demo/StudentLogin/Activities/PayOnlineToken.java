/*
 * Holds the paytoken string that Gson reads from JSON; it is Serializable so it can travel in an
 * Intent or Bundle.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOnlineToken implements Serializable {
    @SerializedName("paytoken")
    private String paytoken;

    public String getPaytoken() {
        return paytoken;
    }

    public void setPaytoken(String paytoken) {
        this.paytoken = paytoken;
    }
}
