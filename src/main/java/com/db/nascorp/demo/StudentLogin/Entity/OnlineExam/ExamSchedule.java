/*
 * Top-level exam schedule reply; Gson fills only "data". It is not Serializable, so it cannot
 * travel as a Serializable extra.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

public class ExamSchedule {

    @SerializedName("data")
    private ExamScheduleData data;

    public ExamScheduleData getData() {
        return data;
    }

    public void setData(ExamScheduleData data) {
        this.data = data;
    }
}
