/*
 * Gson model for one remark entry: six text fields plus a nested attachment object, each filled
 * from the JSON key named in its annotation. It implements Serializable, so a whole instance can
 * be put into an Intent or Bundle. Serialization also walks the nested RemarksAttachment, so that
 * type must be serializable too or writing the object fails at runtime.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Remarks implements Serializable {

    /**
     * Kept as the raw string the server sends; no date parsing happens here.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("type")
    private String type;

    @SerializedName("category")
    private String category;

    @SerializedName("givenBy")
    private String givenBy;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("remarks")
    private String remarks;

    /**
     * Nested object, null when the reply has no "attachment" key or sends JSON null for it.
     */
    @SerializedName("attachment")
    private RemarksAttachment attachment;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public RemarksAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(RemarksAttachment attachment) {
        this.attachment = attachment;
    }
}
