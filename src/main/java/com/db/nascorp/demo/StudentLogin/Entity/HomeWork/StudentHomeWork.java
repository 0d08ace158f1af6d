/*
 * Wraps the homework list that Gson reads from the "informatives" key; the getter returns the
 * stored list itself, not a copy.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentHomeWork implements Serializable {

    public List<HomeWorkDetails> getInformatives() {
        return informatives;
    }

    public void setInformatives(List<HomeWorkDetails> informatives) {
        this.informatives = informatives;
    }

    @SerializedName("informatives")
    private List<HomeWorkDetails> informatives;
}
