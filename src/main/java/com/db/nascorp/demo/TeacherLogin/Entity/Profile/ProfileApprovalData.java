/*
 * Holds a list of StudentsApproval records together with cursor, hn and hp values, which use the
 * same keys and types as in StudentData. Gson sets the fields by annotation, and the accessors do
 * nothing else.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileApprovalData implements Serializable {

    @SerializedName("students")
    private List<StudentsApproval> students;

    /**
     * Absent keys leave cursor at 0 and hn and hp false, the same as sent zero or false values.
     */
    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("hp")
    private boolean hp;

    public List<StudentsApproval> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsApproval> students) {
        this.students = students;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }
}
