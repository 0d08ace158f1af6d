/*
 * Replaces the spinner's own dropdown with a multi-choice AlertDialog. setItems must be called
 * first: it supplies the labels, the fallback text and the listener, and it resets every choice to
 * unchecked. The spinner's adapter always holds exactly one string: the chosen labels joined by
 * commas, or the fallback text when nothing is chosen.
 */
package com.db.nascorp.demo.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

// A spinner whose dialog lets several items be chosen; the listener gets which ones
public class MultiSelectionSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> mItems = new ArrayList<>();
    /**
     * One flag per entry of mItems, at the same index; setItems keeps the two lengths equal.
     */
    private boolean[] mSelected = new boolean[0];
    private String mAllText = "";
    private MultiSpinnerListener mListener;

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
        mItems = items;
        mAllText = allText;
        mListener = listener;
        // A fresh array, so calling setItems again clears all earlier choices.
        mSelected = new boolean[items.size()];
        mShowSelection();
    }

    @Override
    public boolean performClick() {
        // The dialog writes into mSelected in place as boxes are toggled, so choices stay even
        // when the dialog is closed without OK.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(mItems.toArray(new String[0]), mSelected, (dialog, which, isChecked) -> mSelected[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    // Runs on every dismissal, whether by OK, back or an outside tap. The listener
                    // gets the live array itself, not a copy.
                    mShowSelection();
                    if (mListener != null) mListener.onItemsSelected(mSelected);
                })
                .show();
        return true;
    }

    private void mShowSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < mItems.size(); i++) {
            // Items A, B, C with A and C checked give "A, C"; with none checked, mAllText is
            // shown.
            if (mSelected[i]) text.append(text.length() > 0 ? ", " : "").append(mItems.get(i));
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text.length() > 0 ? text.toString() : mAllText}));
    }
}
