/*
 * Describes one lesson plan entry: numeric plan, status and detail ids, and subject, section,
 * class, chapter and topic, each held as a nested LessonPlanStatus object rather than a number.
 * Gson binds the fields by their annotation keys, and the getters and setters only move values in
 * and out.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lessons implements Serializable {

    /**
     * Primitive ids read 0 when their key is missing, which this class does not distinguish from a
     * real 0.
     */
    @SerializedName("lesson_plan_id")
    private int lesson_plan_id;

    /**
     * status_id is held only as a number, unlike the nested object fields below.
     */
    @SerializedName("status_id")
    private int status_id;

    @SerializedName("lp_detail_id")
    private int lp_detail_id;

    /**
     * Despite the _id suffix, these fields hold whole JSON objects parsed into LessonPlanStatus,
     * so the JSON must send an object, not a bare number, under these keys; a number there makes
     * Gson throw JsonSyntaxException, and an absent key leaves the field null.
     */
    @SerializedName("subject_id")
    private LessonPlanStatus subject_id;

    @SerializedName("section_id")
    private LessonPlanStatus section_id;

    @SerializedName("class_id")
    private LessonPlanStatus class_id;

    @SerializedName("chapter_id")
    private LessonPlanStatus chapter_id;

    @SerializedName("topic_id")
    private LessonPlanStatus topic_id;

    public int getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(int lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getLp_detail_id() {
        return lp_detail_id;
    }

    public void setLp_detail_id(int lp_detail_id) {
        this.lp_detail_id = lp_detail_id;
    }

    public LessonPlanStatus getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(LessonPlanStatus subject_id) {
        this.subject_id = subject_id;
    }

    public LessonPlanStatus getSection_id() {
        return section_id;
    }

    public void setSection_id(LessonPlanStatus section_id) {
        this.section_id = section_id;
    }

    public LessonPlanStatus getClass_id() {
        return class_id;
    }

    public void setClass_id(LessonPlanStatus class_id) {
        this.class_id = class_id;
    }

    public LessonPlanStatus getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(LessonPlanStatus chapter_id) {
        this.chapter_id = chapter_id;
    }

    public LessonPlanStatus getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(LessonPlanStatus topic_id) {
        this.topic_id = topic_id;
    }
}
