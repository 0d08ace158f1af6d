/*
 * Holds decoded login data: Gson fills a student list, an employee list and a categories array,
 * which the accessors pass through untouched.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginInfoData implements Serializable {
    @SerializedName("student")
    private List<StudentLoginInfo> student;
    @SerializedName("categories")
    private String[] categories;
    /**
     * Uses the same element type as the student list, StudentLoginInfo, so both lists carry
     * identical fields.
     */
    @SerializedName("employee")
    private List<StudentLoginInfo> employee;

    public List<StudentLoginInfo> getStudent() {
        return student;
    }

    public void setStudent(List<StudentLoginInfo> student) {
        this.student = student;
    }

    /**
     * Returns the array itself, so writes into it by a caller alter this object.
     */
    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<StudentLoginInfo> getEmployee() {
        return employee;
    }

    public void setEmployee(List<StudentLoginInfo> employee) {
        this.employee = employee;
    }
}
