/*
 * Holds the option lists for a homework assignment form as parsed by Gson: classes, sections,
 * subjects and types. Classes and types both reuse AttendanceStatuses as their element type, and
 * sections reuse AllSections from the student login package, so their entries parse with those
 * classes' field layouts.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Assignment implements Serializable {
    /**
     * Each annotation sits on the same line as its field; a key missing from the JSON leaves that
     * list null.
     */
    @SerializedName("classes")private List<AttendanceStatuses> classes;
    @SerializedName("sections")private List<AllSections> sections;
    @SerializedName("subjects")private List<Subjects> subjects;
    @SerializedName("types")private List<AttendanceStatuses> types;

    public List<AttendanceStatuses> getClasses() {
        return classes;
    }

    public void setClasses(List<AttendanceStatuses> classes) {
        this.classes = classes;
    }

    public List<AllSections> getSections() {
        return sections;
    }

    public void setSections(List<AllSections> sections) {
        this.sections = sections;
    }

    public List<Subjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subjects> subjects) {
        this.subjects = subjects;
    }

    public List<AttendanceStatuses> getTypes() {
        return types;
    }

    public void setTypes(List<AttendanceStatuses> types) {
        this.types = types;
    }
}
