// Stand-in for MPAndroidChart's ColorTemplate (not served here): a fixed set of colours for chart slices.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA
    };
}
