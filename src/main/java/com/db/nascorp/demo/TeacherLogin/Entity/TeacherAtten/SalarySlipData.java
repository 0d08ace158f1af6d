/*
 * Wraps a salary slip response: Gson parses the salMonths key into a list of SalMonths, and the
 * list stays null when that key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalarySlipData implements Serializable {
    @SerializedName("salMonths")
    private List<SalMonths>salMonths;

    public List<SalMonths> getSalMonths() {
        return salMonths;
    }

    public void setSalMonths(List<SalMonths> salMonths) {
        this.salMonths = salMonths;
    }
}
