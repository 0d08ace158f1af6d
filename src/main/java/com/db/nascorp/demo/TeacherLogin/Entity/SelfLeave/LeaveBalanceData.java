/*
 * Gson model of one leave balance: an int id, a name, and the balance as a string.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaveBalanceData implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * No setter exists, so only Gson's reflective field writes fill this value during parsing.
     */
    @SerializedName("balance")
    private String balance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the balance text exactly as sent. Callers doing arithmetic must parse it and handle
     * a null value.
     */
    public String getBalance() {
        return balance;
    }
}
