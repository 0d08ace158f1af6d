/*
 * Holds a student fee summary parsed by Gson: nested due and paid objects, the asOn string,
 * several month lists, templates, session choices and flags, with each field bound to the JSON key
 * in its @SerializedName annotation. The accessors only read and write fields, so every default
 * comes from Gson leaving absent keys untouched: null for objects, lists and Strings, 0 for ints,
 * false for primitive booleans. Java serialization of an instance writes the nested due, paid and
 * list objects too, so their types must be Serializable for it to succeed.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model Class to represents JSONObject of fee data
 */

public class FeeData implements Serializable {
    @SerializedName("due")
    private DueFee due;
    @SerializedName("paid")
    private PaidFee paid;

    @SerializedName("asOn")
    private String asOn;

    @SerializedName("showRct")
    private boolean showRct;

    /**
     * Primitive int, so a missing minCustAmt reads as 0, the same as an explicit 0.
     */
    @SerializedName("minCustAmt")
    private int minCustAmt;

    @SerializedName("custAmt")
    private boolean custAmt;

    /**
     * The field keeps the is prefix in its name, so its accessors are isMulSession and
     * setMulSession, while the JSON key isMulSession is still read because the annotation names
     * it.
     */
    @SerializedName("isMulSession")
    private boolean isMulSession;

    @SerializedName("multiSessions")
    private List<MultiSessions> multiSessions;

    /**
     * months, annMonths, monMonths, qtrMonths and hyMonths all share the Months element type and
     * are parsed independently, so each may be null or empty on its own.
     */
    @SerializedName("months")
    private List<Months> months;

    @SerializedName("annMonths")
    private List<Months> annMonths;
    @SerializedName("templates")
    private List<Templates> templates;

    /**
     * Reads as 0 when the monthId key is absent.
     */
    @SerializedName("monthId")
    private int monthId;
    @SerializedName("monMonths")
    private List<Months> monMonths;
    @SerializedName("qtrMonths")
    private List<Months> qtrMonths;
    @SerializedName("hyMonths")
    private List<Months> hyMonths;
    @SerializedName("mulPeriodSel")
    private boolean mulPeriodSel;
    @SerializedName("mob")
    private String mob;
    @SerializedName("email")
    private String email;
    /**
     * Boxed Boolean, unlike the other flags, so an absent key leaves it null; unboxing
     * getShowPayType into a boolean then throws NullPointerException, so callers must check for
     * null first.
     */
    @SerializedName("showPayType")
    private Boolean showPayType;

    public boolean isMulPeriodSel() {
        return mulPeriodSel;
    }

    public void setMulPeriodSel(boolean mulPeriodSel) {
        this.mulPeriodSel = mulPeriodSel;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getShowPayType() {
        return showPayType;
    }

    public void setShowPayType(Boolean showPayType) {
        this.showPayType = showPayType;
    }

    public List<Months> getMonMonths() {
        return monMonths;
    }

    public void setMonMonths(List<Months> monMonths) {
        this.monMonths = monMonths;
    }

    public List<Months> getQtrMonths() {
        return qtrMonths;
    }

    public void setQtrMonths(List<Months> qtrMonths) {
        this.qtrMonths = qtrMonths;
    }

    public List<Months> getHyMonths() {
        return hyMonths;
    }

    public void setHyMonths(List<Months> hyMonths) {
        this.hyMonths = hyMonths;
    }

    public List<Months> getAnnMonths() {
        return annMonths;
    }

    public void setAnnMonths(List<Months> annMonths) {
        this.annMonths = annMonths;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public List<Templates> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Templates> templates) {
        this.templates = templates;
    }

    public int getMinCustAmt() {
        return minCustAmt;
    }

    public void setMinCustAmt(int minCustAmt) {
        this.minCustAmt = minCustAmt;
    }

    public boolean isMulSession() {
        return isMulSession;
    }

    public void setMulSession(boolean mulSession) {
        isMulSession = mulSession;
    }

    public List<Months> getMonths() {
        return months;
    }

    public void setMonths(List<Months> months) {
        this.months = months;
    }

    public boolean isCustAmt() {
        return custAmt;
    }

    public void setCustAmt(boolean custAmt) {
        this.custAmt = custAmt;
    }

    public List<MultiSessions> getMultiSessions() {
        return multiSessions;
    }

    public void setMultiSessions(List<MultiSessions> multiSessions) {
        this.multiSessions = multiSessions;
    }

    public boolean isShowRct() {
        return showRct;
    }

    public void setShowRct(boolean showRct) {
        this.showRct = showRct;
    }

    public DueFee getDue() {
        return due;
    }

    public void setDue(DueFee due) {
        this.due = due;
    }

    public PaidFee getPaid() {
        return paid;
    }

    public void setPaid(PaidFee paid) {
        this.paid = paid;
    }

    public String getAsOn() {
        return asOn;
    }

    public void setAsOn(String asOn) {
        this.asOn = asOn;
    }


}
