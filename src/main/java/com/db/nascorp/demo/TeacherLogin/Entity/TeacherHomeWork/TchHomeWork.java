/*
 * Groups homework items from one response into three lists under the keys informatives, rejected
 * and pending. All three share the element type TchRejectedPendinginformatives, so one item class
 * serves every group. Each list is null when its key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TchHomeWork implements Serializable {
    @SerializedName("informatives")
    private List<TchRejectedPendinginformatives> informatives;

   @SerializedName("rejected")
    private List<TchRejectedPendinginformatives> rejected;

    public List<TchRejectedPendinginformatives> getInformatives() {
        return informatives;
    }

    public void setInformatives(List<TchRejectedPendinginformatives> informatives) {
        this.informatives = informatives;
    }

    public List<TchRejectedPendinginformatives> getRejected() {
        return rejected;
    }

    public void setRejected(List<TchRejectedPendinginformatives> rejected) {
        this.rejected = rejected;
    }

    public List<TchRejectedPendinginformatives> getPending() {
        return pending;
    }

    public void setPending(List<TchRejectedPendinginformatives> pending) {
        this.pending = pending;
    }

    /**
     * The pending field is declared after its accessors; Gson binds it by the annotated key, so
     * its position has no effect.
     */
    @SerializedName("pending")
    private List<TchRejectedPendinginformatives> pending;



}
