/*
 * Logs in as the admin and checks the staff modules against the store: the staff list, school mail
 * threads, tracked vehicles, staff attendance under the payroll code, lesson plan charts,
 * notifications, and task management opened from the drawer. Each test opens the module, waits for
 * rows or chart data, then compares counts, first-row text or chart labels with values taken from
 * `server.table`. The attendance test seeds today's rows before counting, and the lesson plan test
 * records one completed topic through the API client before opening the dashboards.
 */
package com.db.nascorp.demo.admin;

import static com.db.nascorp.demo.admin.AdminFiguresTest.labels;
import static com.db.nascorp.demo.admin.AdminFiguresTest.rowText;
import static com.db.nascorp.demo.admin.AdminFiguresTest.rows;
import static com.db.nascorp.demo.admin.AdminFiguresTest.today;
import static com.db.nascorp.demo.admin.AdminFiguresTest.ys;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAllStaffActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmLessonPlanClassWiseActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmLessonPlanSubWiseActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmLessonPlanTeacherWiseActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTaskManagementActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTrackActivity;
import com.db.nascorp.demo.AdminLogin.Activities.Chat.CommunicationAllActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The admin's staff jobs (admStfDt, admSchMl, admTrack, empPayRoll, admLP, task management), served from the store. */
public class AdminStaffJobsTest extends ErpTest {

    @Test
    public void staffListShowsEveryEmployee() throws Exception {
        AdmAllStaffActivity staff = openModule("admin1", "admin123", "admStfDt", AdmAllStaffActivity.class);
        waitFor(() -> rows(staff, R.id.rv_MyStudent) > 0);
        // Checked once rows appear, so the whole staff table is expected in a single load.
        assertEquals(server.table("employees").size(), rows(staff, R.id.rv_MyStudent));
        assertEquals("Anita Rao", rowText(staff, R.id.rv_MyStudent, 0, R.id.tv_name));
        assertEquals("Dept : Academics", rowText(staff, R.id.rv_MyStudent, 0, R.id.tv_dob));
    }

    @Test
    public void schoolMailListsEveryThreadNewestFirst() throws Exception {
        CommunicationAllActivity mail = openModule("admin1", "admin123", "admSchMl", CommunicationAllActivity.class);
        waitFor(() -> rows(mail, R.id.rv_comm_all) > 0);
        assertEquals(server.table("messages").size(), rows(mail, R.id.rv_comm_all));
        // The first row is expected to be the newest thread, as the test name says.
        assertEquals("Leave on Monday", rowText(mail, R.id.rv_comm_all, 0, R.id.tv_desc));
        row(mail.findViewById(R.id.rv_comm_all), 0).findViewById(R.id.ll_parent).performClick(); // a student's thread with a teacher
        ChatMessagesActivity thread = next(mail, ChatMessagesActivity.class);
        // The opened thread is expected to show its single post.
        waitFor(() -> rows(thread, R.id.rv_ForParticularChat) == 1);
    }

    @Test
    public void trackingListsTheVehicles() throws Exception {
        AdmTrackActivity track = openModule("admin1", "admin123", "admTrack", AdmTrackActivity.class);
        waitFor(() -> rows(track, R.id.mRecyclerViewForTrack) > 0);
        assertEquals(server.table("vehicles").size(), rows(track, R.id.mRecyclerViewForTrack));
        assertEquals("BUS-01", rowText(track, R.id.mRecyclerViewForTrack, 0, R.id.tv_Name));
    }

