/*
 * Gson target for a paged visitors response. The JSON keys cursor, fts, hn, hp and visitors fill
 * these fields, and the visitors array becomes a list of Visitors records. Each field has a plain
 * getter and setter with no checks.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllVisitorsData implements Serializable
{
    @SerializedName("cursor")
    private Integer cursor;
    @SerializedName("fts")
    private String fts;
    @SerializedName("hn")
    private boolean hn;
    @SerializedName("hp")
    private boolean hp;
    @SerializedName("visitors")
    private List<Visitors> visitors;

    public Integer getCursor() {
        return cursor;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public String getFts() {
        return fts;
    }

    public void setFts(String fts) {
        this.fts = fts;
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

    public List<Visitors> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<Visitors> visitors) {
        this.visitors = visitors;
    }
}
