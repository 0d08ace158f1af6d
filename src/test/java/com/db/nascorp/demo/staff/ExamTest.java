/*
 * Walks a teacher through the assessment screens from class and section to subject, term and
 * activity, then into the student mark sheet. The shared terms() helper does that navigation and
 * checks each list's size on the way, so both tests begin on the term list. One test saves marks
 * for two students and finds them among the server's examResults rows. The other renames activity
 * 1 and opens the mark sheet for activity 4 directly, where a mark above the maximum is flagged on
 * the field and kept out of the loaded model.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesSubjectActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesTermWiseActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExamTest extends StaffTest {

    /** Class I-A, English: the terms and their activities. */
    private static TchAssessmentActivitiesTermWiseActivity terms() throws Exception {
        TchAssessmentActivitiesActivity classes = openModule(UN, PWD, "tchExam", TchAssessmentActivitiesActivity.class);
        RecyclerView cls = classes.findViewById(R.id.RV_Exam_term);
        waitFor(() -> count(cls) == 2);
        // Sections are a list nested inside each class row, so the first class row's inner list is
        // the one read.
        RecyclerView sections = shown(cls, 0).findViewById(R.id.RV_section);
        assertEquals(2, count(sections));
        shown(sections, 0).findViewById(R.id.ll_crd).performClick();
        TchAssessmentActivitiesSubjectActivity subjects = next(classes, TchAssessmentActivitiesSubjectActivity.class);
        RecyclerView sub = subjects.findViewById(R.id.RV_Exam_Subject);
        waitFor(() -> count(sub) == 2);
        assertEquals("English", text(shown(sub, 0), R.id.tv_Class_section));
        shown(sub, 0).findViewById(R.id.ll_crd).performClick();
        TchAssessmentActivitiesTermWiseActivity terms = next(subjects, TchAssessmentActivitiesTermWiseActivity.class);
        waitFor(() -> count(terms.findViewById(R.id.RV_Exam_Term)) == 2);
        return terms;
    }

    @Test
    public void marksEnteredForAnActivityAreSaved() throws Exception {
        TchAssessmentActivitiesTermWiseActivity terms = terms();
        // Each term row nests its activities; the first activity of the first term is activity 1,
        // the one the examResults scan below looks for.
        RecyclerView term1 = shown(terms.findViewById(R.id.RV_Exam_Term), 0).findViewById(R.id.RV_section);
        assertEquals(2, count(term1));
        shown(term1, 0).findViewById(R.id.ll_crd).performClick();
        // Saving the activity dialog unchanged is what opens the student list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        TchAssessmentStudentListActivity list = next(terms, TchAssessmentStudentListActivity.class);
        waitFor(() -> count(list.findViewById(R.id.RV_Exam_Students)) > 0);
        RecyclerView students = list.findViewById(R.id.RV_Exam_Students);
        ((EditText) shown(students, 0).findViewById(R.id.et_marks)).setText("18");
        assertEquals("Diya Patel", text(shown(students, 1), R.id.tv_name)); // a student without a photo
        ((EditText) shown(students, 1).findViewById(R.id.et_marks)).setText("15");
        list.findViewById(R.id.btn_submit).performClick();
        // The sheet finishing after submit is taken as the point at which the results are stored.
        waitFor(list::isFinishing);
        JsonObject saved = null, second = null;
        for (com.google.gson.JsonElement e : server.table("examResults")) {
            JsonObject r = e.getAsJsonObject();
            // Rows are matched on both activity and student; 5001 and 5002 are the first two
            // students shown on the sheet.
            if (r.get("activity_id").getAsInt() == 1 && r.get("student_id").getAsInt() == 5001) saved = r;
            if (r.get("activity_id").getAsInt() == 1 && r.get("student_id").getAsInt() == 5002) second = r;
        }
        assertEquals("18", saved.get("marks").getAsString());
        assertEquals("15", second.get("marks").getAsString());
    }

    @Test
    public void anActivityIsRenamedAndMarksAboveTheMaximumAreRefused() throws Exception {
        TchAssessmentActivitiesTermWiseActivity terms = terms();
        RecyclerView term1 = shown(terms.findViewById(R.id.RV_Exam_Term), 0).findViewById(R.id.RV_section);
        shown(term1, 0).findViewById(R.id.ll_crd).performClick();
        // Edit opens a second dialog on top of the first, so the latest dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_ActivityName)).setText("Unit Test I");
        edit.findViewById(R.id.btn_Update).performClick();
        waitFor(() -> "Unit Test I".equals(server.find("examActivities", "id", 1).get("name").getAsString()));

        // Starting the sheet straight from an intent skips navigation; mMM_Marks sets the maximum
        // of 20 that the check below is measured against.
        TchAssessmentStudentListActivity list = start(TchAssessmentStudentListActivity.class, new android.content.Intent(context(), TchAssessmentStudentListActivity.class)
                .putExtra("mActivitiesID", 4).putExtra("mMM_Marks", 20));
        waitFor(() -> count(list.findViewById(R.id.RV_Exam_Students)) > 0);
        EditText marks = shown(list.findViewById(R.id.RV_Exam_Students), 0).findViewById(R.id.et_marks);
        marks.setText("25");
        // Since 25 exceeds 20, the field is flagged. The expected text, double space included,
        // must match the field's error exactly.
        assertEquals("Value should be less then or equal to  20", String.valueOf(marks.getError()));
        // The refused mark must not reach the first active student's result in the static model,
        // which stays null.
        assertNull(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(0).getResult().getMarks());
    }
}
