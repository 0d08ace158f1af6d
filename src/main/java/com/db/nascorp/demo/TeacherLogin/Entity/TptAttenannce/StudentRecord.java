/*
 * Gson wrapper whose JSON "list" array maps to a List of StuList entries. The list is null when
 * the key is absent from the response.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentRecord implements Serializable {

    @SerializedName("list")
    private List<StuList> list;

    public List<StuList> getList() {
        return list;
    }

    public void setList(List<StuList> list) {
        this.list = list;
    }
}
