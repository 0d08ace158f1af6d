package com.db.nascorp.demo.staff;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the teacher's staff-side tests: list rows as the screen binds them, and the SweetAlert question. */
abstract class StaffTest extends ErpTest {

    static final String UN = "teacher1";
    static final String PWD = "teacher123";

    /** Row i of a list as the list itself shows it (laid out on a phone-sized area, so positions are known). */
    static View shown(RecyclerView list, int i) {
        // Lays the list out on a 1080x4000 area because a list that was never laid out binds no
        // rows. A row outside that area has no holder, and this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(RecyclerView list) {
        // Returns -1 while the list or its adapter is missing, so a polled "count == n" stays
        // false instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of the Snackbar shown on the screen, or null. */
    static String snackbar(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first snackbar_text view; null when the tree holds none.
     */
    static String find(View v) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) { // the newest bar first
                String t = find(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the confirm button of the SweetAlert dialog shown last. */
    static void confirm() {
        // Only works while the SweetAlert dialog is the last one shown; any dialog opened after it
        // would be tapped instead.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
