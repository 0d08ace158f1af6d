// Stand-in for MPAndroidChart's BarData (not served here): bar data sets plus bar width and group width.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.8f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width on the x axis of one group: a bar plus its space per data set, plus the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }
}
