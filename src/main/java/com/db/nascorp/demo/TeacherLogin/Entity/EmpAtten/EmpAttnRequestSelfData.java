/*
 * Gson-mapped, Serializable page of the employee's own attendance requests, holding a list of
 * AttRequests together with the year and month labels, a month id and the paging values cursor, hn
 * and hp.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAttnRequestSelfData implements Serializable {
    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public Boolean getHn() {
        return hn;
    }

    public void setHn(Boolean hn) {
        this.hn = hn;
    }

    public Boolean getHp() {
        return hp;
    }

    public void setHp(Boolean hp) {
        this.hp = hp;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public List<AttRequests> getAttRequests() {
        return attRequests;
    }

    public void setAttRequests(List<AttRequests> attRequests) {
        this.attRequests = attRequests;
    }

    /**
     * A primitive here, unlike the Integer cursor in ConcessionWaiverData, so a missing "cursor"
     * key reads as 0.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * hn and hp are boxed Booleans, so a missing key yields null, and using getHn() or getHp()
     * directly in a condition would then throw on unboxing.
     */
    @SerializedName("hn")
    private Boolean hn;

    @SerializedName("hp")
    private Boolean hp;

    @SerializedName("year")
    private String year;

    @SerializedName("monthYear")
    private String monthYear;

    /**
     * A primitive, so an absent "monthId" reads as 0.
     */
    @SerializedName("monthId")
    private int monthId;

    /**
     * Stays null if "attRequests" is missing from the reply.
     */
    @SerializedName("attRequests")
    private List<AttRequests> attRequests;
}
