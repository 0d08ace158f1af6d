// Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary, not served here):
// a plain Spinner that also takes a title.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    private String title;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
        setPrompt(title);
    }

    public String getTitle() {
        return title;
    }
}
