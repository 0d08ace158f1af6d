/*
 * Represents one registration record from JSON, combining plain text values with four nested
 * objects: AdmId, CndId, AdmFormId and AllSections, the last taken from the student login entity
 * package. Java serialization of this object succeeds only if those nested types are serializable
 * too.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionRegistrations implements Serializable
{
    @SerializedName("adm_id")
    private AdmId adm_id;
    /**
     * The amount is kept as text exactly as received, so sums or comparisons must parse it first.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("cnd_id")
    private CndId cnd_id;
    @SerializedName("date")
    private String date;
    @SerializedName("form_id")
    private AdmFormId form_id;
    /**
     * Typed as AllSections, the same class the student login side uses, so any change to that
     * class also changes how pay_mode_id is parsed here.
     */
    @SerializedName("pay_mode_id")
    private AllSections pay_mode_id;
    @SerializedName("receipt_no")
    private String receipt_no;
    @SerializedName("reg_no")
    private String reg_no;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public void setReceipt_no(String receipt_no) {
        this.receipt_no = receipt_no;
    }

    public String getReg_no() {
        return reg_no;
    }

    public void setReg_no(String reg_no) {
        this.reg_no = reg_no;
    }

    public AdmFormId getForm_id() {
        return form_id;
    }

    public void setForm_id(AdmFormId form_id) {
        this.form_id = form_id;
    }

    public AdmId getAdm_id() {
        return adm_id;
    }

    public void setAdm_id(AdmId adm_id) {
        this.adm_id = adm_id;
    }

    public AllSections getPay_mode_id() {
        return pay_mode_id;
    }

    public void setPay_mode_id(AllSections pay_mode_id) {
        this.pay_mode_id = pay_mode_id;
    }

    public CndId getCnd_id() {
        return cnd_id;
    }

    public void setCnd_id(CndId cnd_id) {
        this.cnd_id = cnd_id;
    }
}
