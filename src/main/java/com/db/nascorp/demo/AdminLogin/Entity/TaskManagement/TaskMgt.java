/*
 * Gson model for one task entry, carrying text fields, numeric ids, two flags, a list of progress
 * entries and an optional attachment, all mapped by @SerializedName to fixed JSON keys. Dates are
 * kept as raw strings and ids as ints, with no parsing or validation here. Each field has one
 * getter and one setter, and the two boolean fields use JavaBean-style "is" accessors. Being
 * Serializable, an instance can be passed on whole, including its progress list and attachment.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskMgt implements Serializable
{
    @SerializedName("isDelayed")
    private boolean isDelayed;
    @SerializedName("markCopyToName")
    private String markCopyToName;
    @SerializedName("status")
    private String status;
    /**
     * The numeric status id arrives alongside the text "status"; the two are stored independently,
     * and nothing in this class keeps them consistent.
     */
    @SerializedName("statusId")
    private int statusId;
    @SerializedName("createdByName")
    private String createdByName;
    @SerializedName("assignToName")
    private String assignToName;
    /**
     * The priority id and "priorityName" are likewise separate fields with no link enforced
     * between them.
     */
    @SerializedName("priorityId")
    private int priorityId;
    /**
     * Kept as the raw string from the JSON; any parsing or reformatting for display is left to the
     * caller.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("priorityName")
    private String priorityName;
    @SerializedName("isCreator")
    private boolean isCreator;
    @SerializedName("task")
    private String task;
    @SerializedName("id")
    private int id;
    /**
     * Gson builds this list from the JSON array, and it stays null when the key is absent.
     */
    @SerializedName("progressList")
    private List<ProgressList> progressList;
    /**
     * Reuses the Attachments type from the student downloads package, so the attachment JSON is
     * read with that class's field mapping.
     */
    @SerializedName("attachment")
    private Attachments attachment;
    @SerializedName("compByDate")
    private String compByDate;
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("compPer")
    private int compPer;

    public int getCompPer() {
        return compPer;
    }

    public void setCompPer(int compPer) {
        this.compPer = compPer;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCompByDate() {
        return compByDate;
    }

    public void setCompByDate(String compByDate) {
        this.compByDate = compByDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    public boolean isDelayed() {
        return isDelayed;
    }

    /**
     * The field is assigned without "this." because the parameter is named delayed, so the bare
     * name cannot be shadowed.
     */
    public void setDelayed(boolean delayed) {
        isDelayed = delayed;
    }

    public String getMarkCopyToName() {
        return markCopyToName;
    }

    public void setMarkCopyToName(String markCopyToName) {
        this.markCopyToName = markCopyToName;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCreator() {
        return isCreator;
    }

    /**
     * As with setDelayed, the differing parameter name lets the field be assigned without "this.".
     */
    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public void setAssignToName(String assignToName) {
        this.assignToName = assignToName;
    }

    public int getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(int priorityId) {
        this.priorityId = priorityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProgressList> getProgressList() {
        return progressList;
    }

    public void setProgressList(List<ProgressList> progressList) {
        this.progressList = progressList;
    }
}
