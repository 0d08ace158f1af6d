// Stand-in for MPAndroidChart's PieChart (not served here): keeps its slice data, centre text and hole
// settings; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText;
    private boolean drawCenterText = true;
    private float centerTextSize;
    private float centerTextRadiusPercent;
    /**
     * This stub starts the hole radius and the centre text radius percent at 0, while
     * MPAndroidChart's PieChart starts them at 50 and 100 percent.
     */
    private float holeRadius;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public float getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextRadiusPercent(float centerTextRadiusPercent) {
        this.centerTextRadiusPercent = centerTextRadiusPercent;
    }

    public float getCenterTextRadiusPercent() {
        return centerTextRadiusPercent;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }
}
