// Stand-in for MPAndroidChart's XAxis (not served here): keeps its settings and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only BOTTOM exists in this stub. MPAndroidChart also has TOP and other positions, with
         * TOP as its default, while the position here starts null.
         */
        BOTTOM
    }

    private IndexAxisValueFormatter valueFormatter;
    private XAxisPosition position;
    private boolean centerAxisLabels;
    private float granularity;
    private boolean granularityEnabled;
    private int labelCount;
    private float labelRotationAngle;

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /**
     * Unlike MPAndroidChart, setting a granularity here does not also turn granularityEnabled on.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelRotationAngle(float labelRotationAngle) {
        this.labelRotationAngle = labelRotationAngle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
