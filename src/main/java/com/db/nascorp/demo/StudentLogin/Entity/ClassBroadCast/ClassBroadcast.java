/*
 * Outer wrapper whose data key Gson decodes into ClassBroadcastData; callers must check getData()
 * for null before going deeper.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassBroadcast implements Serializable {
    @SerializedName("data")
    private ClassBroadcastData data;

    public ClassBroadcastData getData() {
        return data;
    }

    public void setData(ClassBroadcastData data) {
        this.data = data;
    }
}
