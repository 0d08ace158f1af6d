/*
 * Holds one section's attendance record as read by Gson from JSON: Integer ids under attId, ayId,
 * clsId and secId, plus date, ayName, section and class strings. Every field is a plain value with
 * a getter and setter and no checks, and fields are declared out of order without effect, since
 * Gson binds each by its annotated key.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SectionsAtten implements Serializable {


    /**
     * The ids use Integer rather than int, so a key missing from the JSON shows up as null instead
     * of an indistinguishable 0.
     */
    @SerializedName("attId")
    private Integer attId;

    @SerializedName("ayId")
    private Integer ayId;

    public Integer getClsId() {
        return clsId;
    }

    public void setClsId(Integer clsId) {
        this.clsId = clsId;
    }

    @SerializedName("clsId")
    private Integer clsId;

    public Integer getAttId() {
        return attId;
    }

    public void setAttId(Integer attId) {
        this.attId = attId;
    }

    public Integer getAyId() {
        return ayId;
    }

    public void setAyId(Integer ayId) {
        this.ayId = ayId;
    }

    public Integer getSecId() {
        return secId;
    }

    public void setSecId(Integer secId) {
        this.secId = secId;
    }

    /**
     * The date stays the raw string from the response; nothing here parses it or checks its
     * format.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAyName() {
        return ayName;
    }

    public void setAyName(String ayName) {
        this.ayName = ayName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @SerializedName("secId")
    private Integer secId;

    @SerializedName("date")
    private String date;

    @SerializedName("ayName")
    private String ayName;

    @SerializedName("section")
    private String section;

    /**
     * The JSON key is class, a reserved word in Java, so the value is stored in className and read
     * through getClassName.
     */
    @SerializedName("class")
    private String className;







}
