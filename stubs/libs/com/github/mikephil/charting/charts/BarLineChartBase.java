// Stand-in for MPAndroidChart's base of bar and line charts (not served here): adds the x axis, the two
// y axes and grid settings, all only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public class BarLineChartBase<D extends ChartData<?>> extends Chart<D> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private float visibleXRangeMaximum;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return drawGridBackground;
    }

    /**
     * Only stored in this stub; MPAndroidChart turns the value into a minimum zoom scale for the
     * viewport, which limits how many x units show at once.
     */
    public void setVisibleXRangeMaximum(float visibleXRangeMaximum) {
        this.visibleXRangeMaximum = visibleXRangeMaximum;
    }

    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }
}
