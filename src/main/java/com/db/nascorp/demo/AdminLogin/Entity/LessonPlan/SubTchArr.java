/*
 * Pairs a subName with a tchNames value, both Strings read by Gson from the keys of the same
 * names.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubTchArr implements Serializable {
    @SerializedName("subName")
    private String subName;
    /**
     * Kept as one String rather than a list, so any splitting into parts is left to the caller.
     */
    @SerializedName("tchNames")
    private String tchNames;

    public String getSubName() {
        return subName;
    }
    public void setSubName(String subName) {
        this.subName = subName;
    }
    public String getTchNames() {
        return tchNames;
    }
    public void setTchNames(String tchNames) {
        this.tchNames = tchNames;
    }
}
