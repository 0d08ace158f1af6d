/*
 * Serializable Gson model describing a substitution: start and end values, a period, actEmp and
 * sections, all kept as raw strings. No parsing or validation happens here, and any key absent
 * from the JSON stays null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Substitude implements Serializable {
    /**
     * endsOn and startsOn are stored as received; any date or time parsing or comparison happens
     * wherever these getters are read.
     */
    @SerializedName("endsOn")
    private String endsOn;
    @SerializedName("period")
    private String period;
    @SerializedName("actEmp")
    private String actEmp;
    @SerializedName("startsOn")
    private String startsOn;
    /**
     * sections arrives as one string, not a list, so callers receive exactly the text the server
     * sent.
     */
    @SerializedName("sections")
    private String sections;

    public String getEndsOn() {
        return endsOn;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getActEmp() {
        return actEmp;
    }

    public void setActEmp(String actEmp) {
        this.actEmp = actEmp;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }
}
