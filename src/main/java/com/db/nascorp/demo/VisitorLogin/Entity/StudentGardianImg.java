/*
 * Plain holder that pairs a to-meet profile id and a record id with image strings for a student
 * and for father, mother and guardian. It has no annotations or logic, only getters and setters.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import java.io.Serializable;

public class StudentGardianImg implements Serializable
{
    private Integer toMeetProfileId;
    private Integer id;
    private String img;
    private String FatherImg;

    public Integer getToMeetProfileId() {
        return toMeetProfileId;
    }

    public void setToMeetProfileId(Integer toMeetProfileId) {
        this.toMeetProfileId = toMeetProfileId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFatherImg() {
        return FatherImg;
    }

    public void setFatherImg(String fatherImg) {
        FatherImg = fatherImg;
    }

    public String getMotherImg() {
        return MotherImg;
    }

    public void setMotherImg(String motherImg) {
        MotherImg = motherImg;
    }

    public String getGardianImg() {
        return GardianImg;
    }

    public void setGardianImg(String gardianImg) {
        GardianImg = gardianImg;
    }

    /**
     * Java allows fields to be declared after the methods that use them, so these behave like the
     * fields above.
     */
    private String MotherImg;
    private String GardianImg;
}
