/*
 * Gson model holding a boxed Integer array under data. Null JSON entries stay null instead of
 * becoming 0.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentLoginInfo implements Serializable {
    @SerializedName("data")
    private Integer[] data;

    public Integer[] getData() {
        return data;
    }

    public void setData(Integer[] data) {
        this.data = data;
    }
}
