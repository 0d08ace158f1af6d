/*
 * Serializable Gson model for one period row of a weekly schedule. It carries both snake_case keys
 * (starts_on, ends_on) and camelCase keys (startsOn, endsOn) as independent fields, so which
 * getter returns data depends on which key the JSON used. The two-argument constructor builds a
 * row locally without JSON; EmployeeWiseScheduleFragment uses it to insert a heading row at the
 * top of each structure's period list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeeklySchedulePeriods implements Serializable {
    /**
     * ends_on and endsOn never share a value; getEnds_on and getEndsOn each return only their own
     * key's value.
     */
    @SerializedName("ends_on")
    private String ends_on;
    /**
     * id and seq are primitive ints, so a JSON response without these keys leaves them at 0 rather
     * than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("startsOn")
    private String startsOn;
    @SerializedName("endsOn")
    private String endsOn;
    @SerializedName("name")
    private String name;
    /**
     * A missing is_break key reads as false, so a period is treated as a break only when the
     * server sends true.
     */
    @SerializedName("is_break")
    private boolean is_break;
    @SerializedName("starts_on")
    private String starts_on;
    @SerializedName("seq")
    private int seq;

    /**
     * Sets only name and startsOn. Every other field stays null, 0 or false, so code reading such
     * a row must rely on those two getters.
     */
    public WeeklySchedulePeriods(String name, String startsOn) {
        this.name = name;
        this.startsOn = startsOn;
    }

    public String getEndsOn() {
        return endsOn;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }

    public boolean isIs_break() {
        return is_break;
    }

    public void setIs_break(boolean is_break) {
        this.is_break = is_break;
    }

    public String getEnds_on() {
        return ends_on;
    }

    public void setEnds_on(String ends_on) {
        this.ends_on = ends_on;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getStarts_on() {
        return starts_on;
    }

    public void setStarts_on(String starts_on) {
        this.starts_on = starts_on;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
