/*
 * Walks the teacher's own screens against the stubbed gateway server, logging in with one teacher
 * account and opening each module by its code. The tests check the rows that asynchronous answers
 * put into RecyclerViews and the changes written back to the gateway's tables. Some tests alter
 * the sample tables or a call handler before opening a screen. Row and wait helpers come from
 * TeacherClassTest and ErpTest. Within this file, frag finds a laid-out fragment, tapDay drives
 * the calendar's listener through reflection, and pickDate confirms the newest date picker.
 */
package com.db.nascorp.demo.teacher;

import static com.db.nascorp.demo.teacher.TeacherClassTest.idle;
import static com.db.nascorp.demo.teacher.TeacherClassTest.list;
import static com.db.nascorp.demo.teacher.TeacherClassTest.rowText;
import static com.db.nascorp.demo.teacher.TeacherClassTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.HomeWorkDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleZoomActivity;
import com.db.nascorp.demo.StudentLogin.Fragments.OnlineClassFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.TimetableSubstitutionFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.WeeklyScheduleFragment;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatComposeActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddOnlineClassActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchBirthdayActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeCalendarActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeworkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageGalleryShowPicActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdatePeriodAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Fragments.InformativesFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.PendingHomeFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.RejectedHomeworkFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchInboxChatFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchOutboxChatFragment;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.db.nascorp.demo.stub.ErpServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher's own desk: profile, birthdays, period attendance, homework tabs, calendar, messages, gallery, timetable. */
public class TeacherDeskTest extends ErpTest {

    /**
     * Login used by every test. screensShowTheGatewaysRefusal later overwrites the stored
     * password, so the same login is refused.
     */
    private static final String TEACHER = "teacher1", PWD = "teacher123";


    private static RecyclerView filled(RecyclerView rv) {
        // Returns the same list once it has an adapter with at least one row, so the call can wrap
        // a findViewById inside a chain.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static <F extends Fragment> F frag(AppCompatActivity a, Class<F> cls) {
        // After idle, returns the first fragment of the class that has a view. When none has one
        // it throws an AssertionError naming the class, so chained getView calls never see null.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Date day(int y, int m, int d) {
        // Months are 1-based here and GregorianCalendar's are 0-based: day(y, 12, 10) asks for
        // month index 11. The time is midnight, local time.
        return new GregorianCalendar(y, m - 1, d).getTime();
    }

