/*
 * Drives the teacher's class tasks: the student list, taking and changing attendance, adding
 * homework, circulars and remarks. Each test logs in as the teacher account, or as the admin for
 * circulars, opens a screen, fills its spinners and fields as a user would, and then checks the
 * record the server stored. The static helpers here also serve TeacherDeskTest. idle runs posted
 * main-thread work; settle also gives background answers real time to arrive. row lays a list out
 * so that it binds its rows, and pick works a multi-selection spinner through its dialog.
 */
package com.db.nascorp.demo.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.AddRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddAssigmentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdateAttendanceActivity;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's class jobs, from the dashboard of teacher1 against the stand-in. */
public class TeacherClassTest extends ErpTest {

    private static final String TEACHER = "teacher1", PWD = "teacher123";

    /**
     * Runs the tasks already posted to the main looper; callers use it after a selection so that
     * the screen's handlers have run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers still on their way arrive (the section spinner may ask twice). */
    static void settle() throws InterruptedException {
        // Ten rounds of idle plus a 100 ms sleep, about a second in all, so answers from
        // background threads can post and then be handled.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    /**
     * Waits until the list has at least one item; the id must belong to the activity's layout.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Row i of a list, laid out and bound by the list itself. */
    protected static View row(RecyclerView rv, int i) {
        // Only rows that fit into the 4000 pixel height get a holder;
        // findViewHolderForAdapterPosition returns null for any row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }

    /**
     * Unlike record, this compares as strings and returns the first match, or null when no record
     * of the table has that value.
     */
    static JsonObject find(String table, String field, String value) {
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** Ticks items of a multi-selection spinner and closes its dialog, as a user does. */
    static void pick(MultiSelectionSpinner spinner, int... items) {
        spinner.performClick();
        // The spinner shows its choices in an AlertDialog list; performItemClick with position i
        // toggles item i.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        for (int i : items) d.getListView().performItemClick(null, i, i);
        // Nothing is chosen until the positive button is pressed; the idle that follows lets the
        // selection handlers run.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String today(String pattern) {
        // Locale.ENGLISH keeps the digits ASCII whatever the default locale is, so the result
        // matches the dates the server stores.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    @Test
    public void myStudentsListsTheActiveStudentsOfMySections() throws Exception {
        TchMyStudentActivity a = openModule(TEACHER, PWD, "tchStu", TchMyStudentActivity.class);
        RecyclerView rv = list(a, R.id.rv_MyStudent);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("Aarav Sharma", rowText(rv, 0, R.id.tv_name));
    }

    @Test
    public void attendanceIsTakenViewedAndChangedAndTheStudentSeesIt() throws Exception {
        DashboardActivity d = dashboard(TEACHER, PWD);
        tapIcon(d, "tchAttn");
        Dialog choice = ShadowDialog.getLatestDialog();
        // The attendance icon first opens a dialog to choose between marking and updating
        // attendance.
        choice.findViewById(R.id.btn_mark_Attendance).performClick();
        TchCreateAttendanceActivity create = next(d, TchCreateAttendanceActivity.class);
        Spinner mine = create.findViewById(R.id.spin_class_section);
        // The spinner holds one entry for each section in the teacher's account record.
        assertEquals(server.account(TEACHER, PWD).getAsJsonArray("sections").size(), mine.getCount());
        assertEquals("Class II - A", mine.getItemAtPosition(2));
        mine.setSelection(0);
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(create::isFinishing);
        // The new record is found by today's date in yyyy-MM-dd form and belongs to the first
        // student of the chosen section.
        JsonObject day = find("attendance", "date", today("yyyy-MM-dd"));
        assertEquals(5001, day.get("sid").getAsInt());
        assertEquals("1", day.get("ca").getAsString());

        // the same day again: the stand-in refuses and the screen says why
        TchCreateAttendanceActivity again = start(TchCreateAttendanceActivity.class, create.getIntent());
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> lastToast() != null && lastToast().contains("already taken"));

        tapIcon(d, "tchAttn");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_attendance).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is confirmed without changing it, so its starting date, today, is used; the
        // wait covers the request made before the section screen starts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        TchAttendanceClassSectionActivity sections = next(d, TchAttendanceClassSectionActivity.class);
        RecyclerView rv = list(sections, R.id.rv_ClassSection);
        assertEquals("Class I - A", rowText(rv, 0, R.id.tv_Class_section));
        row(rv, 0).findViewById(R.id.ll_crd).performClick();
        TchViewUpdateAttendanceActivity view = next(sections, TchViewUpdateAttendanceActivity.class);
        RecyclerView lines = list(view, R.id.rv_ViewUpdateStudentAttendance);
        assertEquals(3, lines.getAdapter().getItemCount());
        ((Spinner) row(lines, 1).findViewById(R.id.spin_leave_status)).setSelection(1);
        idle();
        view.findViewById(R.id.btn_submit).performClick();
        // The submit first asks for confirmation in a dialog whose save button sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(view::isFinishing);
        JsonObject diya = null;
        // The last matching record wins, so if the table holds several records for that student
        // and day, the newest is the one checked.
        for (JsonElement e : server.table("attendance")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sid").getAsInt() == 5002 && today("yyyy-MM-dd").equals(o.get("date").getAsString())) diya = o;
        }
        assertEquals("2", diya.get("ca").getAsString());
    }

    @Test
    public void homeworkIsAddedForTheSectionsStudents() throws Exception {
        TchHomeWorkActivity hw = openModule(TEACHER, PWD, "tchHW", TchHomeWorkActivity.class);
        androidx.viewpager.widget.ViewPager pager = hw.findViewById(R.id.simpleViewPager);
        // The fragments only exist once the pager has its adapter; the idle commits them before
        // the search for the add button.
        waitFor(() -> pager.getAdapter() != null);
        idle();
        for (androidx.fragment.app.Fragment f : hw.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.db.nascorp.demo.TeacherLogin.Fragments.InformativesFragment) f.getView().findViewById(R.id.floating_action_button).performClick();
        }
        TchAddAssigmentActivity add = next(hw, TchAddAssigmentActivity.class);
        add.findViewById(R.id.btn_submit).performClick();
        // An empty submit is rejected with no request sent, so the toast can be checked without
        // waiting.
        assertEquals(add.getString(R.string.select_class), lastToast());
        ((Spinner) add.findViewById(R.id.spin_Class)).setSelection(1);
        // The class choice loads that class's sections, so the loop has to run before the section
        // spinner is picked.
        idle();
        pick(add.findViewById(R.id.spin_multi_section), 0);
        ((Spinner) add.findViewById(R.id.spin_subject)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spin_Type)).setSelection(1);
        idle();
        ((EditText) add.findViewById(R.id.et_title)).setText("Poem by heart");
        ((EditText) add.findViewById(R.id.et_description)).setText("Learn the first stanza.");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // When it finishes, the form starts the homework screen again instead of only returning to
        // it.
        assertEquals(TchHomeWorkActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        JsonObject h = find("homework", "name", "Poem by heart");
        assertEquals(11, h.get("sectionId").getAsInt());
        // Homework stores its date in dd-MM-yyyy form, unlike attendance and circulars, which use
        // yyyy-MM-dd.
        assertEquals(today("dd-MM-yyyy"), h.get("date").getAsString());
        assertEquals("Anita Rao", h.get("givenBy").getAsString());
    }

    @Test
    public void circularsShowWhatTheAdminAdds() throws Exception {
        TchCircularActivity c = openModule(TEACHER, PWD, "tchCrl", TchCircularActivity.class);
        int before = list(c, R.id.rv_forCirculars).getAdapter().getItemCount();
        // The teacher sees every circular in the table.
        assertEquals(server.table("circulars").size(), before);

        // The same screen opened with the admin account and the admin module code offers the add
        // button.
        TchCircularActivity adm = openModule("admin1", "admin123", "admCrl", TchCircularActivity.class);
        list(adm, R.id.rv_forCirculars);
        adm.findViewById(R.id.floating_action_button).performClick();
        Activity add = next(adm, com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchAddCircularActivity.class);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.CirTitle_empty), lastToast());
        ((EditText) add.findViewById(R.id.et_Title)).setText("Sports week");
        ((EditText) add.findViewById(R.id.et_Description)).setText("Sports week starts on Monday.");
        ((android.widget.CheckBox) add.findViewById(R.id.cb_ApplicableForAllSec)).setChecked(true);
        ((android.widget.CheckBox) add.findViewById(R.id.cb_ApplicableForAllDept)).setChecked(true);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        assertEquals(today("yyyy-MM-dd"), find("circulars", "title", "Sports week").get("date").getAsString());

