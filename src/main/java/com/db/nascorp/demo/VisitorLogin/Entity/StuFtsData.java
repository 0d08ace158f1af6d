/*
 * Gson wrapper for a JSON object whose students array becomes a list of StudentsFtsDetails; it has
 * no logic beyond the getter and setter.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuFtsData implements Serializable
{
    @SerializedName("students")
    private List<StudentsFtsDetails> students;

    public List<StudentsFtsDetails> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsFtsDetails> students) {
        this.students = students;
    }
}
