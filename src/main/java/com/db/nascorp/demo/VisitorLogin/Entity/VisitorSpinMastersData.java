/*
 * Gson target for lists of lookup entries: departments, employees, relations, visiting cards,
 * meet-with options and categories. Each entry is a MeetId with a name and id. It has no logic; a
 * list is null when its key is missing, and an empty JSON array gives an empty list.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisitorSpinMastersData implements Serializable
{
    /**
     * The JSON key is departments, but the field and accessors use the singular department, so any
     * rename must keep the annotation value.
     */
    @SerializedName("departments")
    private List<MeetId> department;
    @SerializedName("employees")
    private List<MeetId> employees;
    @SerializedName("relations")
    private List<MeetId> relations;
    @SerializedName("visitingCards")
    private List<MeetId> visitingCards;
    @SerializedName("meetWith")
    private List<MeetId> meetWith;
    @SerializedName("categories")
    private List<MeetId> categories;


    public List<MeetId> getDepartment() {
        return department;
    }

    public void setDepartment(List<MeetId> department) {
        this.department = department;
    }

    public List<MeetId> getEmployees() {
        return employees;
    }

    public void setEmployees(List<MeetId> employees) {
        this.employees = employees;
    }

    public List<MeetId> getRelations() {
        return relations;
    }

    public void setRelations(List<MeetId> relations) {
        this.relations = relations;
    }

    public List<MeetId> getVisitingCards() {
        return visitingCards;
    }

    public void setVisitingCards(List<MeetId> visitingCards) {
        this.visitingCards = visitingCards;
    }

    public List<MeetId> getMeetWith() {
        return meetWith;
    }

    public void setMeetWith(List<MeetId> meetWith) {
        this.meetWith = meetWith;
    }

    public List<MeetId> getCategories() {
        return categories;
    }

    public void setCategories(List<MeetId> categories) {
        this.categories = categories;
    }


}
