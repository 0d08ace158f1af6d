/*
 * Gson-mapped attendance summary holding leave, absent and present counts and a percentage, all
 * kept as strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentTotal implements Serializable  {

    @SerializedName("leave")
    private String leave;

    /**
     * A String, not a number, so arithmetic or comparison needs parsing first; a JSON number such
     * as 85.5 is read into the text 85.5.
     */
    @SerializedName("percentage")
    private String percentage;

    @SerializedName("absent")
    private String absent;

    @SerializedName("present")
    private String present;


    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }
}
