/*
 * Carries one decoded lesson-plan response: Gson fills four lists of Classes, a list of SubTchArr,
 * three SubSummary objects, one PendingCompletedSummary and four int counters from the annotated
 * keys. Every accessor just returns or replaces a field, so all grouping and arithmetic on these
 * values happens in code that reads this object. Lists and nested objects are handed out as
 * stored, so a caller that changes them changes this object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmLessonPlanData implements Serializable{
    /**
     * classes, subjects, tchSec and sections all share the element type Classes, so each entry has
     * the same fields whatever list it came from; only the list an entry sits in tells them apart.
     */
    @SerializedName("classes")
    private List<Classes> classes;
    @SerializedName("subjects")
    private List<Classes> subjects;
    @SerializedName("subTchArr")
    private List<SubTchArr> subTchArr;
    @SerializedName("tchSec")
    private List<Classes> tchSec;
    @SerializedName("sections")
    private List<Classes> sections;
    /**
     * The three summaries reuse one type, SubSummary, for the subSummary, teacherWiseSummary and
     * clsSummary keys.
     */
    @SerializedName("subSummary")
    private SubSummary subSummary;
    @SerializedName("teacherWiseSummary")
    private SubSummary teacherWiseSummary;
    @SerializedName("clsSummary")
    private SubSummary clsSummary;
    /**
     * The counters are primitive int, so a key missing from the JSON leaves 0, which cannot be
     * told apart from a real count of zero; a JSON number with a fraction or one above
     * Integer.MAX_VALUE makes Gson fail the parse.
     */
    @SerializedName("topicsDelayedCount")
    private int topicsDelayedCount;
    @SerializedName("topicsCount")
    private int topicsCount;
    @SerializedName("TNT")
    private int TNT;
    @SerializedName("topicsCompletedCount")
    private int topicsCompletedCount;
    @SerializedName("pendingCompletedSummary")
    private PendingCompletedSummary pendingCompletedSummary;
    public int getTopicsDelayedCount() {
        return topicsDelayedCount;
    }
    public void setTopicsDelayedCount(int topicsDelayedCount) {
        this.topicsDelayedCount = topicsDelayedCount;
    }
    public int getTopicsCount() {
        return topicsCount;
    }
    public void setTopicsCount(int topicsCount) {
        this.topicsCount = topicsCount;
    }
    public int getTNT() {
        return TNT;
    }
    public void setTNT(int TNT) {
        this.TNT = TNT;
    }
    public int getTopicsCompletedCount() {
        return topicsCompletedCount;
    }
    public void setTopicsCompletedCount(int topicsCompletedCount) {
        this.topicsCompletedCount = topicsCompletedCount;
    }
    public List<Classes> getClasses() {
        return classes;
    }
    public void setClasses(List<Classes> classes) {
        this.classes = classes;
    }
    public List<Classes> getSubjects() {
        return subjects;
    }
    public void setSubjects(List<Classes> subjects) {
        this.subjects = subjects;
    }
    public List<SubTchArr> getSubTchArr() {
        return subTchArr;
    }
    public void setSubTchArr(List<SubTchArr> subTchArr) {
        this.subTchArr = subTchArr;
    }
    public List<Classes> getTchSec() {
        return tchSec;
    }
    public void setTchSec(List<Classes> tchSec) {
        this.tchSec = tchSec;
    }
    public List<Classes> getSections() {
        return sections;
    }
    public void setSections(List<Classes> sections) {
        this.sections = sections;
    }
    public SubSummary getSubSummary() {
        return subSummary;
    }
    public void setSubSummary(SubSummary subSummary) {
        this.subSummary = subSummary;
    }
    public SubSummary getTeacherWiseSummary() {
        return teacherWiseSummary;
    }
    public void setTeacherWiseSummary(SubSummary teacherWiseSummary) {
        this.teacherWiseSummary = teacherWiseSummary;
    }
    public SubSummary getClsSummary() {
        return clsSummary;
    }
    public void setClsSummary(SubSummary clsSummary) {
        this.clsSummary = clsSummary;
    }
    public PendingCompletedSummary getPendingCompletedSummary() {
        return pendingCompletedSummary;
    }
    public void setPendingCompletedSummary(PendingCompletedSummary pendingCompletedSummary) {
        this.pendingCompletedSummary = pendingCompletedSummary;
    }
}
