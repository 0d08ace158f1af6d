/*
 * Serializable Gson model for one status option: its id, its display name and a count_as value.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllStatuses implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Read as-is from the JSON key "count_as"; the getter and setter keep the underscore, as
     * getCount_as and setCount_as.
     */
    @SerializedName("count_as")
    private int count_as;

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

    public int getCount_as() {
        return count_as;
    }

    public void setCount_as(int count_as) {
        this.count_as = count_as;
    }
}
