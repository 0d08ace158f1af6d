/*
 * Gson model of one salary month, with two boxed Integer ids and the month, year and salary values
 * all as strings. Boxed ids stay null rather than 0 when missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalMonths implements Serializable {

    @SerializedName("id")
    private Integer id;

    /**
     * monthlyId is a separate value from id. Both are Integer, so unboxing either one when it is
     * absent throws NullPointerException.
     */
    @SerializedName("monthlyId")
    private Integer monthlyId;

    @SerializedName("month")
    private String month;

    /**
     * year and salary are strings. Numeric sorting or totals need parsing first, and "2" sorts
     * after "10" as text.
     */
    @SerializedName("year")
    private String year;

    @SerializedName("salary")
    private String salary;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(Integer monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
