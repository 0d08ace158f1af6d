/*
 * One homework entry decoded by Gson into string fields for id, name, subject, className, section,
 * date, description, givenBy and type, plus a list of HomeWorkAttachment items.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeWorkDetails implements Serializable {
    /**
     * The id is a String, so entries are matched with equals rather than by numeric comparison.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("subject")
    private String subject;
    /**
     * className and section are separate strings from separate keys, and nothing here joins them.
     */
    @SerializedName("className")
    private String className;
    @SerializedName("section")
    private String section;
    /**
     * date is the raw string from the JSON, so ordering entries by date needs parsing with a known
     * format in the caller.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @SerializedName("givenBy")
    private String givenBy;
    /**
     * type is free text with no checked set of values here, so whatever value the reply sends is
     * kept as it is.
     */
    @SerializedName("type")
    private String type;
    /**
     * This is null when the reply has no attachmentList key and empty when it sends an empty
     * array, so callers should handle both cases.
     */
    @SerializedName("attachmentList")
    private List<HomeWorkAttachment> attachmentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HomeWorkAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<HomeWorkAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
