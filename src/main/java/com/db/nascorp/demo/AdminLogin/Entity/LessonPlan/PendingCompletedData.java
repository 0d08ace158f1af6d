/*
 * Holds one named entry read by Gson: name and clr strings, a float y and two boolean flags, each
 * passed through unchanged by its accessor.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingCompletedData implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("clr")
    private String clr;
    /**
     * Read as float, so a JSON number keeps only about seven significant digits; 1234567.89 comes
     * back as 1234567.9.
     */
    @SerializedName("y")
    private float y;
    /**
     * Both flags default to false when their keys are absent.
     */
    @SerializedName("sliced")
    private boolean sliced;
    @SerializedName("selected")
    private boolean selected;

    public boolean isSliced() {
        return sliced;
    }

    public void setSliced(boolean sliced) {
        this.sliced = sliced;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClr() {
        return clr;
    }

    public void setClr(String clr) {
        this.clr = clr;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
