/*
 * Maps one scheduled exam from the exam list: two int ids, text fields for title, subject, date,
 * time and duration, and a boolean review flag. Date, time and duration stay strings, so any
 * timing arithmetic has to parse them first.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

public class Exam {

    /**
     * id and publishId are separate int keys; both read 0 if absent.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("publishId")
    private int publishId;

    @SerializedName("title")
    private String title;

    @SerializedName("subject")
    private String subject;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("duration")
    private String duration;

    /**
     * review is a primitive boolean, so an absent key reads false, the same as an explicit false.
     */
    @SerializedName("review")
    private boolean review;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPublishId() {
        return publishId;
    }

    public void setPublishId(int publishId) {
        this.publishId = publishId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Gson reads the field directly, so the is-prefixed getter name does not affect parsing.
     */
    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }
}
