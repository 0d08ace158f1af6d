/*
 * Outer Gson reply for online classes: an int status and the day's payload under "data". A missing
 * status reads as 0, because the field is a primitive.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

public class OnlineClass {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private OnlineClassData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OnlineClassData getData() {
        return data;
    }

    public void setData(OnlineClassData data) {
        this.data = data;
    }
}
