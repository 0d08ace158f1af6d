/*
 * Gathers the lesson plan lists from one response: pending, completed and future lessons, all of
 * type Lessons, plus lookup lists of delay reasons and LessonPlanStatus values. Gson fills the
 * fields by their annotated keys, and the accessors pass the lists through unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonPlanData implements Serializable {

    @SerializedName("delayReasons")
    private List<DelayReasons> delayReasons;

    /**
     * These status entries use the same LessonPlanStatus type that Lessons uses for its subject,
     * section, class, chapter and topic fields.
     */
    @SerializedName("statuses")
    private List<LessonPlanStatus> statuses;

    /**
     * All three lesson lists share one element type, so only the list a lesson sits in separates
     * pending from completed or future; an absent key leaves that list null.
     */
    @SerializedName("pending")
    private List<Lessons> pending;

    @SerializedName("completed")
    private List<Lessons> completed;

    @SerializedName("futurePlans")
    private List<Lessons> futurePlans;

    public List<DelayReasons> getDelayReasons() {
        return delayReasons;
    }

    public void setDelayReasons(List<DelayReasons> delayReasons) {
        this.delayReasons = delayReasons;
    }

    public List<LessonPlanStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<LessonPlanStatus> statuses) {
        this.statuses = statuses;
    }

    public List<Lessons> getPending() {
        return pending;
    }

    public void setPending(List<Lessons> pending) {
        this.pending = pending;
    }

    public List<Lessons> getCompleted() {
        return completed;
    }

    public void setCompleted(List<Lessons> completed) {
        this.completed = completed;
    }

    public List<Lessons> getFuturePlans() {
        return futurePlans;
    }

    public void setFuturePlans(List<Lessons> futurePlans) {
        this.futurePlans = futurePlans;
    }
}
