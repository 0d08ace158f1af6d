/*
 * Maps one organization policy entry: title, description and typeName stay strings, and the
 * "attachment" object is parsed into the Attachments type also used by newsletters and exam
 * questions. A policy without an attachment leaves that field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrgPolicies implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * The type comes as a plain name string, not an id or nested object.
     */
    @SerializedName("typeName")
    private String typeName;

    @SerializedName("attachment")
    private Attachments attachment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
