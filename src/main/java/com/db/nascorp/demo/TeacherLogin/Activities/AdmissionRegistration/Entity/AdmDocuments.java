/*
 * Holds one document entry parsed by Gson, with each field bound to the JSON key in its
 * @SerializedName; AdmissionDocData keeps a list of these.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmDocuments implements Serializable
{
    /**
     * groupId and docId are boxed Integers, so they stay null when their keys are absent instead
     * of reading as 0.
     */
    @SerializedName("groupId")
    private Integer groupId;
    @SerializedName("docId")
    private Integer docId;
    /**
     * Gson binds the field, not the accessors, so renaming isMandatory() or setMandatory() does
     * not change parsing; an absent key reads as false.
     */
    @SerializedName("isMandatory")
    private boolean isMandatory;
    @SerializedName("name")
    private String name;
    @SerializedName("onlineCode")
    private String onlineCode;

    public String getOnlineCode() {
        return onlineCode;
    }

    public void setOnlineCode(String onlineCode) {
        this.onlineCode = onlineCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public Integer getDocId() {
        return docId;
    }

    public void setDocId(Integer docId) {
        this.docId = docId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
