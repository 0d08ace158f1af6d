/*
 * Gson target for a single visitor record. It holds plain strings for id, address and company, a
 * VisitorId for the visitor_id key, and six MeetId objects, each with a name and numeric id, for
 * the profile, person to meet, employee, category, relation and visitor type. It has no logic, and
 * callers reading the nested MeetId values must handle any of them being null when its JSON key is
 * missing or null.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Visitor implements Serializable
{
    /**
     * The record id is a String here, while the ids inside MeetId are int.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("visitor_id")
    private VisitorId visitorId;
    @SerializedName("address")
    private String address;
    @SerializedName("company")
    private String company;
    @SerializedName("profile_id")
    private MeetId profile_id;
    /**
     * Each MeetId field is a nested object in the JSON, not a bare number. Reading its id
     * therefore means a call such as getTo_meet_id().getId(), which throws if the key was absent.
     */
    @SerializedName("to_meet_id")
    private MeetId to_meet_id;
    @SerializedName("employee_id")
    private MeetId employee_id;
    @SerializedName("category_id")
    private MeetId category_id;
    @SerializedName("relation_id")
    private MeetId relation_id;
    @SerializedName("visitor_type_id")
    private  MeetId visitor_type_id;

    public MeetId getVisitor_type_id() {
        return visitor_type_id;
    }

    public void setVisitor_type_id(MeetId visitor_type_id) {
        this.visitor_type_id = visitor_type_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public MeetId getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(MeetId profile_id) {
        this.profile_id = profile_id;
    }

    public MeetId getTo_meet_id() {
        return to_meet_id;
    }

    public void setTo_meet_id(MeetId to_meet_id) {
        this.to_meet_id = to_meet_id;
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

    public MeetId getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(MeetId relation_id) {
        this.relation_id = relation_id;
    }
}
