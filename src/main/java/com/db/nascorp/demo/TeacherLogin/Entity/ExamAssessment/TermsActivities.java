/*
 * Gson model of one activity inside a Terms list. It carries an Integer id, display strings (name,
 * abbr, date), two string values named mm and oo, and the locked and editable flags. Nothing here
 * parses the dates or the numbers; every value stays as the JSON sent it.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TermsActivities implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("abbr")
    private String abbr;

    /**
     * Kept as a string, like oo below. Any arithmetic or comparison on these values needs the
     * caller to parse them first, and to handle text that does not parse.
     */
    @SerializedName("mm")
    private String mm;

    @SerializedName("oo")
    private String oo;

    @SerializedName("date")
    private String date;

    /**
     * Primitive booleans default to false, and Gson skips JSON null for a primitive field. So a
     * missing or null "locked" key reads the same as an explicit false, and the same holds for
     * editable.
     */
    @SerializedName("locked")
    private boolean locked;

    @SerializedName("editable")
    private boolean editable;

    /**
     * Returns null when the JSON had no "id", so unboxing this into an int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getOo() {
        return oo;
    }

    public void setOo(String oo) {
        this.oo = oo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
