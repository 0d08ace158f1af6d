/*
 * Outer wrapper whose data key Gson decodes into FeeData; data stays null when the reply lacks
 * that key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fee implements Serializable {
    @SerializedName("data")
    private FeeData data;

    public FeeData getData() {
        return data;
    }

    public void setData(FeeData data) {
        this.data = data;
    }
}
