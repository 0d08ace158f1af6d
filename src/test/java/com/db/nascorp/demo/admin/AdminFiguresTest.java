/*
 * Checks the admin's figure screens against numbers that each test recomputes from the server's
 * own data through server.doc and server.table, so the expected values follow the data files. A
 * test opens a chart screen from its dashboard icon and waits for the chart data. It then compares
 * y values and axis labels, and follows a floating button to the table screen through next.
 * Records that a test appends to a server table stay there for the class's later tests, because
 * the server is started once per class. ys, labels, rows, rowText and today are visible to other
 * classes in the package.
 */
package com.db.nascorp.demo.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeDescriptionActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeListActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentInfoActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.LoginInfoActivity;
import com.db.nascorp.demo.AdminLogin.Activities.LoginInfoChartActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Fragments.OnlineClassFragment;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The admin's school figures (admAdm, admStu, admFee, admLog, admAttn and a student's dashboard), each computed by the stand-in from its store. */
public class AdminFiguresTest extends ErpTest {

    /**
     * Returns the y of each entry of data set number set, in entry order; for a pie chart these
     * are the slice values.
     */
    static float[] ys(Chart<?> chart, int set) {
        int n = chart.getData().getDataSetByIndex(set).getEntryCount();
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = chart.getData().getDataSetByIndex(set).getEntryForIndex(i).getY();
        return out;
    }

    /**
     * The names the x axis shows, where index i labels bar i.
     */
    static String[] labels(BarLineChartBase<?> chart) {
        return chart.getXAxis().getValueFormatter().getValues();
    }


