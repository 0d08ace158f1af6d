/*
 * Drives the student's leave and online exam screens through their views and checks the server's
 * leaves, oeAnswers and oeClosed tables. The leave tests submit the add dialog with good and bad
 * input. The exam test answers questions through the navigation grid, closes the exam, reads the
 * answer sheet and tries to start it again. The essay test adds a one-question exam, attaches an
 * uploaded file to a written answer and removes the exam again in finally.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineAssessmentActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.student.PickedFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaveAndExamTest extends ServicesTest {

    /**
     * The dates are set as text straight on the dialog's date views instead of through a picker,
     * so a test can submit any pair, including an empty reason or reversed dates.
     */
    static void fill(Dialog d, String from, String to, String reason) {
        ((TextView) d.findViewById(R.id.tv_from_date)).setText(from);
        ((TextView) d.findViewById(R.id.tv_to_date)).setText(to);
        ((EditText) d.findViewById(R.id.et_reason)).setText(reason);
        d.findViewById(R.id.btn_apply).performClick();
    }

    @Test
    public void applyLeaveListsAndSavesAnApplication() throws Exception {
        ApplyLeaveListActivity leave = openModule(UN, PWD, "stuApL", ApplyLeaveListActivity.class);
        RecyclerView list = leave.findViewById(R.id.rv_leaves);
        waitFor(() -> count(list) == 2);
        // The old size is where the new leave is expected once it is appended, and it is read back
        // from that index below.
        int before = server.table("leaves").size();

        leave.findViewById(R.id.floating_action_button).performClick();
        fill(ShadowDialog.getLatestDialog(), "18-12-2025", "19-12-2025", "Cold");
        waitFor(() -> count(list) == 3);
        JsonObject saved = server.table("leaves").get(before).getAsJsonObject();
        assertEquals("Cold", saved.get("reason").getAsString());
        assertEquals("Pending", saved.get("st").getAsString());
        // After saving, the new leave is the first row of the refreshed list, and its date text
        // holds the from date.
        assertTrue(text(row(list, 0), R.id.tv_date).contains("18-12-2025"));
    }

    @Test
    public void applyLeaveRefusesAnEmptyReasonAndDatesTheWrongWayRound() throws Exception {
        ApplyLeaveListActivity leave = openModule(UN, PWD, "stuApL", ApplyLeaveListActivity.class);
        waitFor(() -> count(leave.findViewById(R.id.rv_leaves)) >= 2);
        int before = server.table("leaves").size();

        leave.findViewById(R.id.floating_action_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, "18-12-2025", "19-12-2025", "");
        // An empty reason leaves an error on the field and keeps the dialog open, so the same
        // dialog is reused for the second try.
        assertNotNull(((EditText) d.findViewById(R.id.et_reason)).getError());
        assertTrue(d.isShowing());

        fill(d, "20-12-2025", "19-12-2025", "Trip");
        // Reversed dates pass the reason check but are refused with a toast; the unchanged table
        // size shows nothing was saved.
        waitFor(() -> "The to date is before the from date".equals(lastToast()));
        assertEquals(before, server.table("leaves").size());
    }

    @Test
    public void onlineExamInstructionsAnsweringClosingAndTheAnswerSheet() throws Exception {
        OnlineExamActivity exams = openModule(UN, PWD, "stuOnEx", OnlineExamActivity.class);
        RecyclerView list = exams.findViewById(R.id.rv_OnlineExam);
        waitFor(() -> count(list) == 2);
        View maths = row(list, 0);
        assertEquals("Mathematics", text(maths, R.id.tv_subject));

        maths.findViewById(R.id.ll_instructions).performClick();
        // The instructions appear in a dialog only after their request returns, so the wait checks
        // that a dialog exists and that it holds the list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_instruction) != null);
        assertEquals(2, count(ShadowDialog.getLatestDialog().findViewById(R.id.rv_instruction)));

        maths.findViewById(R.id.cv_circulars).performClick();
        // The assessment may start only after a request, so the test waits for the started
        // activity before taking it.
        waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null);
        OnlineAssessmentActivity test = next(exams, OnlineAssessmentActivity.class);
        assertTrue(text(test.findViewById(android.R.id.content), R.id.tv_single_choice_Question).contains("7 + 5"));
        RecyclerView grid = test.findViewById(R.id.RV_nav_Answers_status);
        waitFor(() -> count(grid) == 2);
        // The grid has one cell per question: cell 1 shows the second question, and cell 0 goes
        // back so the first one is answered first.
        row(grid, 1).findViewById(R.id.cv_question).performClick();
        assertTrue(text(test.findViewById(android.R.id.content), R.id.tv_single_choice_Question).contains("9 - 4"));
        row(grid, 0).findViewById(R.id.cv_question).performClick();
        ((RadioButton) test.findViewById(R.id.RB_Answer_2)).setChecked(true);
        test.findViewById(R.id.btn_submit).performClick();
        // Choosing the second option and submitting should save option 1002 for question 101 and
        // move on to the second question; the wait covers both.
        waitFor(() -> answer(101) != null && text(test.findViewById(android.R.id.content), R.id.tv_single_choice_Question).contains("9 - 4"));
        assertEquals(1002, answer(101).get("option_id").getAsInt());
        ((RadioButton) test.findViewById(R.id.RB_Answer_1)).setChecked(true);
        test.findViewById(R.id.btn_submit).performClick();
        // After the last answer the end-of-exam view becomes visible.
        waitFor(() -> answer(102) != null && test.findViewById(R.id.tv_endExam).getVisibility() == View.VISIBLE);

        test.findViewById(R.id.close_Test).performClick();
        // Closing asks for confirmation in a SweetAlert dialog, and the wait ends once oeClosed
        // holds two records.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> server.table("oeClosed").size() == 2);

        // Closing returns to a new exam list, whose first row now shows the answer sheet link.
        OnlineExamActivity again = next(test, OnlineExamActivity.class);
        RecyclerView list2 = again.findViewById(R.id.rv_OnlineExam);
        waitFor(() -> count(list2) == 2);
        View sheetRow = row(list2, 0);
        assertEquals(View.VISIBLE, sheetRow.findViewById(R.id.ll_answersheet).getVisibility());
        sheetRow.findViewById(R.id.ll_answersheet).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ob) != null);
        assertEquals("2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ob)).getText().toString());

        sheetRow.findViewById(R.id.cv_circulars).performClick();
        // Starting an exam that was already submitted is refused with a toast.
        waitFor(() -> "You have already submitted this assessment".equals(lastToast()));
    }

    @Test
    public void aWrittenAnswerIsSavedWithTheFileUploadedForIt() throws Exception {
        // type_id 3 with no options is expected to show the subjective question view. Added to
        // onlineExams, it becomes the third row, index 2.
        JsonObject essay = JsonParser.parseString("{\"id\": 9, \"publishId\": 19, \"title\": \"Essay\", \"subject\": \"English\", \"sectionIds\": [11],"
                + " \"date\": \"15-12-2025\", \"time\": \"10:00 AM\", \"duration\": \"30 min\", \"seconds\": 1800, \"instructions\": [],"
                + " \"questions\": [{\"qid\": 901, \"seq\": 1, \"question\": \"Describe your school.\", \"type_id\": 3, \"max_marks\": 5, \"options\": []}]}").getAsJsonObject();
        server.table("onlineExams").add(essay);
        try {
            OnlineExamActivity exams = openModule(UN, PWD, "stuOnEx", OnlineExamActivity.class);
            RecyclerView list = exams.findViewById(R.id.rv_OnlineExam);
            waitFor(() -> count(list) == 3);
            row(list, 2).findViewById(R.id.cv_circulars).performClick();
            waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null);
            OnlineAssessmentActivity test = next(exams, OnlineAssessmentActivity.class);
            waitFor(() -> test.findViewById(R.id.CV_Subjective_type_question).getVisibility() == View.VISIBLE);

            test.findViewById(R.id.iv_Attachments).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
            Intent chooser = shadowOf(test).getNextStartedActivityForResult().intent;
            shadowOf(test).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(PickedFile.uri("garden.png")));
            // The upload's success shows a SweetAlertDialog of SUCCESS_TYPE. The test waits for it
            // before typing, so the file is attached to the answer it submits.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                    && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
            ((EditText) test.findViewById(R.id.et_messgae_desc)).setText("It has a big garden.");
            test.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> answer(901) != null);
            assertEquals("It has a big garden.", answer(901).get("answer").getAsString());
            // The saved answer carries the picked file's name, garden.png, in image.filename.
            assertEquals("garden.png", answer(901).getAsJsonObject("image").get("filename").getAsString());
        } finally {
            server.table("onlineExams").remove(essay);
        }
    }

    /**
     * Returns the first saved answer of sid 5001 for this question, or null while none is saved,
     * which is what the waits above poll for.
     */
    static JsonObject answer(int questionId) {
        for (JsonElement e : server.table("oeAnswers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sid").getAsInt() == 5001 && o.get("questionId").getAsInt() == questionId) return o;
        }
        return null;
    }
}