        TchCircularActivity again = openModule(TEACHER, PWD, "tchCrl", TchCircularActivity.class);
        RecyclerView rv = list(again, R.id.rv_forCirculars);
        // A fresh teacher screen shows the admin's new circular as one more row.
        assertEquals(before + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void remarksAreListedAndGivenToChosenStudents() throws Exception {
        TchRemarksActivity r = openModule(TEACHER, PWD, "tchRem", TchRemarksActivity.class);
        assertEquals(1, list(r, R.id.rv_forRemarks).getAdapter().getItemCount());

        r.findViewById(R.id.fab_add_remarks).performClick();
        AddRemarksActivity add = next(r, AddRemarksActivity.class);
        // The class spinner is filled by a request, so the wait comes before a class is chosen.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spin_class)).getAdapter() != null);
        ((Spinner) add.findViewById(R.id.spin_class)).setSelection(1);
        idle();
        MultiSelectionSpinner students = add.findViewById(R.id.spin_multi_student);
        waitFor(() -> students.getAdapter() != null);
        // settle lets any repeated student request finish, so the pick acts on the final list.
        settle();
        pick(students, 0, 1);
        ((Spinner) add.findViewById(R.id.spin_category)).setSelection(2);
        ((Spinner) add.findViewById(R.id.spin_remarks_type)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_remarks)).setText("Helped classmates with reading.");
        idle();
        shadowOf(add).clickMenuItem(R.id.action_send);
        waitFor(add::isFinishing);
        int given = 0;
        // One record is stored for each chosen student, and each carries the category named by
        // spinner position 2.
        for (JsonElement e : server.table("remarks")) {
            JsonObject o = e.getAsJsonObject();
            if ("Helped classmates with reading.".equals(o.get("remarks").getAsString())) {
                given++;
                assertEquals("Behaviour", o.get("category").getAsString());
            }
        }
        assertEquals(2, given);
        TchRemarksActivity after = next(add, TchRemarksActivity.class);
        // After the send the remarks list opens again with the one earlier remark plus the two new
        // ones.
        assertEquals(3, list(after, R.id.rv_forRemarks).getAdapter().getItemCount());
    }
}
