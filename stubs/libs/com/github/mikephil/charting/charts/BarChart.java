// Stand-in for MPAndroidChart's BarChart (not served here): keeps its bar data, settings and the grouping
// asked for; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;
    private float[] groupBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public boolean isFitBarsEnabled() {
        return fitBars;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupBars = new float[]{fromX, groupSpace, barSpace};
    }

    /** {fromX, groupSpace, barSpace} of the last groupBars call, or null if the bars were not grouped. */
    public float[] getGroupBars() {
        return groupBars;
    }
}
