// Stand-in for MPAndroidChart's chart description (not served here): only keeps its settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
