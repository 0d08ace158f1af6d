/*
 * Gson-mapped instruction line for an online exam, pairing the instruction text with its seq
 * value.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Instructions implements Serializable {

    @SerializedName("instruction")
    private String instruction;

    /**
     * Kept as a String; sorting on it without parsing would place 10 before 2.
     */
    @SerializedName("seq")
    private String seq;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
