/*
 * Instruction response with an int status, unlike the string status of the login and library
 * wrappers, and a "data" object holding the instruction list; an absent status reads 0.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

public class ExamInstruction {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ExamInstructionData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ExamInstructionData getData() {
        return data;
    }

    public void setData(ExamInstructionData data) {
        this.data = data;
    }
}
