// Stand-in for MPAndroidChart's chart data base (not served here): the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
