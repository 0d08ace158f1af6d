/*
 * Describes one custom field definition from JSON, with six String fields and one boolean, each
 * bound by its @SerializedName key; AdmissionDropDownData holds a list of these.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFields implements Serializable
{
    @SerializedName("uid")
    private String uid;
    @SerializedName("type")
    private String type;
    @SerializedName("label")
    private String label;
    /**
     * An absent is_mandatory key leaves this false.
     */
    @SerializedName("is_mandatory")
    private boolean is_mandatory;
    @SerializedName("add_on")
    private String add_on;
    /**
     * ref_values and answerFields are single strings, not lists; any structure inside them is left
     * to whoever reads them.
     */
    @SerializedName("ref_values")
    private String ref_values;
    /**
     * This key is camel case while the other keys here are snake case, so the annotation value
     * must stay exactly answerFields.
     */
    @SerializedName("answerFields")
    private String answerFields;

    public String getAnswerFields() {
        return answerFields;
    }

    public void setAnswerFields(String answerFields) {
        this.answerFields = answerFields;
    }

    public String getRef_values() {
        return ref_values;
    }

    public void setRef_values(String ref_values) {
        this.ref_values = ref_values;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public boolean isIs_mandatory() {
        return is_mandatory;
    }

    public void setIs_mandatory(boolean is_mandatory) {
        this.is_mandatory = is_mandatory;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAdd_on() {
        return add_on;
    }

    public void setAdd_on(String add_on) {
        this.add_on = add_on;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
