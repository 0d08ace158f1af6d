/*
 * Gson-mapped wrapper whose key list holds the MyDocuments entries; the getter hands back the
 * stored list itself, so edits to it change this object.
 */
package com.db.nascorp.demo.StudentLogin.Entity.MyDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuMyDocData implements Serializable {

    @SerializedName("list")
    private List<MyDocuments> list;

    public List<MyDocuments> getList() {
        return list;
    }

    public void setList(List<MyDocuments> list) {
        this.list = list;
    }
}
