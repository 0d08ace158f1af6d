// Stand-in for MPAndroidChart's IndexAxisValueFormatter (not served here): keeps the axis labels by index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }

    /** The label at the index nearest to the given axis value, or "" outside the labels. */
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (values == null || index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }
}
