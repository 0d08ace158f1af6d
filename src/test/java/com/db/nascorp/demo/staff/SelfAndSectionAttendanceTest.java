/*
 * Two tests that drive teacher attendance screens from the dashboard list: one pages the teacher's
 * own attendance, the other follows the attendance icon's update path to the section screen. Both
 * seed the in-process server first, by adding rows to its attendance table or by creating a sheet
 * through the API, then act on views and check the rows shown or the intent started.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAdminStudentDashboard;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForTeacherAtten;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.AttenList;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkAttendance;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Neither screen is reached from a dashboard icon of the app: each adapter is set on the teacher's dashboard list as its code builds it. */
public class SelfAndSectionAttendanceTest extends ErpTest {

    /** The own-attendance list asks for the next page when its last row shows: eleven more days make page 2 hold the two oldest, shown under the first page. */
    @Test
    public void selfAttendanceNextPage() throws Exception {
        // Eleven consecutive days for employee 201, all with an 08:00 in-time; only day 1 has
        // status 2, which shows as Absent.
        for (int day = 1; day <= 11; day++) {
            JsonObject at = new JsonObject();
            at.addProperty("empId", 201);
            at.addProperty("date", String.format(Locale.ENGLISH, "2025-11-%02d", day));
            at.addProperty("statusId", day == 1 ? 2 : 1);
            at.addProperty("inTime", "08:00");
            server.table("admEmpAttn").add(at);
        }
        DashboardActivity dashboard = dashboard("teacher1", "teacher123");
        RecyclerView list = dashboard.findViewById(R.id.rv_forDashboardIcons);
        // A single hand-made row forms the first page, so its only row is also its last.
        AttenList shown = new AttenList();
        shown.setDate("2025-12-10");
        List<AttenList> page1 = new ArrayList<>(Collections.singletonList(shown));
        AdapterForTeacherAtten adapter = new AdapterForTeacherAtten(dashboard, page1, 1, true, list);
        list.setAdapter(adapter);
        // Binding row 0 shows the last row, which starts the request for page 2.
        StaffTest.shown(list, 0);
        // The loaded page arrives as a new adapter set on the list, not as rows added to this one,
        // so the wait is for the adapter to change.
        waitFor(() -> list.getAdapter() != adapter);
        // Three rows: the hand-made one, then page 2's two oldest days, newest first, so day 02
        // comes before the absent day 01.
        assertEquals(3, list.getAdapter().getItemCount());
        // Dates show as the two-digit day, a line break and the short month name.
        assertEquals("10\nDec", text(row(list, 0), R.id.tv_Date));
        android.view.View next = row(list, 1);
        assertEquals("02\nNov", text(next, R.id.tv_Date));
        assertEquals(": 08:00", text(next, R.id.tv_in_time));
        assertEquals(": Absent", text(row(list, 2), R.id.tv_status));
    }

    /** Update attendance of the teacher's dashboard: the date picked lists the sheets taken that day in the teacher's sections. */
    @Test
    public void sectionAttendanceOfTheDay() throws Exception {
        DashboardActivity dashboard = dashboard("teacher1", "teacher123");
        // Today's date in the dd/MM/yyyy form the create call takes.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        // Creates today's attendance sheet for section 11 synchronously through the API, so the
        // update path has one sheet to list.
        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                .CreateAttendanceForTeacher("teacher1", "teacher123", "create", 11, 1, today).execute();
        List<DesktopIcon> icons = new ArrayList<>();
        // Keeping only the tchAttn icon makes it row 0 of the rebuilt list; details is the login
        // data the base class kept from dashboard().
        for (DesktopIcon icon : details.getData().getdIcons()) if ("tchAttn".equals(icon.getCode())) icons.add(icon);
        RecyclerView list = dashboard.findViewById(R.id.rv_forDashboardIcons);
        list.setAdapter(new AdapterForAdminStudentDashboard(dashboard, details, icons, "teacher", ""));
        // The icon opens a choice dialog, update attendance opens a date picker, and accepting the
        // picker as shown starts the section screen.
        row(list, 0).findViewById(R.id.cv_dashboard).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btn_update_attendance).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // A one-slot array lets the lambda store the intent it polled.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(TchAttendanceClassSectionActivity.class.getName(), started[0].getComponent().getClassName());
        // The sheets travel as a serializable extra; exactly the one created above, for section
        // 11, must be in it.
        MarkAttendance sheets = (MarkAttendance) started[0].getSerializableExtra("ClassSectionObj");
        assertEquals(1, sheets.getData().getAttendance().size());
        assertEquals(Integer.valueOf(11), sheets.getData().getAttendance().get(0).getSecId());
    }
}