    /** What a tap on a day of the calendar view reports to the screen's listener. */
    private static void tapDay(CompactCalendarView v, Date d) throws Exception {
        // The view keeps its listener in a private controller field. Both private fields are read
        // by reflection and onDayClick is called directly, as a tap would; idle then runs the work
        // that follows.
        Field c = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        c.setAccessible(true);
        Object controller = c.get(v);
        Field l = controller.getClass().getDeclaredField("listener");
        l.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) l.get(controller)).onDayClick(d);
        idle();
    }

    private static void pickDate(int y, int m, int d) {
        // The newest dialog must be the date picker, or the cast fails. The month is 1-based as in
        // day, and the positive button hands the date to the screen's listener.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(y, m - 1, d);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsTheTeacherAndAStudentsPhotoChangeIsApproved() throws Exception {
        TchProfileActivity p = openModule(TEACHER, PWD, "tchPro", TchProfileActivity.class);
        assertEquals("Anita Rao", text(p, R.id.tv_name));
        assertEquals("Academics", text(p, R.id.tv_department));
        assertEquals("9800000010", text(p, R.id.tv_Mobile_No));

        // The student list's first card opens the details of that student, whose name and
        // enrolment number are checked.
        TchMyStudentActivity s = openModule(TEACHER, PWD, "tchStu", TchMyStudentActivity.class);
        RecyclerView students = list(s, R.id.rv_MyStudent);
        TeacherClassTest.row(students, 0).findViewById(R.id.cv_Student).performClick();
        TchMyStudentDetailsActivity d = next(s, TchMyStudentDetailsActivity.class);
        assertEquals("Aarav Sharma", text(d, R.id.tv_name));
        assertEquals("ENR-2025-001", text(d, R.id.tv_addmissionNumber));
        // The menu item is tapped repeatedly until a BottomSheetDialog is the newest dialog.
        waitFor(() -> {
            shadowOf(s).clickMenuItem(R.id.action_students);
            idle();
            return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog;
        });
        RecyclerView requests = filled(ShadowDialog.getLatestDialog().findViewById(R.id.RV_profile_approval));
        assertEquals("Diya Patel (ENR-2025-002)", rowText(requests, 0, R.id.tv_name_enroll));
        // Opening the first request, approving it and confirming the SweetAlert dialog sends the
        // approval.
        TeacherClassTest.row(requests, 0).findViewById(R.id.cv_Student).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        JsonObject request = server.find("profileImageRequests", "id", 1);
        // Approval sets the request's statusId to 2, and student 5002's img becomes the requested
        // new image.
        waitFor(() -> request.get("statusId").getAsInt() == 2);
        assertEquals(request.get("newImg"), server.find("students", "sid", 5002).get("img"));

        // A new student screen built with the same intent finds no pending request left and shows
        // the no_data_found toast.
        TchMyStudentActivity again = start(TchMyStudentActivity.class, s.getIntent());
        list(again, R.id.rv_MyStudent);
        waitFor(() -> {
            shadowOf(again).clickMenuItem(R.id.action_students);
            return again.getString(R.string.no_data_found).equals(lastToast());
        });
    }

    @Test
    public void theLastPhotoChangeRequestBringsTheNextPageUnderTheFirst() throws Exception {
        JsonArray reqs = server.table("profileImageRequests");
        int before = reqs.size();
        for (int i = 0; i < 21; i++) { // more than a page, whether request 1 is still pending or not
            // Each copy of request 1 gets a fresh id from 100 upward and the pending statusId 1.
            JsonObject r = server.find("profileImageRequests", "id", 1).deepCopy();
            r.addProperty("id", 100 + i);
            r.addProperty("statusId", 1);
            reqs.add(r);
        }
        int pending = 0;
        // Counts every pending request after the additions; the approval list is expected to end
        // with exactly this many rows.
        for (JsonElement e : reqs) pending += e.getAsJsonObject().get("statusId").getAsInt() == 1 ? 1 : 0;
        // A final copy, so the lambda below can read the count.
        int all = pending;
        // The finally block removes every added request even when a check fails, restoring the
        // table to its earlier size.
        try {
            TchMyStudentActivity s = openModule(TEACHER, PWD, "tchStu", TchMyStudentActivity.class);
            list(s, R.id.rv_MyStudent);
            waitFor(() -> {
                shadowOf(s).clickMenuItem(R.id.action_students);
                idle();
                return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog;
            });
            RecyclerView requests = filled(ShadowDialog.getLatestDialog().findViewById(R.id.RV_profile_approval));
            row(requests, 19); // the last of the first page is bound: the next page is asked for
            waitFor(() -> requests.getAdapter().getItemCount() == all);
            // The first row is still the original request, so the second page was joined below the
            // first, not in front of it.
            assertEquals("Diya Patel (ENR-2025-002)", text(row(requests, 0), R.id.tv_name_enroll));
        } finally {
            while (reqs.size() > before) reqs.remove(before);
        }
    }

    @Test
    public void birthdaysListThisMonthsStudentsOrShowNone() throws Exception {
        // Calendar.MONTH is 0-based, so +1 gives the 1-based month used in dob. month % 12 + 1 is
        // the following month, wrapping 12 to 1 (12 % 12 + 1 = 1).
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (JsonElement e : server.table("students")) {
            JsonObject st = e.getAsJsonObject();
            // Only student 5002 gets this month; every other student's birthday moves to the next
            // month. The day field is 02.
            st.addProperty("dob", String.format("02-%02d-2015", st.get("sid").getAsInt() == 5002 ? month : month % 12 + 1));
        }
        TchBirthdayActivity b = openModule(TEACHER, PWD, "tchBth", TchBirthdayActivity.class);
        RecyclerView rv = list(b, R.id.rv_Birthday);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Diya Patel", rowText(rv, 0, R.id.tv_name));

        // Moving that last birthday to next month leaves no match this month.
        server.find("students", "sid", 5002).addProperty("dob", String.format("02-%02d-2015", month % 12 + 1));
        TchBirthdayActivity none = start(TchBirthdayActivity.class, b.getIntent());
        // The empty case is awaited through ll_parent gaining a background, and the list then has
        // no adapter.
        waitFor(() -> none.findViewById(R.id.ll_parent).getBackground() != null);
        assertNull(((RecyclerView) none.findViewById(R.id.rv_Birthday)).getAdapter());
    }

    @Test
    public void periodAttendanceOfADayIsOpenedAndChanged() throws Exception {
        DashboardActivity d = dashboard(TEACHER, PWD);
        // The attendance icon opens a dialog whose period-attendance button shows the date picker.
        tapIcon(d, "tchAttn");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_period_attendance).performClick();
        pickDate(2025, 12, 14); // a Sunday: no periods
        // A day without periods ends with the no_attendance toast instead of a new screen.
        waitFor(() -> d.getString(R.string.no_attendance).equals(lastToast()));

        tapIcon(d, "tchAttn");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_period_attendance).performClick();
        pickDate(2025, 12, 15);
        // A day with periods starts the class-section screen. The wait is on the started intent,
        // before next takes it.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        TchAttendanceClassSectionActivity periods = next(d, TchAttendanceClassSectionActivity.class);
        RecyclerView rv = list(periods, R.id.rv_ClassSection);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Period 1", rowText(rv, 0, R.id.tv_period));
        assertEquals("English", rowText(rv, 0, R.id.tv_Subject));
        // Tapping the first period opens that period's attendance, with one line per student.
        TeacherClassTest.row(rv, 0).findViewById(R.id.ll_crd).performClick();
        TchViewUpdatePeriodAttendanceActivity view = next(periods, TchViewUpdatePeriodAttendanceActivity.class);
        RecyclerView lines = list(view, R.id.rv_ViewUpdateStudentAttendance);
        assertEquals(3, lines.getAdapter().getItemCount());
        ((Spinner) TeacherClassTest.row(lines, 2).findViewById(R.id.spin_leave_status)).setSelection(1);
        idle();
        view.findViewById(R.id.btn_submit).performClick();
        // Waits for the screen to finish after submitting.
        waitFor(view::isFinishing);
        JsonObject sheet = null;
        for (JsonElement e : server.table("attendanceSheets")) {
            JsonObject o = e.getAsJsonObject();
            // Finds the stored sheet for that day and period 1. A null periodId is checked first,
            // because getAsInt fails on JsonNull.
            if ("15-12-2025".equals(o.get("date").getAsString()) && !o.get("periodId").isJsonNull() && o.get("periodId").getAsInt() == 1) sheet = o;
        }
        JsonObject kabir = sheet.getAsJsonArray("lines").get(2).getAsJsonObject();
        assertEquals(5003, kabir.get("sid").getAsInt());
        assertEquals(2, kabir.get("status_id").getAsInt());
    }

    @Test
    public void homeworkTabsShowGivenWorkAndStudentsSubmissions() throws Exception {
        TchHomeWorkActivity h = openModule(TEACHER, PWD, "tchHW", TchHomeWorkActivity.class);
        ViewPager pager = h.findViewById(R.id.simpleViewPager);
        // The tab fragments exist only once the pager has its adapter.
        waitFor(() -> pager.getAdapter() != null);
        InformativesFragment given = frag(h, InformativesFragment.class);
        // Tapping a day in the informatives fragment lists the homework given on that day.
        tapDay(given.getView().findViewById(R.id.compactcalendar_view), day(2025, 12, 10));
        RecyclerView events = filled(given.getView().findViewById(R.id.rv_homeworkEvent));
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Title : Reading practice", rowText(events, 0, R.id.tv_Title));
        TeacherClassTest.row(events, 0).findViewById(R.id.cv_parant).performClick();
        TchHomeworkDetailsActivity details = next(h, TchHomeworkDetailsActivity.class);
        assertEquals("Reading practice", text(details, R.id.tv_Title));
        assertEquals("By : Anita Rao", text(details, R.id.tv_givenBy));

        // The rejected list has nothing to show: its RecyclerView has no adapter.
        assertNull(((RecyclerView) frag(h, RejectedHomeworkFragment.class).getView().findViewById(R.id.RV_Pending_Rejected_Homework)).getAdapter());
        ((TabLayout) h.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        RecyclerView pending = filled(frag(h, PendingHomeFragment.class).getView().findViewById(R.id.RV_Pending_Rejected_Homework));
        assertEquals("By : Diya Patel", rowText(pending, 0, R.id.tv_GivenBy));
        TeacherClassTest.row(pending, 0).findViewById(R.id.cv_parant).performClick();
        HomeWorkDetailsActivity submission = next(h, HomeWorkDetailsActivity.class);
        assertEquals("My five words: asteroid, baobab, sunset, fox, rose", text(submission, R.id.tv_desc));
        JsonObject diyas = null;
        for (com.google.gson.JsonElement e : server.table("homeworkSubmissions")) {
            // The submission with statusId 1 is the pending one. If several are pending, the last
            // in table order is kept.
            if (e.getAsJsonObject().get("statusId").getAsInt() == 1) diyas = e.getAsJsonObject();
        }
        // A final copy for the lambda. Approving must set statusId 2 and close the details screen.
        JsonObject decided = diyas;
        submission.findViewById(R.id.btn_approve).performClick();
        waitFor(() -> decided.get("statusId").getAsInt() == 2 && submission.isFinishing());
    }

    @Test
    public void calendarMarksTheSchoolsDaysAndListsADaysEvents() throws Exception {
        TchEmployeeCalendarActivity c = openModule(TEACHER, PWD, "tchCal", TchEmployeeCalendarActivity.class);
        CompactCalendarView cal = c.findViewById(R.id.compactcalendar_view);
        // Waits until the calendar marks a known event day, which shows the school's days have
        // been loaded before any tap.
        waitFor(() -> !cal.getEvents(day(2025, 12, 25)).isEmpty());
        tapDay(cal, day(2025, 12, 20));
        RecyclerView rv = list(c, R.id.rv_homeworkEvent);
        assertEquals("Annual Sports Day", rowText(rv, 0, R.id.tv_event_name));
        tapDay(cal, day(2025, 12, 21));
        // A day without events hides the event list.
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void messagesAreReadRepliedAndComposedToASection() throws Exception {
        // Both static fields are cleared, so the wait below sees only this run's answers.
        TchChatActivity.mChatInBox = TchChatActivity.mChatOutbox = null;
        TchChatActivity chat = openModule(TEACHER, PWD, "tchCom", TchChatActivity.class);
        waitFor(() -> TchChatActivity.mChatInBox != null && TchChatActivity.mChatOutbox != null);
        RecyclerView out = filled(frag(chat, TchOutboxChatFragment.class).getView().findViewById(R.id.rv_outbox));
        assertEquals("Aarav Sharma", rowText(out, 0, R.id.tv_name));
        assertEquals("Science project", rowText(out, 0, R.id.tv_message));
        TchInboxChatFragment inbox = frag(chat, TchInboxChatFragment.class);
        RecyclerView in = filled(inbox.getView().findViewById(R.id.rv_inbox));
        assertEquals("Leave on Monday", rowText(in, 0, R.id.tv_message));
        TeacherClassTest.row(in, 0).findViewById(R.id.cv_parent).performClick();
        ChatMessagesActivity thread = next(chat, ChatMessagesActivity.class);
        list(thread, R.id.rv_ForParticularChat);
        ((TextView) thread.findViewById(R.id.et_Message)).setText("Noted, get well soon.");
        thread.findViewById(R.id.btn_send).performClick();
        JsonObject t = server.find("messages", "id", 1);
        // Once the SuccessQuery toast shows, message 1 holds the reply as its second post.
        waitFor(() -> thread.getString(R.string.SuccessQuery).equals(lastToast()));
        assertEquals("Noted, get well soon.", t.getAsJsonArray("posts").get(1).getAsJsonObject().get("msg").getAsString());

        // The inbox's floating button opens the teacher's compose screen.
        inbox.getView().findViewById(R.id.floating_action_button).performClick();
        TchChatComposeActivity compose = next(chat, TchChatComposeActivity.class);
        // Targets all students of the class at spinner position 1. settle is called before the
        // first send.
        compose.findViewById(R.id.RB_Student).performClick();
        ((android.widget.CheckBox) compose.findViewById(R.id.cb_AllStudents)).setChecked(true);
        ((Spinner) compose.findViewById(R.id.spin_class)).setSelection(1);
        settle();
        shadowOf(compose).clickMenuItem(R.id.action_send);
        // Sending without a subject or message is refused with this toast.
        waitFor(() -> "The subject or the message is empty".equals(lastToast()));
        ((TextView) compose.findViewById(R.id.et_Subject)).setText("Picnic");
        ((TextView) compose.findViewById(R.id.et_Message)).setText("The picnic is on Thursday.");
        int before = server.table("messages").size();
        shadowOf(compose).clickMenuItem(R.id.action_send);
        waitFor(compose::isFinishing);
        // Sending to all students of the class adds three records to the messages table.
        assertEquals(before + 3, server.table("messages").size());
    }

    @Test
    public void galleryShowsAlbumsAndAnAlbumsPictures() throws Exception {
        TchImageShowActivity g = openModule(TEACHER, PWD, "imgGall", TchImageShowActivity.class);
        RecyclerView rv = list(g, R.id.rv_image_gallery);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Annual Day 2025", rowText(rv, 0, R.id.tv_image_name));
        // The third album opens nothing and only shows the no_data_found toast; the first album
        // opens the pictures screen.
        TeacherClassTest.row(rv, 2).findViewById(R.id.ll_parent).performClick();
        assertEquals(g.getString(R.string.no_data_found), lastToast());
        TeacherClassTest.row(rv, 0).findViewById(R.id.ll_parent).performClick();
        TchImageGalleryShowPicActivity pics = next(g, TchImageGalleryShowPicActivity.class);
        // Advances the main looper by one second before the pictures list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ((RecyclerView) pics.findViewById(R.id.rv_inside_images)).getAdapter().getItemCount());
    }

    @Test
    public void timetableShowsTheWeekAndADaysOnlineClasses() throws Exception {
        OnlineClassScheduleActivity o = openModule(TEACHER, PWD, "tchTT", OnlineClassScheduleActivity.class);
        TabLayout tabs = o.findViewById(R.id.simpleTabLayout);
        assertEquals(3, tabs.getTabCount());
        // The weekly page shows one timetable structure.
        assertEquals(1, filled(frag(o, WeeklyScheduleFragment.class).getView().findViewById(R.id.RV_structures)).getAdapter().getItemCount());
        RecyclerView subs = filled(frag(o, TimetableSubstitutionFragment.class).getView().findViewById(R.id.mRecyclerEmpSubstitude));
        assertEquals(1, subs.getAdapter().getItemCount()); // today's period where teacher1 stands in
        assertEquals("Karan Singh", rowText(subs, 0, R.id.tv_name));
        tabs.getTabAt(2).select();
        View page = frag(o, OnlineClassFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rv_OnlineClass);
        settle();
        // The date field opens a picker; the chosen day's online classes fill the list.
        page.findViewById(R.id.tv_Date).performClick();
        pickDate(2025, 12, 15);
        filled(rv);
        assertEquals("Period 1", rowText(rv, 0, R.id.tv_Period));
        assertEquals("English", rowText(rv, 0, R.id.tv_subject));
        // Joining starts an activity whose data is the class's meeting link.
        TeacherClassTest.row(rv, 0).findViewById(R.id.ll_join_class).performClick();
        waitFor(() -> shadowOf(o).peekNextStartedActivity() != null);
        assertEquals("https://meet.example.org/cls1a-english", shadowOf(o).getNextStartedActivity().getDataString());
        page.findViewById(R.id.tv_Date).performClick();
        pickDate(2025, 12, 14);
        // A day without classes hides the list.
        waitFor(() -> rv.getVisibility() == View.GONE);
        whileCallFails("empGetOnlineSchedules", () -> { // a success that holds no day (the call is put back after): no classes
            // The replaced handler answers ok with a null body. The screen must then show no alert
            // and keep the list hidden.
            server.on("empGetOnlineSchedules", (a, p) -> ErpServer.ok((JsonElement) null));
            page.findViewById(R.id.tv_Date).performClick();
            pickDate(2025, 12, 15);
            waitFor(ErpTest::noAlertShowing);
            assertEquals(View.GONE, rv.getVisibility());
        });

        // OnlineClassScheduleZoomActivity, a screen nothing opens, lists the same day's classes
        OnlineClassScheduleZoomActivity zoom = start(OnlineClassScheduleZoomActivity.class, new Intent(context(), OnlineClassScheduleZoomActivity.class));
        // Waits until no alert is showing before the date is picked.
        waitFor(ErpTest::noAlertShowing);
        zoom.findViewById(R.id.tv_Date).performClick();
        pickDate(2025, 12, 15);
        assertEquals("English", rowText(filled(zoom.findViewById(R.id.rv_OnlineClass)), 0, R.id.tv_subject));

        // the add form (that screen's button) offers the section's subjects
        TchAddOnlineClassActivity add = start(TchAddOnlineClassActivity.class, new Intent(context(), TchAddOnlineClassActivity.class));
        ((Spinner) add.findViewById(R.id.spin_Class)).setSelection(1);
        // Lets the class selection load the sections before one is picked.
        idle();
        // Picks the first section in the multi-selection spinner, which fills the subject spinner.
        TeacherClassTest.pick(add.findViewById(R.id.spin_multi_section), 0);
        Spinner subjects = add.findViewById(R.id.spin_subject);
        // Besides the entry at position 0, the subject list offers the section's subjects.
        assertTrue(subjects.getAdapter().getCount() > 1);
        assertEquals("English", subjects.getAdapter().getItem(1));
    }

    /** Leaving the timetable before its pages are answered: the answers close the wait dialogs and find the pages gone. */
    @Test
    public void leavingTheTimetableBeforeItsAnswersArrive() throws Exception {
        // tapIcon returns the timetable intent, which is built below instead of through next.
        Intent timetable = tapIcon(dashboard(TEACHER, PWD), "tchTT");
        synchronized (server) { // the gateway answers nothing until the screen is left
            // Setting up, switching tabs and destroying all happen while the server object's lock
            // is held.
            ActivityController<OnlineClassScheduleActivity> o = Robolectric.buildActivity(OnlineClassScheduleActivity.class, timetable).setup();
            ((TabLayout) o.get().findViewById(R.id.simpleTabLayout)).getTabAt(1).select(); // the online classes' page asks too
            o.destroy();
        }
        // The answers arrive after the lock is released. The test passes once no alert is left
        // showing, so each wait dialog is closed although its screen is gone.
        waitFor(ErpTest::noAlertShowing);
    }

    /** A refused login (the password changed elsewhere): each screen shows the gateway's reason. */
    @Test
    public void screensShowTheGatewaysRefusal() throws Exception {
        dashboard(TEACHER, PWD);
        // Logging in first stores the login; overwriting Password in LoginDetails makes each
        // screen's later request use a password the gateway refuses.
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("Password", "changed").commit();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(TchBirthdayActivity.class, TchImageShowActivity.class,
                TchEmployeeCalendarActivity.class, TchHomeWorkActivity.class, TchChatActivity.class)) {
            // Toasts are reset, so each wait matches only the toast of the screen just started.
            ShadowToast.reset();
            start(screen, new Intent(context(), screen));
            waitFor(() -> "Invalid username or password".equals(lastToast()));
        }
    }
}
