/*
 * Response wrapper holding the "data" object of the remarks configuration as a RemarksConfigData.
 * getData returns null when that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemarksConfig implements Serializable {

    @SerializedName("data")
    private RemarksConfigData data;

    public RemarksConfigData getData() {
        return data;
    }

    public void setData(RemarksConfigData data) {
        this.data = data;
    }
}
