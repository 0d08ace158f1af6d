/*
 * Wraps the single "str" string that the profile's "classTeacher" object carries, so the value is
 * read one level deeper.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassTeacher implements Serializable {
    @SerializedName("str")
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
