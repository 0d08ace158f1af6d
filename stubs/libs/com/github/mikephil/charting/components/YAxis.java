// Stand-in for MPAndroidChart's YAxis (not served here): keeps its settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }
}
