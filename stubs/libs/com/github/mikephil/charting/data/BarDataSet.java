// Stand-in for MPAndroidChart's BarDataSet (not served here): keeps its bars, label and styling.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
