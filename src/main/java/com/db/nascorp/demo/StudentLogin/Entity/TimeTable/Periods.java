/*
 * Gson model for one scheduled online class period. It holds a numeric id, the period label,
 * subject, class and section, start and end strings, a meeting link, and lesson details such as
 * topic, study material and activity. Every field except id is a String taken as the server sends
 * it.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

public class Periods {

    /**
     * A primitive int, so a missing or null "id" becomes 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("period")
    private String period;

    @SerializedName("subject")
    private String subject;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * Start and end are kept as server strings. Nothing here parses or compares them, so ordering
     * periods by time needs parsing first.
     */
    @SerializedName("startsOn")
    private String startsOn;

    /**
     * Its JSON key uses snake case while the sibling "startsOn" uses camel case. The annotation
     * must match the server key exactly, or this field stays null without any error.
     */
    @SerializedName("ends_on")
    private String ends_on;

    /**
     * Kept as a plain string; nothing here checks that it is a valid link.
     */
    @SerializedName("meetLink")
    private String meetLink;

    @SerializedName("topic")
    private String topic;

    @SerializedName("studyMaterial")
    private String studyMaterial;

    @SerializedName("tchAid")
    private String tchAid;

    @SerializedName("activity")
    private String activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getEnds_on() {
        return ends_on;
    }

    public void setEnds_on(String ends_on) {
        this.ends_on = ends_on;
    }

    public String getMeetLink() {
        return meetLink;
    }

    public void setMeetLink(String meetLink) {
        this.meetLink = meetLink;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getStudyMaterial() {
        return studyMaterial;
    }

    public void setStudyMaterial(String studyMaterial) {
        this.studyMaterial = studyMaterial;
    }

    public String getTchAid() {
        return tchAid;
    }

    public void setTchAid(String tchAid) {
        this.tchAid = tchAid;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
