// Stand-in for MPAndroidChart's LineDataSet (not served here): keeps its points, label and line styling.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth;
    private int circleColor;
    private float circleRadius;
    private float circleHoleRadius;
    private boolean drawHighlightIndicators;
    private int highLightColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * Stored as given in this stub; MPAndroidChart limits the width and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Any value is accepted in this stub; MPAndroidChart converts the radius from dp and rejects
     * radii below 1.
     */
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    public boolean isDrawHighlightIndicators() {
        return drawHighlightIndicators;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
