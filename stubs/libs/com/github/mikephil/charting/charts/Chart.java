// Stand-in for MPAndroidChart's chart base (not served here): a plain View that keeps its data, description,
// legend and animation request; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public class Chart<D extends ChartData<?>> extends View {

    private D data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private int animateYMillis;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only records the duration in this stub; MPAndroidChart animates the y values in over that
     * time.
     */
    public void animateY(int durationMillis) {
        this.animateYMillis = durationMillis;
    }

    public int getAnimateYMillis() {
        return animateYMillis;
    }
}
