/*
 * One named line of a fee collection with its amount and fine, all kept as server strings.
 * FeeCollection holds these in its details list. The amounts are never parsed, so an empty or
 * non-numeric value passes through untouched.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeCollectionDetails implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private String amount;
    @SerializedName("fine")
    private String fine;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }
}
