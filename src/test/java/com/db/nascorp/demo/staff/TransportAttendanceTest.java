/*
 * Tests transport attendance taken by a route's incharge teacher. The module opens through a date
 * dialog rather than a new screen: pickDay taps the icon, sets the date and confirms, after which
 * the dashboard starts the route list for that day. The first test marks one student's pick status
 * on the route and finds the stored record in tptAttendance. The second hands the route to another
 * incharge for the test's duration and expects a no-data toast.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTransportAttendanceDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TransportAttendanceTest extends StaffTest {

    /** Taps the icon, picks the day in the date dialog the dashboard shows. */
    private static DashboardActivity pickDay(int year, int month, int day) throws Exception {
        DashboardActivity dashboard = dashboard(UN, PWD);
        // tapIcon is expected to return null because this icon opens a date dialog instead of
        // starting an activity.
        assertNull(tapIcon(dashboard, "tchTptAtt"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month - 1 turns calendar month 12 into 11.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dashboard;
    }

    @Test
    public void aRoutesStudentsAreMarkedForTheDay() throws Exception {
        DashboardActivity dashboard = pickDay(2025, 12, 16);
        // The route list starts only after the server answers for the chosen day, so the test
        // waits for a started intent before taking it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
        TchTptAttenActivity routes = next(dashboard, TchTptAttenActivity.class);
        RecyclerView list = routes.findViewById(R.id.RV_routeStop);
        assertEquals(1, count(list));
        assertEquals("BUS-01", text(row(list, 0), R.id.tv_vehicle));

        row(list, 0).findViewById(R.id.ll_crd).performClick();
        TchTransportAttendanceDetailsActivity details = next(routes, TchTransportAttendanceDetailsActivity.class);
        RecyclerView students = details.findViewById(R.id.rv_student_attendance_details);
        waitFor(() -> count(students) == 2);
        // shown() lays the list out so the row's views, including its spinner, exist.
        assertEquals("Aarav Sharma", text(shown(students, 0), R.id.tv_name));
        Spinner pick = shown(students, 0).findViewById(R.id.spin_pick_status);
        pick.setSelection(2);
        // Pick-status position 2 is expected to be saved as pickStatusId 2, which the wait below
        // checks.
        pick.getOnItemSelectedListener().onItemSelected(pick, null, 2, 2);
        details.findViewById(R.id.btn_save).performClick();
        // The wait scans tptAttendance for student 5001 on the picked day, stored as 16-12-2025
        // (day-month-year). It passes only once that record's pickStatusId is 2 and keeps polling
        // while no such record exists.
        waitFor(() -> {
            for (JsonElement e : server.table("tptAttendance")) {
                JsonObject at = e.getAsJsonObject();
                if (at.get("sid").getAsInt() == 5001 && "16-12-2025".equals(at.get("date").getAsString())) return at.get("pickStatusId").getAsInt() == 2;
            }
            return false;
        });
    }

    @Test
    public void aTeacherWithoutARouteIsTold() throws Exception {
        JsonObject route = server.find("tptRoutes", "id", 1);
        // Moving the route to incharge 202 leaves the teacher with no route; finally puts 201 back
        // so the change does not outlast this test.
        route.addProperty("inchargeId", 202);
        try {
            pickDay(2025, 12, 16);
            waitFor(() -> context().getString(R.string.no_data_found).equals(lastToast()));
        } finally {
            route.addProperty("inchargeId", 201);
        }
    }
}
