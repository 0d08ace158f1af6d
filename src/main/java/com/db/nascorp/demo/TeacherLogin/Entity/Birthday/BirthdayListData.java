/*
 * Gson model for the "data" object of the birthday reply, holding the "students" array as
 * StudentsData entries.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Birthday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BirthdayListData implements Serializable {

    /**
     * Null when the reply has no "students" key, because Gson leaves missing fields unset.
     */
    @SerializedName("students")
    private List<StudentsData> students;

    public List<StudentsData> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsData> students) {
        this.students = students;
    }
}
