// Stand-in for MPAndroidChart's Legend (not served here): keeps its settings, draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    /**
     * Null until set here; MPAndroidChart's Legend starts as SQUARE.
     */
    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
