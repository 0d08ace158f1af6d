/*
 * Maps one question's details to an int seq, the question text, three further int keys, and two
 * optional attachments, an image and a pdf, each parsed into the shared Attachments type. Every
 * int reads 0 when its key is absent and each attachment reads null, so callers check both
 * attachments before showing a file.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question_id implements Serializable {

    /**
     * seq is kept as sent; nothing here sorts questions by it or checks it for gaps.
     */
    @SerializedName("seq")
    private int seq;

    @SerializedName("question")
    private String question;

    @SerializedName("type_id")
    private int type_id;

    @SerializedName("q_type_id")
    private int q_type_id;

    /**
     * max_marks is an int, so a non-whole value such as 2.5 in the JSON makes Gson throw
     * JsonSyntaxException while parsing.
     */
    @SerializedName("max_marks")
    private int max_marks;

    @SerializedName("image")
    private Attachments image;

    @SerializedName("pdf")
    private Attachments pdf;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getQ_type_id() {
        return q_type_id;
    }

    public void setQ_type_id(int q_type_id) {
        this.q_type_id = q_type_id;
    }

    public int getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(int max_marks) {
        this.max_marks = max_marks;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public Attachments getPdf() {
        return pdf;
    }

    public void setPdf(Attachments pdf) {
        this.pdf = pdf;
    }
}
