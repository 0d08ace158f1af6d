/*
 * Checks the teacher's lesson plan screen, whose three tabs list one lesson each for pending,
 * completed and future. It also checks the progress sheet used to update a pending lesson. The
 * sheet first refuses empty progress, then refuses a delayed status given without a delay reason.
 * Only the final save moves the lesson's stored statusId from 1 to 3, with the reason kept under
 * its progress.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLessonPlanActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LessonPlanTest extends StaffTest {

    @Test
    public void lessonsArePendingCompletedOrFuture() throws Exception {
        TchLessonPlanActivity plan = openModule(UN, PWD, "empLP", TchLessonPlanActivity.class);
        waitFor(() -> count(plan.findViewById(R.id.mRecyclerPendingLessonPLan)) == 1);
        RecyclerView pending = plan.findViewById(R.id.mRecyclerPendingLessonPLan);
        // The topic view carries a label prefix, which is stripped so that only the topic is
        // compared.
        assertEquals("Common nouns", text(shown(pending, 0), R.id.tv_Topic).replace("Topic : ", ""));
        TabLayout tabs = plan.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> count(plan.findViewById(R.id.mRecyclerCompletedLessonPLan)) == 1);
        tabs.getTabAt(2).select();
        waitFor(() -> count(plan.findViewById(R.id.mRecyclerFutureLessonPLan)) == 1);
    }

    /**
     * Sets the selection and calls the spinner's listener at once, with the position doubling as
     * id and no view, so the screen reacts to the choice immediately.
     */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void aDelayedLessonNeedsItsReason() throws Exception {
        TchLessonPlanActivity plan = openModule(UN, PWD, "empLP", TchLessonPlanActivity.class);
        waitFor(() -> count(plan.findViewById(R.id.mRecyclerPendingLessonPLan)) == 1);
        shown(plan.findViewById(R.id.mRecyclerPendingLessonPLan), 0).findViewById(R.id.cv_card_main).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_Update).performClick();
        assertEquals("Empty Progress !!", lastToast());
        ((EditText) sheet.findViewById(R.id.et_Progress)).setText("Half the chapter");
        ((EditText) sheet.findViewById(R.id.et_Homework)).setText("Exercise 2");
        ((EditText) sheet.findViewById(R.id.et_ClassWork)).setText("Reading");
        // Status position 3 is the choice that makes the sheet ask for a delay reason, as the
        // toast below shows.
        pick(sheet.findViewById(R.id.spin_status), 3);
        // The three date fields are filled directly with one date rather than through pickers.
        for (int id : new int[]{R.id.tv_SubDate, R.id.tv_ObjDate, R.id.tv_AssignmentUploadedDate}) ((TextView) sheet.findViewById(id)).setText("12-12-2025");
        sheet.findViewById(R.id.btn_Update).performClick();
        waitFor(() -> "Select the delay reason".equals(lastToast()));
        // The refused save must leave the stored lesson at status 1.
        assertEquals(1, server.find("lessons", "id", 1).get("statusId").getAsInt());

        pick(sheet.findViewById(R.id.spin_DelayReasons), 2);
        sheet.findViewById(R.id.btn_Update).performClick();
        waitFor(() -> server.find("lessons", "id", 1).get("statusId").getAsInt() == 3);
        // Reason position 2 is stored as id "2" under the lesson's progress.
        assertEquals("2", server.find("lessons", "id", 1).getAsJsonObject("progress").get("delay_reason_id").getAsString());
    }
}
