/*
 * Gson-mapped exam question that ties a Question_id object to its list of QuestionOptions, its
 * image, its marks and the onlineId and psId values. The chosen option and the status are boxed
 * Integers so they can stay null, and answer holds free text. All state lives in these fields and
 * is read and written only through plain accessors.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {

    @SerializedName("id")
    private int id;

    /**
     * Unlike QuestionOptions, where question_id is an int, here the same key maps to a Question_id
     * object, so the JSON value must be an object for Gson to read it.
     */
    @SerializedName("question_id")
    private Question_id question_id;

    @SerializedName("options")
    private List<QuestionOptions> options;

    @SerializedName("onlineId")
    private int onlineId;

    @SerializedName("psId")
    private int psId;

    /**
     * Null, not 0, when the key is absent or null, so callers must check for null before unboxing.
     */
    @SerializedName("option_id")
    private Integer option_id;

    @SerializedName("status_id")
    private Integer status_id;

    @SerializedName("image")
    private Attachments image;


    @SerializedName("answer")
    private String answer;

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("marks")
    private int marks;

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public Integer getStatus_id() {
        return status_id;
    }

    public void setStatus_id(Integer status_id) {
        this.status_id = status_id;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(int onlineId) {
        this.onlineId = onlineId;
    }

    public List<QuestionOptions> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOptions> options) {
        this.options = options;
    }

    public int getPsId() {
        return psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Question_id getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Question_id question_id) {
        this.question_id = question_id;
    }
}
