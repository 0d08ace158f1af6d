/*
 * Wraps the remarks response, reading its "data" object into RemarkData; absent means null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

public class Remark {

    @SerializedName("data")
    private RemarkData data;

    public RemarkData getData() {
        return data;
    }

    public void setData(RemarkData data) {
        this.data = data;
    }
}
