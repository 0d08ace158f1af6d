/*
 * Wraps the question response, whose only key read here is "data", parsed into ExamQuestionData;
 * an absent key leaves it null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamQuestion implements Serializable {

    @SerializedName("data")
    private ExamQuestionData data;

    public ExamQuestionData getData() {
        return data;
    }

    public void setData(ExamQuestionData data) {
        this.data = data;
    }
}
