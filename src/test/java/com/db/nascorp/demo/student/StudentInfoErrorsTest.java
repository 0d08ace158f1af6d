/*
 * Covers the student's modules when the server returns nothing, when it refuses the saved login,
 * or when required input is missing. Tables and the account password are changed in place and
 * restored in finally. The shared account and the calendar and list helpers come from
 * StudentInfoJobsTest.
 */
package com.db.nascorp.demo.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** What the student's information screens do when the school has nothing, refuses, or the input is missing. */
public class StudentInfoErrorsTest extends ErpTest {

    /**
     * Uses the same account as StudentInfoJobsTest, so the seeded rows its assertions rely on
     * apply here too.
     */
    static final String UN = StudentInfoJobsTest.UN, PWD = StudentInfoJobsTest.PWD;

    @Test
    public void anEmptyListShowsTheNoDataPicture() throws Exception {
        JsonArray circulars = server.table("circulars");
        JsonArray kept = circulars.deepCopy();
        while (circulars.size() > 0) circulars.remove(0);
        try {
            StudentCircularsActivity a = openModule(UN, PWD, "stuCrl", StudentCircularsActivity.class);
            View parent = a.findViewById(R.id.ll_parent);
            // The no-data picture is set as the background, so its arrival marks that the empty
            // answer has been handled.
            waitFor(() -> parent.getBackground() != null);
            assertNull(((RecyclerView) a.findViewById(R.id.rv_forCirculars)).getAdapter());
        } finally {
            circulars.addAll(kept);
        }
    }

    @Test
    public void aRefusedCallIsToldToTheStudent() throws Exception {
        JsonObject account = server.account(UN, PWD);
        // The dashboard login and the icon tap happen while the password is still valid; only the
        // remarks screen's own call meets the changed one.
        android.content.Intent opened = tapIcon(dashboard(UN, PWD), "stuRem");
        account.addProperty("pwd", "changedElsewhere");
        try {
            StudentRemarksActivity a = start(StudentRemarksActivity.class, opened);
            waitFor(() -> "Invalid username or password".equals(lastToast()));
            // A refused call leaves the list with no adapter.
            assertNull(((RecyclerView) a.findViewById(R.id.rv_forRemarks)).getAdapter());
        } finally {
            account.addProperty("pwd", PWD);
        }
    }

    @Test
    public void homeworkWithoutAnAnswerIsNotSent() throws Exception {
        StudentHomeworkActivity list = openModule(UN, PWD, "stuHW", StudentHomeworkActivity.class);
        com.github.sundeepk.compactcalendarview.CompactCalendarView cal = list.findViewById(R.id.compactcalendar_view);
        // Waits until the month's homework has loaded before clicking a day; clicking earlier
        // would find no rows for it.
        waitFor(() -> !cal.getEventsForMonth(StudentInfoJobsTest.day("01-12-2025")).isEmpty());
        StudentInfoJobsTest.clickDay(cal, "12-12-2025");
        View row = StudentInfoJobsTest.row(StudentInfoJobsTest.list(list, R.id.rv_homeworkEvent), 0);
        row.findViewById(R.id.cv_parant).performClick();
        HomeWorkDetailsActivity d = next(list, HomeWorkDetailsActivity.class);
        d.findViewById(R.id.btn_submit).performClick();
        // An empty answer is rejected on the field itself, before anything is sent.
        assertNotNull(((EditText) d.findViewById(R.id.et_answer)).getError());
        // Every remaining submission row must belong to sid 5002, so no row was added for this
        // student; an empty table passes too.
        for (JsonElement e : server.table("homeworkSubmissions")) {
            assertEquals(5002, e.getAsJsonObject().get("sid").getAsInt());
        }
    }

    @Test
    public void aDocumentTheSchoolAddsCannotBeUploaded() throws Exception {
        StuMyDocumentsActivity a = openModule(UN, PWD, "stuDoc", StuMyDocumentsActivity.class);
        // Row 2 is a document the school adds. Tapping its attachment only shows a toast, and
        // studentDocs keeps its 2 rows.
        View tc = StudentInfoJobsTest.row(StudentInfoJobsTest.list(a, R.id.rv_documents), 2);
        tc.findViewById(R.id.ll_attachment).performClick();
        assertEquals("You are not authorized to upload this document.", lastToast());
        assertEquals(2, server.table("studentDocs").size());
    }
}
