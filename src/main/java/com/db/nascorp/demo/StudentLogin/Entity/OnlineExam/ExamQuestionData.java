/*
 * Holds one exam's question set: a subject string, publishOn and closeOn strings, two ints under
 * the keys "mm" and "om", a nullable counter and the list of Questions.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionData implements Serializable {

    @SerializedName("subject")
    private String subject;

    @SerializedName("publishOn")
    private String publishOn;

    @SerializedName("closeOn")
    private String closeOn;

    @SerializedName("mm")
    private int mm;

    @SerializedName("om")
    private int om;

    /**
     * counter is a boxed Integer, unlike mm and om: a missing "counter" key leaves null, while a
     * missing mm or om reads 0, so unboxing getCounter() into an int throws NullPointerException
     * when the key was absent.
     */
    @SerializedName("counter")
    private Integer counter;

    /**
     * Gson builds the Questions list in the order of the JSON array.
     */
    @SerializedName("questions")
    private List<Questions> questions;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public String getCloseOn() {
        return closeOn;
    }

    public void setCloseOn(String closeOn) {
        this.closeOn = closeOn;
    }

    public int getMm() {
        return mm;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    public int getOm() {
        return om;
    }

    public void setOm(int om) {
        this.om = om;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }
}
