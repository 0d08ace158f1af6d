/*
 * Top-level Gson reply for results; the entries sit in a list under "data", which is null when
 * that key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Results;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentResult {

    @SerializedName("data")
    private List<Result> data;

    public List<Result> getData() {
        return data;
    }

    public void setData(List<Result> data) {
        this.data = data;
    }
}
