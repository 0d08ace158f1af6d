/*
 * Serializable Gson model holding an employee's full name and short name; each @SerializedName key
 * is the same as its field name, so JSON keys empName and shortName fill these fields directly.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodEmployees implements Serializable {
    @SerializedName("empName")
    private String empName;
    @SerializedName("shortName")
    private String shortName;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
