/*
 * Holds one grade entry that Gson reads from a JSON object with "id" and "grade" keys. The id is a
 * boxed Integer, so it stays null when the key is missing, where an int would read 0.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Grade_id implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("grade")
    private String grade;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
