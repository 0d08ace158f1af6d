/*
 * Holds the "exams" list of the schedule reply. The list is null, not empty, when the key is
 * missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamScheduleData {

    @SerializedName("exams")
    private List<Exam> exams;

    public List<Exam> getExams() {
        return exams;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }
}
