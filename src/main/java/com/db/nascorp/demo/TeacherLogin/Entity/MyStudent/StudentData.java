/*
 * Holds a listing response with employees and students lists, plus the cursor, fts, hn and hp
 * values sent alongside them. Gson fills every field from its annotated key, and the accessors
 * only get and set.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.Employees;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentData implements Serializable {


    /**
     * Employees comes from the AdminLogin StudentInfo package, while Students resolves within this
     * package, so both types must stay compatible with the JSON sent under these keys.
     */
    @SerializedName("employees")
    private List<Employees> employees;

    /**
     * cursor defaults to 0, and hn and hp default to false, when their keys are absent.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * fts is kept exactly as received and is null if the key is missing.
     */
    @SerializedName("fts")
    private String fts;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("hp")
    private boolean hp;

    @SerializedName("students")
    private List<Students> students;

    public List<Employees> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Employees> employees) {
        this.employees = employees;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getFts() {
        return fts;
    }

    public void setFts(String fts) {
        this.fts = fts;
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

    public List<Students> getStudents() {
        return students;
    }

    public void setStudents(List<Students> students) {
        this.students = students;
    }
}
