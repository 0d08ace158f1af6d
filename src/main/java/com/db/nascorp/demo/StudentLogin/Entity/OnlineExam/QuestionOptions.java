/*
 * Gson-mapped choice belonging to an exam question: the option text, seq, an optional image, the
 * question_id it points to, and the selected and is_correct flags, all exposed through plain
 * getters and setters.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOptions implements Serializable {

    /**
     * Boxed, so it is null when the key is absent or null, unlike the int question_id, which then
     * defaults to 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("question_id")
    private int question_id;

    @SerializedName("option")
    private String option;

    @SerializedName("seq")
    private String seq;


    /**
     * Settable through setSelected as well as filled from JSON; Gson leaves it false when the key
     * is missing.
     */
    @SerializedName("selected")
    private boolean selected;

    @SerializedName("image")
    private Attachments image;

    @SerializedName("is_correct")
    private boolean is_correct;

    public boolean isIs_correct() {
        return is_correct;
    }

    public void setIs_correct(boolean is_correct) {
        this.is_correct = is_correct;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
