/*
 * Tests the admin's add and pick screens: the newsletter and staff-remark add forms, and the
 * timetable's section-wise and teacher-wise tabs. Each test logs in as admin1 through openModule
 * and drives the views directly by clicking, typing and choosing spinner items. It then idles the
 * main looper with waitFor until the server's answer has been applied. Add tests check both the
 * record appended to the server's table and the list screen that the finished form starts. The tab
 * tests share listAfter, choose, weekTab and sectionTab; choose and weekTab are also visible to
 * other classes in the package.
 */
package com.db.nascorp.demo.admin;

import static com.db.nascorp.demo.admin.AdminFiguresTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAddEmpRemarksActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuAddNewsLatterActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuNewsLatterActivity;
import com.db.nascorp.demo.StudentLogin.Fragments.EmployeeWiseScheduleFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.SectionWiseScheduleFragment;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** What the admin adds or picks on the shared screens: a newsletter, a class's section-wise timetable. */
public class AdminAddsTest extends ErpTest {

    @Test
    public void adminAddsANewsletterAndTheListShowsIt() throws Exception {
        StuNewsLatterActivity letters = openModule("admin1", "admin123", "admNF", StuNewsLatterActivity.class);
        // The table's size is read before anything is added, so the new newsletter is expected at
        // index before and the list at first shows exactly before rows.
        int before = server.table("newsletters").size();
        RecyclerView list = letters.findViewById(R.id.mRecyclerNewsLetters);
        // Waits until the first load has filled the list, so the later count of before + 1 starts
        // from a loaded list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before);
        letters.findViewById(R.id.floating_action_button).performClick();
        StuAddNewsLatterActivity add = next(letters, StuAddNewsLatterActivity.class);

        // Submitting with an empty title is refused before any request: the toast names the
        // missing title and the screen stays open.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.CirTitle_empty), lastToast());

        ((EditText) add.findViewById(R.id.et_Title)).setText("Sports day");
        ((EditText) add.findViewById(R.id.et_Description)).setText("Races and relays on Friday.");
        ((CheckBox) add.findViewById(R.id.cb_AllClass)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.cb_AllDept)).setChecked(true);
        // With title, description and both "all" boxes ticked, the submit goes through, and the
        // form finishes once the server has answered.
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The stored date is today's in dd-MM-yyyy, formatted with Locale.US so the digits match
        // whatever the device locale is; allCls is 1 because the all-classes box was ticked.
        JsonObject stored = server.table("newsletters").get(before).getAsJsonObject();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), stored.get("date").getAsString());
        assertEquals(1, stored.get("allCls").getAsInt());

        // The finished form starts a new list screen, which next() starts in turn so its rows can
        // be counted.
        StuNewsLatterActivity after = next(add, StuNewsLatterActivity.class);
        RecyclerView shown = after.findViewById(R.id.mRecyclerNewsLetters);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == before + 1);
        // The new newsletter is the last row, at index before.
        assertEquals("Sports day", rowText(after, R.id.mRecyclerNewsLetters, before, R.id.tv_title));
    }

    @Test
    public void adminAddsANewsletterForStudentsOnlyWithoutPickingADepartment() throws Exception {
        StuNewsLatterActivity letters = openModule("admin1", "admin123", "admNF", StuNewsLatterActivity.class);
        int before = server.table("newsletters").size();
        letters.findViewById(R.id.floating_action_button).performClick();
        StuAddNewsLatterActivity add = next(letters, StuAddNewsLatterActivity.class);
        ((EditText) add.findViewById(R.id.et_Title)).setText("Exam week");
        ((EditText) add.findViewById(R.id.et_Description)).setText("Papers start on Monday.");
        // Position 1 is selected and the screen's own listener is called with it directly, so the
        // screen's reaction to the choice runs before submit without waiting for the spinner to
        // dispatch it.
        Spinner to = add.findViewById(R.id.spin_SendTo);
        to.setSelection(1);
        to.getOnItemSelectedListener().onItemSelected(to, null, 1, 1);
        ((CheckBox) add.findViewById(R.id.cb_AllClass)).setChecked(true);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The send-to choice at position 1 is stored as forId 2, and the submit succeeds even
        // though no department box is ticked.
        assertEquals(2, server.table("newsletters").get(before).getAsJsonObject().get("forId").getAsInt());
    }

    @Test
    public void adminAddsAStaffRemarkAndTheListShowsItsDate() throws Exception {
        AdmEmpRemarksActivity remarks = openModule("admin1", "admin123", "staffRem", AdmEmpRemarksActivity.class);
        int before = server.table("empRemarks").size();
        RecyclerView list = remarks.findViewById(R.id.mRecyclerEmpRemarks);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before);
        remarks.findViewById(R.id.mFloatingActionButton).performClick();
        AdmAddEmpRemarksActivity add = next(remarks, AdmAddEmpRemarksActivity.class);
        // The department listener is run by hand first; the employee, category and type spinners
        // are then simply set to their second item.
        Spinner dept = add.findViewById(R.id.spin_dept);
        dept.setSelection(1);
        dept.getOnItemSelectedListener().onItemSelected(dept, null, 1, 1);
        for (int id : new int[]{R.id.spin_employee, R.id.spin_category, R.id.spin_type}) {
            ((Spinner) add.findViewById(id)).setSelection(1);
        }
        ((EditText) add.findViewById(R.id.et_remarks)).setText("Ran the science fair");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        assertEquals(today, server.table("empRemarks").get(before).getAsJsonObject().get("date").getAsString());

        AdmEmpRemarksActivity after = next(add, AdmEmpRemarksActivity.class);
        RecyclerView shown = after.findViewById(R.id.mRecyclerEmpRemarks);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == before + 1);
        // Measuring and laying out at 1080 by 8000 makes the list create holders for its rows;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 8000);
        // Every row, the new one at index before included, must show its date split over two
        // lines.
        for (int i = 0; i <= before; i++) {
            assertTrue(text(shown.findViewHolderForAdapterPosition(i).itemView, R.id.tv_Date).contains("\n"));
        }
    }

    @Test
    public void sectionWiseTabShowsTheChosenClassTimetable() throws Exception {
        OnlineClassScheduleActivity tt = openModule("admin1", "admin123", "admTT", OnlineClassScheduleActivity.class);
        ((ViewPager) tt.findViewById(R.id.simpleViewPager)).setCurrentItem(3);
        waitFor(() -> sectionTab(tt) != null);
        View tab = sectionTab(tt);
        Spinner classes = tab.findViewById(R.id.spin_class);
        choose(classes, "Class I");
        RecyclerView sections = tab.findViewById(R.id.mRecyclerViewSection);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 1);
        View section = row(sections, 0);
        assertEquals("Section : A", text(section, R.id.tv_title));
        // The section row's inner day list must have as many rows as the first timetable entry has
        // days.
        int days = server.table("timetable").get(0).getAsJsonObject().getAsJsonArray("days").size();
        assertEquals(days, ((RecyclerView) section.findViewById(R.id.RV_dayWithDetails)).getAdapter().getItemCount());
    }

    /** A class without a timetable chosen after one with: the sections shown are hidden; so is the week shown when a teacher without one is chosen. */
    @Test
    public void aClassOrTeacherWithoutATimetableHidesTheOneShownBefore() throws Exception {
        OnlineClassScheduleActivity tt = openModule("admin1", "admin123", "admTT", OnlineClassScheduleActivity.class);
        ((ViewPager) tt.findViewById(R.id.simpleViewPager)).setCurrentItem(3);
        // Both tabs must have views before listAfter can use them; the teacher-wise tab sits next
        // to page 3, so the pager creates it as well.
        waitFor(() -> sectionTab(tt) != null && weekTab(tt) != null);
        assertEquals(View.GONE, listAfter(sectionTab(tt), R.id.spin_class, R.id.mRecyclerViewSection, "Class I", "Class II"));
        assertEquals(View.GONE, listAfter(weekTab(tt), R.id.spin_teacher, R.id.RV_structures, "Anita Rao", "Vikram Mehta"));
    }

    /** Chooses the item with a timetable, then the one without; once that answer is shown, the list's visibility. */
    private static int listAfter(View tab, int spinner, int list, String with, String without) {
        Spinner choice = tab.findViewById(spinner);
        RecyclerView rv = tab.findViewById(list);
        choose(choice, with);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        choose(choice, without);
        // A ColorDrawable background on ll_parent counts as the normal state; any other background
        // is taken as the no-data picture, which means the second answer has been applied.
        waitFor(() -> !(tab.findViewById(R.id.ll_parent).getBackground() instanceof ColorDrawable)); // the no-data picture
        return rv.getVisibility();
    }

    /**
     * Selects the first position whose item equals the given text; the text must be in the
     * spinner's items, because the scan has no upper bound.
     */
    static void choose(Spinner choice, String item) {
        int i = 0;
        while (!item.equals(choice.getItemAtPosition(i))) i++;
        choice.setSelection(i);
    }

    /**
     * Returns the view of the first EmployeeWiseScheduleFragment that the activity's fragment
     * manager holds, or null until the pager has added it.
     */
    static View weekTab(OnlineClassScheduleActivity tt) {
        for (Fragment f : tt.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmployeeWiseScheduleFragment) return f.getView();
        }
        return null;
    }

    /**
     * The same lookup for the section-wise fragment, used to wait until that tab exists.
     */
    private static View sectionTab(OnlineClassScheduleActivity tt) {
        for (Fragment f : tt.getSupportFragmentManager().getFragments()) {
            if (f instanceof SectionWiseScheduleFragment) return f.getView();
        }
        return null;
    }
}
