// Stand-in for MPAndroidChart's chart component settings (not served here): keeps what it is given.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;
    private float textSize;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
