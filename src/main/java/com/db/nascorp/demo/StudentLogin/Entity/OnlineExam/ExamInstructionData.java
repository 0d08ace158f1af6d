/*
 * Holds the "instructions" array as a List of Instructions; a missing key leaves it null rather
 * than an empty list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamInstructionData {

    @SerializedName("instructions")
    private List<Instructions> instructions;

    public List<Instructions> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<Instructions> instructions) {
        this.instructions = instructions;
    }
}
