// Stand-in for MPAndroidChart's data set base (not served here): a labelled list of entries and its styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    /**
     * Starts empty in this stub, while MPAndroidChart gives each new data set one default color.
     */
    private final List<Integer> colors = new ArrayList<>();
    private float valueTextSize;
    private int valueTextColor;
    /**
     * Starts null in this stub, while MPAndroidChart defaults a data set to AxisDependency.LEFT.
     */
    private YAxis.AxisDependency axisDependency;
    private boolean highlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
