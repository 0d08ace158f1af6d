/*
 * Tests how the admin screens handle a refused login, a call that fails, a day without records, a
 * picked day and a student without a login. Module intents are captured from the dashboard with
 * tapIcon while the saved login is still valid. Only then is the saved password replaced or a
 * server call removed, before the screens are started from those intents. pick drives whatever
 * date picker is showing, and AdminFiguresTest reuses it.
 */
package com.db.nascorp.demo.admin;

import static com.db.nascorp.demo.admin.AdminFiguresTest.rowText;
import static com.db.nascorp.demo.admin.AdminFiguresTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTrackActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** What the admin's screens do with a refused login, a day without records, the day the admin picks, and a student without a login. */
public class AdminErrorPathsTest extends ErpTest {

    /**
     * Sets and confirms the latest dialog, which must be a DatePickerDialog; the month is
     * zero-based, so pick(2025, 11, 10) is 10 December 2025. The idle lets the picker's listener
     * and the work it posts run.
     */
    static void pick(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedLoginIsShownAsTheServersError() throws Exception {
        DashboardActivity dashboard = dashboard("admin1", "admin123");
        // Both intents are taken first, while the saved login is still good; only afterwards is
        // the saved password overwritten, so the screens started later meet the server's refusal.
        Intent admissions = tapIcon(dashboard, "admAdm");
        Intent track = tapIcon(dashboard, "admTrack");
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("Password", "wrong").apply();
        start(AdmAdmissionChartActivity.class, admissions);
        waitFor(() -> "Invalid username or password".equals(lastToast()));
        AdmTrackActivity vehicles = start(AdmTrackActivity.class, track);
        waitFor(() -> "Invalid username or password".equals(lastToast()));
        // rows gives 0 when no adapter was ever set, so an unfilled vehicle list counts as empty.
        assertEquals(0, rows(vehicles, R.id.mRecyclerViewForTrack));
    }

    @Test
    public void addingARemarkAfterTheListWasRefusedAsksToWait() throws Exception {
        Intent remarks = tapIcon(dashboard("admin1", "admin123"), "staffRem");
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("Password", "wrong").apply();
        AdmEmpRemarksActivity screen = start(AdmEmpRemarksActivity.class, remarks);
        waitFor(() -> "Invalid username or password".equals(lastToast()));
        screen.findViewById(R.id.mFloatingActionButton).performClick();
        // After the list was refused, the add button shows the please-wait toast rather than
        // opening the form.
        assertEquals(screen.getString(R.string.pleaseWait), lastToast());
    }

    @Test
    public void anHttpErrorForAdmissionsClosesTheWaitDialog() throws Exception {
        Intent admissions = tapIcon(dashboard("admin1", "admin123"), "admAdm");
        // While the admAdmission handlers are removed, the server answers 404; the screen must
        // show the generic error toast and also dismiss its progress-type SweetAlert, which is
        // checked separately.
        whileCallFails("admAdmission", () -> {
            start(AdmAdmissionChartActivity.class, admissions);
            waitFor(() -> context().getString(R.string.somethingwentwrong).equals(lastToast()));
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof SweetAlertDialog
                    && ((SweetAlertDialog) d).getAlertType() == SweetAlertDialog.PROGRESS_TYPE));
        });
    }

    @Test
    public void aDayWithoutAttendanceStaysOnTheDashboard() throws Exception {
        DashboardActivity dashboard = dashboard("admin1", "admin123");
        // The attendance icon starts no screen directly; it shows a date picker instead. The day
        // picked is 1 January 2025 (month 0), which yields the no-attendance toast and still no
        // started screen.
        assertNull(tapIcon(dashboard, "admAttn"));
        pick(2025, 0, 1);
        waitFor(() -> context().getString(R.string.no_attendance).equals(lastToast()));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void payrollShowsNoDataForAnUnmarkedDayThenTheDayPicked() throws Exception {
        AdmEmpAttnSummaryActivity payroll = openModule("admin1", "admin123", "empPayRoll", AdmEmpAttnSummaryActivity.class);
        ViewPager pager = payroll.findViewById(R.id.simpleViewPager);
        waitFor(() -> pager.getAdapter() != null && payroll.findViewById(R.id.ll_parent) != null);
        // Before any day is chosen, the summary section stays hidden.
        assertEquals(View.GONE, payroll.findViewById(R.id.ll_parent).getVisibility());

        // The filter menu item opens a dialog; its date row opens the date picker, and the search
        // button requests that day.
        payroll.onOptionsItemSelected(new RoboMenuItem(R.id.action_filletr));
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.ll_select_date).performClick();
        pick(2025, 11, 10);
        filter.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows(payroll, R.id.rv_EmpAttnSummary) > 0);
        assertEquals("2", rowText(payroll, R.id.rv_EmpAttnSummary, 0, R.id.tv_count));
        // 10 December 2025 shows a first count of "2" and one department row for each department
        // in the school document.
        assertEquals(server.doc("school").getAsJsonArray("departments").size(), rows(payroll, R.id.RV_Attn_dept_data));
    }

    @Test
    public void feeCollectionOfThePickedDayShowsOnlyItsModes() throws Exception {
        AdmFeeActivity fee = openModule("admin1", "admin123", "admFee", AdmFeeActivity.class);
        // Today's total is "0" and the cash row is hidden; picking 6 April 2025 (month 3) gives a
        // total of 9900, all of it cash, so only the cash row becomes visible.
        waitFor(() -> text(fee, R.id.tv_total).equals("0"));
        assertEquals(View.GONE, fee.findViewById(R.id.ll_cash).getVisibility());
        fee.findViewById(R.id.tv_curr_date).performClick();
        pick(2025, 3, 6);
        waitFor(() -> text(fee, R.id.tv_total).equals("9900"));
        assertEquals(View.VISIBLE, fee.findViewById(R.id.ll_cash).getVisibility());
        assertEquals("9900", text(fee, R.id.tv_Cash));
        assertEquals(View.GONE, fee.findViewById(R.id.ll_UPI).getVisibility());
    }

    @Test
    public void aStudentWithoutALoginHasNoDashboard() throws Exception {
        // dashboard() runs first so that the admin's login is saved; the student is given no uid,
        // unlike the one in adminOpensAStudentsDashboard, and the screen reports that there is no
        // login.
        dashboard("admin1", "admin123");
        Students student = new Students();
        student.setSid(5002);
        student.setName("Diya Patel");
        start(TchMyStudentDetailsActivity.class, new Intent(context(), TchMyStudentDetailsActivity.class).putExtra("TchStudentDetails", student));
        waitFor(() -> "This student has no login".equals(lastToast()));
    }
}
