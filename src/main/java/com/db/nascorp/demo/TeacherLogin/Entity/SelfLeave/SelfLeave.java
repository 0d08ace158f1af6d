/*
 * Response wrapper where "data" is a JSON array of SelfLeaveData records. getData returns null
 * when the key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfLeave implements Serializable {

    @SerializedName("data")
    private List<SelfLeaveData> data;

    public List<SelfLeaveData> getData() {
        return data;
    }

    public void setData(List<SelfLeaveData> data) {
        this.data = data;
    }
}
