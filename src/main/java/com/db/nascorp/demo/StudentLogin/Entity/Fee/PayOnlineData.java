/*
 * Holds two URL strings and a nested PayOnlineParam object parsed by Gson from one JSON object;
 * each field stays null if its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOnlineData implements Serializable {
    @SerializedName("postUrl")
    private String postUrl;

    @SerializedName("returnUrl")
    private String returnUrl;

    /**
     * Java serialization of an instance writes this nested object too, so PayOnlineParam must be
     * Serializable for that to succeed.
     */
    @SerializedName("param")
    private PayOnlineParam param;

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public PayOnlineParam getParam() {
        return param;
    }

    public void setParam(PayOnlineParam param) {
        this.param = param;
    }
}
