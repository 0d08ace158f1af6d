/*
 * A plain holder for one choice of a multiple-select spinner: its numeric id, the name shown, and
 * whether it is ticked. Fields start at 0, null and false.
 */
package com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack;

// One choice of a multiple-select spinner
public class KeyValuePairData {
    private int id;
    private String name;
    /**
     * Set through setSelected so the spinner can report which choices are ticked.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
