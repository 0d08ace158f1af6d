/*
 * Gson-mapped, Serializable page of concession and fine-waiver entries, both read as lists of
 * Concessions, together with the paging values cursor, hn and hp.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConcessionWaiverData implements Serializable {
    @SerializedName("concessions")
    private List<Concessions> concessions;

    @SerializedName("fineWaivers")
    private List<Concessions> fineWaivers;

    public List<Concessions> getFineWaivers() {
        return fineWaivers;
    }

    public void setFineWaivers(List<Concessions> fineWaivers) {
        this.fineWaivers = fineWaivers;
    }

    @SerializedName("cursor")
    private Integer cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("hp")
    private boolean hp;

    public Integer getCursor() {
        return cursor;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    public List<Concessions> getConcessions() {
        return concessions;
    }

    public void setConcessions(List<Concessions> concessions) {
        this.concessions = concessions;
    }
}