    /**
     * Returns 0 when the list never got an adapter, so an unfilled list reads as empty instead of
     * throwing.
     */
    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The list is measured and laid out first, because findViewHolderForAdapterPosition returns
     * null for rows that have no laid-out holder; 8000 pixels of height leaves room for every row
     * the tests read.
     */
    static String rowText(Activity a, int rvId, int pos, int tvId) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(tvId)).getText().toString();
    }

    /**
     * Locale.ENGLISH keeps month names such as "dd-MMM" in English, as the chart labels are
     * compared with them.
     */
    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    @Test
    public void admissionsChartAndTableCountTheEnquiries() throws Exception {
        // stage[k] counts enquiries whose stage exceeds k, so an enquiry counts in every bar up to
        // its stage. For example, stages 1, 2 and 4 give {3, 2, 1, 1}.
        int[] stage = new int[4];
        for (JsonElement e : server.doc("admissions").getAsJsonArray("enquiries")) {
            for (int k = 0; k < 4; k++) if (e.getAsJsonObject().get("stage").getAsInt() > k) stage[k]++;
        }
        AdmAdmissionChartActivity chart = openModule("admin1", "admin123", "admAdm", AdmAdmissionChartActivity.class);
        BarLineChartBase<?> bars = chart.findViewById(R.id.chart_Admission);
        waitFor(() -> bars.getData() != null);
        // A delta of 0 demands exact counts.
        assertArrayEquals(new float[]{stage[0], stage[1], stage[2], stage[3]}, ys(bars, 0), 0f);
        assertArrayEquals(new String[]{"Enquiries", "Form Sales", "Registrations", "Admissions"}, labels(bars));
        BarLineChartBase<?> bySource = chart.findViewById(R.id.chart_enquriy_horizontalBarChart);
        // The third bar of the by-source chart is "Reference", with two enquiries.
        assertEquals("Reference", labels(bySource)[2]);
        assertEquals(2f, ys(bySource, 0)[2], 0f);

        chart.findViewById(R.id.floating_action_button).performClick();
        AdmAdmissionActivity table = next(chart, AdmAdmissionActivity.class);
        assertEquals(String.valueOf(stage[0]), text(table, R.id.tv_enquiries_total));
        assertEquals(String.valueOf(stage[3]), text(table, R.id.tv_admission_total));
        assertEquals(server.table("classes").size(), rows(table, R.id.rv_admission_Summary));
        assertEquals("Class I", rowText(table, R.id.rv_admission_Summary, 0, R.id.tv_class));
    }

    @Test
    public void studentInfoCountsActiveStudentsByGender() throws Exception {
        int boys = 0, girls = 0, boysIA = 0;
        for (JsonElement e : server.table("students")) {
            JsonObject s = e.getAsJsonObject();
            // A student counts as inactive only when "active" is present and false; one without
            // that field counts as active.
            if (s.has("active") && !s.get("active").getAsBoolean()) continue;
            String g = s.has("gender") ? s.get("gender").getAsString() : "";
            if (g.equals("M")) boys++;
            if (g.equals("F")) girls++;
            // Section 11 is the one the first bar labels Class I-A; the attendance test's sheet
            // also uses secId 11 for Class I-A.
            if (g.equals("M") && s.get("sectionId").getAsInt() == 11) boysIA++;
        }
        AdmStudentInfoChartActivity chart = openModule("admin1", "admin123", "admStu", AdmStudentInfoChartActivity.class);
        Chart<?> pie = chart.findViewById(R.id.chart_StudentInfo_Pie);
        waitFor(() -> pie.getData() != null);
        assertArrayEquals(new float[]{boys, girls}, ys(pie, 0), 0f);
        BarLineChartBase<?> bars = chart.findViewById(R.id.chart_StudentInfo);
        assertEquals("Class I-A", labels(bars)[0]);
        assertEquals(boysIA, ys(bars, 0)[0], 0f);

        chart.findViewById(R.id.floating_action_button).performClick();
        AdmStudentInfoActivity table = next(chart, AdmStudentInfoActivity.class);
        assertEquals(String.valueOf(boys), text(table, R.id.tv_boys_total));
        // The table has one row for each bar of the class chart.
        assertEquals(labels(bars).length, rows(table, R.id.rv_studentInfo));
    }

    @Test
    public void feeShowsTodaysCollectionPendingAndSummary() throws Exception {
        // Today's UPI receipt of 3300 for student 5001 is added before the screen opens, so the
        // first load already includes it.
        JsonObject receipt = JsonParser.parseString("{\"id\":900,\"sid\":5001,\"ayId\":3,\"receiptNo\":\"R-T\",\"mode\":\"UPI\","
                + "\"amount\":3300,\"months\":[\"10\"],\"date\":\"" + today("yyyy-MM-dd") + "\"}").getAsJsonObject();
        server.table("feeReceipts").add(receipt);
        AdmFeeActivity fee = openModule("admin1", "admin123", "admFee", AdmFeeActivity.class);
        // Today's total must equal that receipt alone, 3300, and appear under UPI.
        waitFor(() -> text(fee, R.id.tv_total).equals("3300"));
        assertEquals("3300", text(fee, R.id.tv_UPI));
        Chart<?> pending = fee.findViewById(R.id.line_chart_Admission);
        waitFor(() -> pending.getData() != null);
        // Class I-A: the months of the session that no receipt pays, 3300 each (tuition 2500 + transport 800)
        assertEquals(16500f, ys(pending, 0)[0], 0f);
        BarLineChartBase<?> modes = fee.findViewById(R.id.total_collection_horizontalBarChart);
        // UPI is the last of the collection-mode labels.
        assertEquals("UPI", labels(modes)[labels(modes).length - 1]);

        fee.findViewById(R.id.floating_action_button_list).performClick();
        AdmFeeListActivity list = next(fee, AdmFeeListActivity.class);
        assertEquals(labels(modes).length, rows(list, R.id.rv_ModeWise));
        // The list prints the pending amount as a float: "16500.0".
        assertEquals("16500.0", rowText(list, R.id.rv_PendingFee, 0, R.id.tv_pending_amount));

        list.findViewById(R.id.floating_action_button_description).performClick();
        AdmFeeDescriptionActivity desc = next(list, AdmFeeDescriptionActivity.class);
        // Receivable 39600 = received 23100 + pending 16500; 39600 / 3300 = 12 months, which
        // matches the 12 summary rows.
        waitFor(() -> text(desc, R.id.tv_recivable_total).equals("39600"));
        assertEquals("23100", text(desc, R.id.tv_recived_total));
        assertEquals("16500", text(desc, R.id.tv_Pending_total));
        assertEquals(12, rows(desc, R.id.rv_fee_summary_report));
    }

    @Test
    public void loginInfoCountsTheWeeksLoginsByUserAndDevice() throws Exception {
        LoginInfoChartActivity chart = openModule("admin1", "admin123", "admLog", LoginInfoChartActivity.class);
        BarLineChartBase<?> staff = chart.findViewById(R.id.chart_teacher_info);
        waitFor(() -> staff.getData() != null);
        int mobileToday = 0;
        for (JsonElement e : server.table("logins")) {
            JsonObject l = e.getAsJsonObject();
            // Counts non-student logins from Android on today's date, which is the staff device
            // count that data set 1 shows for today.
            if (!l.get("type").getAsString().equals("student") && l.get("os").getAsString().equals("Android")
                    && l.get("on").getAsString().startsWith(today("dd-MM-yyyy"))) mobileToday++;
        }
        String[] days = labels(staff);
        assertEquals(7, days.length);
        // The seven-day window ends with today, in dd-MMM form, as its last label.
        assertEquals(today("dd-MMM"), days[6]);
        assertEquals(mobileToday, ys(staff, 1)[6], 0f);

        // Swiping shows the previous window, whose last label is the old window's first day.
        chart.findViewById(R.id.tv_swipe_left).performClick();
        waitFor(() -> !labels(staff)[0].equals(days[0]));
        assertEquals(days[0], labels(staff)[labels(staff).length - 1]);

        chart.findViewById(R.id.floating_action_button).performClick();
        LoginInfoActivity table = next(chart, LoginInfoActivity.class);
        assertEquals(labels(staff).length, rows(table, R.id.rv_student_info));
    }

    @Test
    public void attendanceOfAPickedDayCountsEachSection() throws Exception {
        // A sheet for section 11 on 8 December 2025 with three students of status ids 1, 2 and 3,
        // which the chart shows as one of each.
        server.table("attendanceSheets").add(JsonParser.parseString("{\"attId\":900,\"secId\":11,\"date\":\"08-12-2025\",\"periodId\":null,"
                + "\"lines\":[{\"id\":1,\"sid\":5001,\"status_id\":1},{\"id\":2,\"sid\":5002,\"status_id\":2},{\"id\":3,\"sid\":5003,\"status_id\":3}]}"));
        DashboardActivity dashboard = dashboard("admin1", "admin123");
        assertNull(tapIcon(dashboard, "admAttn"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 11, 8);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The chart screen is started only after the attendance answer arrives, so the test waits
        // for an intent before next().
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        AdmStudentAttenChartActivity chart = next(dashboard, AdmStudentAttenChartActivity.class);
        assertArrayEquals(new float[]{1, 1, 1}, ys(chart.findViewById(R.id.chart_student_atten), 0), 0f);

        chart.findViewById(R.id.floating_action_button).performClick();
        AdmStudentAttenActivity table = next(chart, AdmStudentAttenActivity.class);
        assertEquals(1, rows(table, R.id.rv_student_attendance));
        assertEquals("Class I-A", rowText(table, R.id.rv_student_attendance, 0, R.id.tv_class));
        assertEquals(1, rows(table, R.id.rv_absent_students));
        assertEquals("Class I-A", rowText(table, R.id.rv_absent_students, 0, R.id.tv_class_sec));
    }

    @Test
    public void adminOpensAStudentsDashboard() throws Exception {
        // dashboard() saves the admin's login first; the student has uid 101, and the icons shown
        // must match the first account's dIcons.
        dashboard("admin1", "admin123");
        Students student = new Students();
        student.setSid(5001);
        student.setUid(101);
        student.setName("Aarav Sharma");
        TchMyStudentDetailsActivity details = start(TchMyStudentDetailsActivity.class,
                new Intent(context(), TchMyStudentDetailsActivity.class).putExtra("TchStudentDetails", student));
        waitFor(() -> rows(details, R.id.rv_forDashboardIcons) > 0);
        JsonObject acc = server.table("accounts").get(0).getAsJsonObject();
        assertEquals(acc.getAsJsonArray("dIcons").size(), rows(details, R.id.rv_forDashboardIcons));

        // the student's timetable lists the student's online classes of a day picked, not the admin's
        int tt = 0;
        while (!"stuTT".equals(acc.getAsJsonArray("dIcons").get(tt).getAsJsonObject().get("code").getAsString())) tt++;
        row(details.findViewById(R.id.rv_forDashboardIcons), tt).findViewById(R.id.cv_dashboard).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        OnlineClassScheduleActivity timetable = next(details, OnlineClassScheduleActivity.class);
        ((TabLayout) timetable.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        waitFor(ErpTest::noAlertShowing);
        View page = null;
        for (Fragment f : timetable.getSupportFragmentManager().getFragments()) if (f instanceof OnlineClassFragment) page = f.getView();
        // Tapping the date opens a picker, and 15 December 2025 is chosen; the wait then lasts
        // until the class list is visible.
        page.findViewById(R.id.tv_Date).performClick();
        AdminErrorPathsTest.pick(2025, 11, 15);
        RecyclerView classes = page.findViewById(R.id.rv_OnlineClass);
        waitFor(() -> classes.getAdapter() != null && classes.getVisibility() == View.VISIBLE);
        // Only the two classes of the student's own section are shown, starting with English.
        assertEquals("the two of the student's section, not the other section's", 2, classes.getAdapter().getItemCount());
        assertEquals("English", ((TextView) row(classes, 0).findViewById(R.id.tv_subject)).getText().toString());
    }
}
