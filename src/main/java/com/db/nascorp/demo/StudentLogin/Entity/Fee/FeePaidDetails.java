/*
 * One paid-fee record that Gson decodes into an int id plus the strings receiptNo, date, mode,
 * amount and bal; PaidFee keeps a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeePaidDetails implements Serializable {
    /**
     * This is a primitive int, so a missing or null id decodes as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("receiptNo")
    private String receiptNo;
    @SerializedName("date")
    private String date;
    @SerializedName("mode")
    private String mode;
    /**
     * amount and bal are strings exactly as sent, so any arithmetic on them needs explicit parsing
     * and a plan for null.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("bal")
    private String bal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }
}
