// Stand-in for MPAndroidChart's axis settings shared by XAxis and YAxis (not served here): keeps them.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /** The minimum given, or null when none was set. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    /** The maximum given, or null when none was set. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
