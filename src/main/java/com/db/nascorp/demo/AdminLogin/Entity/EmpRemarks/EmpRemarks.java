/*
 * Gson model of one remark record, mapping each JSON key to the field of the same name. The
 * attachment reuses the RemarksAttachment type from the student-side remarks package, so both
 * sides share one attachment shape. The id is a primitive int, so a missing id reads as 0. Every
 * String field and the attachment read as null when absent. The date stays a raw string, and
 * Serializable lets a whole record travel in an Intent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.db.nascorp.demo.StudentLogin.Entity.Remarks.RemarksAttachment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpRemarks implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String date;
    @SerializedName("type")
    private String type;
    @SerializedName("category")
    private String category;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("givenBy")
    private String givenBy;
    @SerializedName("empName")
    private String empName;
    @SerializedName("empReply")
    private String empReply;
    /**
     * Null when the JSON has no attachment key, so check it before reading its members.
     */
    @SerializedName("attachment")
    private RemarksAttachment attachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpReply() {
        return empReply;
    }

    public void setEmpReply(String empReply) {
        this.empReply = empReply;
    }

    public RemarksAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(RemarksAttachment attachment) {
        this.attachment = attachment;
    }
}
