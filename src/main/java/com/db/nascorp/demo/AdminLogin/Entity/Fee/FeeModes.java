/*
 * Maps one JSON object of payment modes onto ten String fields, one per key, which Gson fills by
 * the names in the annotations. Getters and setters only pass values through, and no field is
 * parsed, summed or checked.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeModes implements Serializable {
    /**
     * Each value stays a String, so any numeric use needs parsing by the caller, and a key absent
     * from the JSON leaves its field null.
     */
    @SerializedName("UPI")
    private String UPI;
    @SerializedName("DD")
    private String DD;
    @SerializedName("NEFT")
    private String NEFT;
    /**
     * The annotation is needed here because a Java field name cannot hold the space or slash in
     * this key; Bank Deposit below works the same way.
     */
    @SerializedName("Credit/Debit Card")
    private String CreditDebitCard;
    @SerializedName("IMPS")
    private String IMPS;
    @SerializedName("Bank Deposit")
    private String BankDeposit;
    @SerializedName("Cash")
    private String Cash;
    @SerializedName("Cheque")
    private String Cheque;
    @SerializedName("Online")
    private String Online;
    @SerializedName("Snapwork")
    private String Snapwork;

    public String getUPI() {
        return UPI;
    }

    public void setUPI(String UPI) {
        this.UPI = UPI;
    }

    public String getDD() {
        return DD;
    }

    public void setDD(String DD) {
        this.DD = DD;
    }

    public String getNEFT() {
        return NEFT;
    }

    public void setNEFT(String NEFT) {
        this.NEFT = NEFT;
    }

    public String getCreditDebitCard() {
        return CreditDebitCard;
    }

    /**
     * The parameter differs in case from the field, so the assignment reaches the field without
     * this; the later setters written this way rely on the same rule.
     */
    public void setCreditDebitCard(String creditDebitCard) {
        CreditDebitCard = creditDebitCard;
    }

    public String getIMPS() {
        return IMPS;
    }

    public void setIMPS(String IMPS) {
        this.IMPS = IMPS;
    }

    public String getBankDeposit() {
        return BankDeposit;
    }

    public void setBankDeposit(String bankDeposit) {
        BankDeposit = bankDeposit;
    }

    public String getCash() {
        return Cash;
    }

    public void setCash(String cash) {
        Cash = cash;
    }

    public String getCheque() {
        return Cheque;
    }

    public void setCheque(String cheque) {
        Cheque = cheque;
    }

    public String getOnline() {
        return Online;
    }

    public void setOnline(String online) {
        Online = online;
    }

    public String getSnapwork() {
        return Snapwork;
    }

    public void setSnapwork(String snapwork) {
        Snapwork = snapwork;
    }

}
