/*
 * Serializable student record that Gson fills from JSON keys of the same names: id, name,
 * enrollment number, class, section, a selected flag, a profile id and the image URLs of the
 * student, father, mother and guardian. AdapterForVisitorStudents shows the name, enrollment
 * number, class and section in each row. On a tap it clears selected on every student in its list
 * and sets it on the tapped one. It then copies id, pid and the four image fields into a
 * StudentGardianImg.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentsFtsDetails implements Serializable {

    /**
     * Primitive int, so a missing or null "id" leaves 0; on a tap the adapter copies this value
     * into AddNewVisitorActivity.spinStudentsID.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    /**
     * Also read from and written to JSON under "selected"; after a tap in the adapter, exactly one
     * student in its list has this flag set to true.
     */
    @SerializedName("selected")
    private boolean selected;

    /**
     * Boxed Integer, so a missing key stays null rather than 0; the adapter passes it on as the
     * to-meet profile id.
     */
    @SerializedName("pid")
    private Integer pid;

    @SerializedName("img")
    private String img;

    @SerializedName("fatherImg")
    private String fatherImg;

    @SerializedName("motherImg")
    private String motherImg;

    @SerializedName("gardianImg")
    private String gardianImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFatherImg() {
        return fatherImg;
    }

    public void setFatherImg(String fatherImg) {
        this.fatherImg = fatherImg;
    }

    public String getMotherImg() {
        return motherImg;
    }

    public void setMotherImg(String motherImg) {
        this.motherImg = motherImg;
    }

    public String getGardianImg() {
        return gardianImg;
    }

    public void setGardianImg(String gardianImg) {
        this.gardianImg = gardianImg;
    }
}
