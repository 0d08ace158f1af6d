/*
 * One line of a due fee, with component, amount and period read by Gson as strings; DueFee keeps a
 * list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDueDetails implements Serializable {
    @SerializedName("component")
    private String component;
    /**
     * amount stays a string, so summing the lines means parsing it first, and that parsing fails
     * on null or non-numeric text.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("period")
    private String period;

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
