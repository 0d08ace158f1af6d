/*
 * Wraps a response whose sections key Gson parses into a list of SectionsAtten records; the list
 * is null when that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuSectionData implements Serializable {
    @SerializedName("sections")
    private List<SectionsAtten> sections;

    public List<SectionsAtten> getSections() {
        return sections;
    }

    public void setSections(List<SectionsAtten> sections) {
        this.sections = sections;
    }
}