    @Test
    public void payrollSummaryAndDetailsOfToday() throws Exception {
        String day = today("yyyy-MM-dd");
        // Two attendance rows are added for today: one with status 1 and an in-time, and one with
        // status 2.
        server.table("admEmpAttn").add(JsonParser.parseString("{\"empId\":202,\"date\":\"" + day + "\",\"statusId\":1,\"inTime\":\"08:00\"}"));
        server.table("admEmpAttn").add(JsonParser.parseString("{\"empId\":302,\"date\":\"" + day + "\",\"statusId\":2}"));
        int present = 0, marked = 0;
        // Counts every row dated today, including any already stored, as `marked`. Only rows with
        // status 1 also count as `present`. With no earlier rows for today, that gives marked 2
        // and present 1.
        for (JsonElement e : server.table("admEmpAttn")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("date").getAsString().equals(day)) continue;
            marked++;
            if (r.get("statusId").getAsInt() == 1) present++;
        }
        AdmEmpAttnSummaryActivity payroll = openModule("admin1", "admin123", "empPayRoll", AdmEmpAttnSummaryActivity.class);
        ViewPager pager = payroll.findViewById(R.id.simpleViewPager);
        // Both the pager adapter and its fragments must exist before fragment 0, the summary tab,
        // can be read.
        waitFor(() -> pager.getAdapter() != null && payroll.getSupportFragmentManager().getFragments().size() > 0);
        Fragment summary = payroll.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> rows(summary.requireActivity(), R.id.rv_EmpAttnSummary) > 0);
        // The first summary row is expected to be the Present status, with the count worked out
        // above.
        assertEquals("Present", rowText(payroll, R.id.rv_EmpAttnSummary, 0, R.id.tv_status));
        assertEquals(String.valueOf(present), rowText(payroll, R.id.rv_EmpAttnSummary, 0, R.id.tv_count));
        // The second tab lists one detail row for every attendance mark dated today.
        pager.setCurrentItem(1);
        waitFor(() -> rows(payroll, R.id.rv_EmpAttnDetails) > 0);
        assertEquals(marked, rows(payroll, R.id.rv_EmpAttnDetails));
    }

    @Test
    public void lessonPlanDashboardsCountTopics() throws Exception {
        // teacher1 completes "Common nouns" (Class I) with the call of the lesson plan's update sheet
        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchUpdateLessonPlanProgress("teacher1", "teacher123",
                "Done", "Exercise 1", "Reading", 2, null, "2025-12-02", 1, "02-12-2025", "02-12-2025", 0, "02-12-2025").execute();
        // Opened after the progress update, so the completed topic is already in the store when
        // the totals load.
        AdmLessonPlanClassWiseActivity cls = openModule("admin1", "admin123", "admLP", AdmLessonPlanClassWiseActivity.class);
        // The total-topics text starts empty, so a non-empty value means the counts have been
        // filled.
        waitFor(() -> !text(cls, R.id.tv_TotalNumberTopics).isEmpty());
        int total = server.table("lessons").size(), done = 0;
        for (JsonElement e : server.table("lessons")) {
            // A topic counts as done only if `completedOn` is present and not JSON null.
            if (e.getAsJsonObject().has("completedOn") && !e.getAsJsonObject().get("completedOn").isJsonNull()) done++;
        }
        assertEquals(String.valueOf(total), text(cls, R.id.tv_TotalNumberTopics));
        assertEquals(String.valueOf(done), text(cls, R.id.tv_CompletedTopic));
        BarLineChartBase<?> byClass = cls.findViewById(R.id.mBarChartClassWise);
        assertArrayEquals(new String[]{"Class I", "Class II", "Class III"}, labels(byClass));
        // Data set 1 of the class chart is expected to hold 3, 1 and 0 for the three class labels,
        // in order.
        assertArrayEquals(new float[]{3, 1, 0}, ys(byClass, 1), 0f);

        cls.findViewById(R.id.fab_SubjectWise).performClick();
        // Each FAB starts its dashboard from the class-wise screen, and `next` picks up the
        // activity it started.
        AdmLessonPlanSubWiseActivity sub = next(cls, AdmLessonPlanSubWiseActivity.class);
        BarLineChartBase<?> bySubject = sub.findViewById(R.id.mBarChartSubjectWise);
        waitFor(() -> bySubject.getData() != null);
        assertEquals("Class I English", labels(bySubject)[0]);

        cls.findViewById(R.id.fab_TeacherWise).performClick();
        AdmLessonPlanTeacherWiseActivity tch = next(cls, AdmLessonPlanTeacherWiseActivity.class);
        BarLineChartBase<?> byTeacher = tch.findViewById(R.id.mBarChartTeacherWise);
        waitFor(() -> byTeacher.getData() != null);
        assertArrayEquals(new String[]{"Anita Rao", "Karan Singh"}, labels(byTeacher));
        Spinner teachers = tch.findViewById(R.id.spin_teacher);
        // Picking spinner position 2 switches the teacher chart from teacher names to that
        // teacher's class-and-subject labels. The wait keys on the first label starting with
        // "Class".
        teachers.setSelection(2);
        waitFor(() -> labels(byTeacher)[0].startsWith("Class"));
        assertArrayEquals(new String[]{"Class I-B Mathematics", "Class I-B Hindi", "Class II-B EVS", "Class III-A Science"}, labels(byTeacher));
    }

    @Test
    public void notificationsOpenForTheAdmin() throws Exception {
        int mine = 0;
        for (JsonElement e : server.table("notifications")) {
            // Only notifications whose `uid` is 103 are expected on the admin's screen.
            if (e.getAsJsonObject().get("uid").getAsInt() == 103) mine++;
        }
        AllNotificationsActivity notes = openModule("admin1", "admin123", "admNotify", AllNotificationsActivity.class);
        int expected = mine;
        waitFor(() -> rows(notes, R.id.rv_all_notification) == expected);
    }

    @Test
    public void taskManagementFromTheDrawerListsTheAdminsTasks() throws Exception {
        DashboardActivity dashboard = dashboard("admin1", "admin123");
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // For the admin, the drawer item with id `nav_change_theme` is expected to open task
        // management.
        nav.getMenu().performIdentifierAction(R.id.nav_change_theme, 0);
        AdmTaskManagementActivity tasks = next(dashboard, AdmTaskManagementActivity.class);
        waitFor(() -> rows(tasks, R.id.mRecyclerViewTasks) > 0);
        // Exactly three tasks are expected, and the first row shows the assignee with an "Assign
        // To : " prefix.
        assertEquals(3, rows(tasks, R.id.mRecyclerViewTasks));
        assertEquals("Assign To : Meena Joshi", rowText(tasks, R.id.mRecyclerViewTasks, 0, R.id.tv_AssignTo));
    }
}
