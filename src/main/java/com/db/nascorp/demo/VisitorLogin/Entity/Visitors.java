/*
 * Gson target for one entry of the visitors array in AllVisitorsData. It covers a visit's date, in
 * and out times, the people and lookups involved, free-text company, address, reason and remarks,
 * and two verification flags. Lookup references such as to_meet_id, status_id and card_id arrive
 * as nested MeetId objects with a name and id, while to_meet_name is a separate plain string. The
 * class only stores values; nothing here parses the time strings or checks that out_time comes
 * after in_time.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Visitors implements Serializable {
    /**
     * Stored as a String, unlike the int ids inside MeetId.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("visitor_id")
    private VisitorId visitorId;
    @SerializedName("name")
    private String name;
    /**
     * date, in_time and out_time stay raw strings with no parsing or validation here. A missing
     * key leaves its field null, so callers that format them must check for null first.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("in_time")
    private String inTime;
    @SerializedName("to_meet_id")
    private MeetId to_meet_id;
    @SerializedName("visitor_type_id")
    private MeetId visitor_type_id;
    /**
     * Plain string kept alongside to_meet_id, so a displayed name can come from either this field
     * or the nested MeetId name; nothing keeps the two in step.
     */
    @SerializedName("to_meet_name")
    private String to_meet_name;
    @SerializedName("employee_id")
    private MeetId employee_id;
    @SerializedName("category_id")
    private MeetId category_id;
    @SerializedName("out_time")
    private String outTime;
    /**
     * Nested MeetId, so the status is read through getStatus_id().getId() or getName(), and both
     * calls fail if the key was missing.
     */
    @SerializedName("status_id")
    private MeetId status_id;
    @SerializedName("company")
    private String company;
    @SerializedName("address")
    private String address;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remarks")
    private String remarks;
    /**
     * card_id and relation_id use the same nested MeetId form as the other lookup keys.
     */
    @SerializedName("card_id")
    private MeetId card_id;
    @SerializedName("relation_id")
    private MeetId relation_id;
    /**
     * Primitive booleans, so a missing verified or pickOtpVerified key reads as false, the same as
     * an explicit false.
     */
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("profile_id")
    private MeetId profile_id;
    @SerializedName("pickOtpVerified")
    private boolean pickOtpVerified;

    /**
     * The getter and setter pairs below store and return values as they are, with no copying, null
     * checks or derived results.
     */
    public MeetId getVisitor_type_id() {
        return visitor_type_id;
    }

    public void setVisitor_type_id(MeetId visitor_type_id) {
        this.visitor_type_id = visitor_type_id;
    }

    public boolean isPickOtpVerified() {
        return pickOtpVerified;
    }

    public void setPickOtpVerified(boolean pickOtpVerified) {
        this.pickOtpVerified = pickOtpVerified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VisitorId getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(VisitorId visitorId) {
        this.visitorId = visitorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public MeetId getTo_meet_id() {
        return to_meet_id;
    }

    public void setTo_meet_id(MeetId to_meet_id) {
        this.to_meet_id = to_meet_id;
    }

    public String getTo_meet_name() {
        return to_meet_name;
    }

    public void setTo_meet_name(String to_meet_name) {
        this.to_meet_name = to_meet_name;
    }

    public MeetId getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(MeetId employee_id) {
        this.employee_id = employee_id;
    }

    public MeetId getCategory_id() {
        return category_id;
    }

    public void setCategory_id(MeetId category_id) {
        this.category_id = category_id;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public MeetId getStatus_id() {
        return status_id;
    }

    public void setStatus_id(MeetId status_id) {
        this.status_id = status_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public MeetId getCard_id() {
        return card_id;
    }

    public void setCard_id(MeetId card_id) {
        this.card_id = card_id;
    }

    public MeetId getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(MeetId relation_id) {
        this.relation_id = relation_id;
    }

    public MeetId getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(MeetId profile_id) {
        this.profile_id = profile_id;
    }
}
