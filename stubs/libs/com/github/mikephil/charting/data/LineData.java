// Stand-in for MPAndroidChart's LineData (not served here): the line data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
