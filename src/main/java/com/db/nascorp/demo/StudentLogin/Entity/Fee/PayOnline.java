/*
 * Holds the payment response envelope parsed by Gson: an err string, a PayOnlineData payload and
 * an int status, with plain accessors.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOnline implements Serializable {
    @SerializedName("err")
    private String err;

    @SerializedName("data")
    private PayOnlineData data;

    /**
     * Primitive int, so a missing status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public PayOnlineData getData() {
        return data;
    }

    public void setData(PayOnlineData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
