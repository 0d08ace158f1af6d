/*
 * Drives the student's screens, mostly by opening a module by its code through openModule with the
 * shared student credentials. Each test checks what the screen shows and what it writes back to
 * the server's tables. The helpers work together on lists: list waits for a list with this id that
 * has rows, and row lays that list out so a holder for the asked position is bound. Other helpers
 * fire a calendar day click through the calendar's internal listener and look up server records.
 * The free-day test adds a day to every timetable record and removes it again in finally.
 */
package com.db.nascorp.demo.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.*;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

/** The student's information jobs, each opened from the dashboard against the stand-in. */
public class StudentInfoJobsTest extends ErpTest {

    /**
     * Every test in this class uses this one student account.
     */
    static final String UN = "student1", PWD = "student123";

    /** The list of this id that got rows once its answer arrived (rows may hold views of the same id). */
    static RecyclerView list(Activity a, int id) {
        // The lambda both searches and stores its match in this one-element array, because a
        // lambda can only capture effectively final locals; the stored list is the one for which
        // the condition last came out non-null.
        RecyclerView[] found = {null};
        waitFor(() -> (found[0] = filled(a.getWindow().getDecorView(), id)) != null);
        return found[0];
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView with this id whose
     * adapter reports at least one item. A matching but empty or adapter-less list is skipped, and
     * because it is a ViewGroup its own rows are searched too. Any other leaf view gives null.
     */
    static RecyclerView filled(View v, int id) {
        if (v.getId() == id && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (!(v instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = filled(((android.view.ViewGroup) v).getChildAt(i), id);
            if (r != null) return r;
        }
        return null;
    }

    /** Row i of a list, laid out and bound by the list itself. */
    protected static View row(RecyclerView rv, int i) {
        // Measuring at exactly 1080 by 20000 pixels and laying out at that size makes the list
        // tall enough to bind rows beyond the first screen. Without this layout
        // findViewHolderForAdapterPosition can find no holder and the assertion fails with the row
        // index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    /** What the calendar's day click does for this day (dd-MM-yyyy). */
    static void clickDay(CompactCalendarView cal, String day) throws Exception {
        // Reads the private compactCalendarController field and then the controller's listener
        // field by reflection; if either field is absent getDeclaredField throws
        // NoSuchFieldException. The listener gets onDayClick with the parsed day, as a tap would,
        // and idling the main looper runs whatever the listener posted before the test checks.
        Field c = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        c.setAccessible(true);
        Object controller = c.get(cal);
        Field l = controller.getClass().getDeclaredField("listener");
        l.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) l.get(controller))
                .onDayClick(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(day));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Milliseconds of midnight of that day in the default time zone, the form the calendar's
     * getEvents and getEventsForMonth take here. A ParseException is rethrown as
     * IllegalArgumentException so callers need no checked exception.
     */
    static long day(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(ddMMyyyy).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JsonObject record(String table, String field, int value) {
        return server.find(table, field, value);
    }

    @Test
    public void profileShowsDetailsAndRequestsAPhotoChange() throws Exception {
        ProfileActivity a = openModule(UN, PWD, "stuPro", ProfileActivity.class);
        assertEquals("Aarav Sharma", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Class I A", ((TextView) a.findViewById(R.id.tv_classSession)).getText().toString());
        assertEquals("Rajesh Sharma", ((TextView) a.findViewById(R.id.tv_FatherName)).getText().toString());
        // no request waits yet: tapping the photo opens the picker, a picked image is uploaded and asked for
        a.findViewById(R.id.iv_change_DP).performClick();
        waitFor(() -> "No pending request!".equals(lastToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
        // The gallery choice starts a document picker for a result. The test answers it directly
        // with a PickedFile Uri, so no real picker runs and the upload reads the registered bytes.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PickedFile.uri("me.png")));
        // The upload ends in exactly one pending request, and that request's newImg ends with the
        // picked file's name.
        waitFor(() -> pendingRequests() == 1);
        assertTrue(requestOf(5001).get("newImg").getAsString().endsWith("me.png"));
    }

    /**
     * Counts profile image requests with sid 5001 and statusId 1. Other students' requests and
     * requests in any other status are ignored, so a second pending request would give 2.
     */
    static int pendingRequests() {
        int n = 0;
        for (JsonElement e : server.table("profileImageRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("sid").getAsInt() == 5001 && r.get("statusId").getAsInt() == 1) n++;
        }
        return n;
    }

    /**
     * Returns the first request with this sid whatever its status, or null when there is none.
     */
    static JsonObject requestOf(int sid) {
        for (JsonElement e : server.table("profileImageRequests")) {
            if (e.getAsJsonObject().get("sid").getAsInt() == sid) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void attendanceShowsTotalsAndDays() throws Exception {
        AttendanceActivity a = openModule(UN, PWD, "stuAttn", AttendanceActivity.class);
        TextView pct = a.findViewById(R.id.tv_attendancePercentage);
        // The percentage text ends in % only once the answer has been applied, so this wait keeps
        // the assertions from reading text set earlier.
        waitFor(() -> pct.getText().toString().endsWith("%"));
        assertEquals("58.33%", pct.getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_present_day)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_absent_days)).getText().toString());
        CompactCalendarView cal = a.findViewById(R.id.compactcalendar_view);
        assertEquals(1, cal.getEvents(day("03-12-2025")).size());
        // the period-wise view, offered because the school shows it (showPdAtt)
        a.findViewById(R.id.floating_action_button).performClick();
        AttendancePeriodWiseActivity pw = next(a, AttendancePeriodWiseActivity.class);
        // The day click on the period-wise screen's own calendar lists that day's periods; two
        // rows are expected.
        clickDay(pw.findViewById(R.id.compactcalendar_view), "05-12-2025");
        RecyclerView rv = list(pw, R.id.rv_homeworkEvent);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void homeworkOfADayOpensAndIsSubmitted() throws Exception {
        StudentHomeworkActivity a = openModule(UN, PWD, "stuHW", StudentHomeworkActivity.class);
        CompactCalendarView cal = a.findViewById(R.id.compactcalendar_view);
        // Clicking a day before the month's events arrive would find no homework, so the wait
        // comes first.
        waitFor(() -> !cal.getEventsForMonth(day("01-12-2025")).isEmpty());
        clickDay(cal, "10-12-2025");
        RecyclerView rv = list(a, R.id.rv_homeworkEvent);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Title : Reading practice", text(first, R.id.tv_Title));
        first.findViewById(R.id.cv_parant).performClick();
        HomeWorkDetailsActivity d = next(a, HomeWorkDetailsActivity.class);
        assertEquals("Class I - A", ((TextView) d.findViewById(R.id.tv_class)).getText().toString());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rv_attachments)).getAdapter().getItemCount());
        ((EditText) d.findViewById(R.id.et_answer)).setText("Five words: sun, moon, star, sky, cloud");
        d.findViewById(R.id.btn_submit).performClick();
        // The test waits for the detail screen to finish before it searches the submissions table.
        waitFor(d::isFinishing);
        JsonObject sub = null;
        // The loop keeps the last submission with sid 5001, so when there are several the one
        // appended last is checked.
        for (JsonElement e : server.table("homeworkSubmissions")) {
            if (e.getAsJsonObject().get("sid").getAsInt() == 5001) sub = e.getAsJsonObject();
        }
        assertEquals(1, sub.get("assignmentId").getAsInt());
        assertEquals("Five words: sun, moon, star, sky, cloud", sub.get("answer").getAsString());
    }

    @Test
    public void circularsListAndMarkRead() throws Exception {
        StudentCircularsActivity a = openModule(UN, PWD, "stuCrl", StudentCircularsActivity.class);
        RecyclerView rv = list(a, R.id.rv_forCirculars);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Winter break", text(first, R.id.tv_subject));
        first.findViewById(R.id.cv_circulars).performClick();
        CircularDetailsActivity d = next(a, CircularDetailsActivity.class);
        assertEquals("Circular No. : CIR/2025/41", ((TextView) d.findViewById(R.id.tv_circularNO)).getText().toString());
        // Opening the details is expected to mark circular 1 read; the wait covers the request
        // completing after the details screen has started.
        waitFor(() -> record("circulars", "id", 1).getAsJsonArray("readBy").size() == 1);
    }

    @Test
    public void remarksListAndDetails() throws Exception {
        StudentRemarksActivity a = openModule(UN, PWD, "stuRem", StudentRemarksActivity.class);
        RecyclerView rv = list(a, R.id.rv_forRemarks);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("By : Karan Singh", text(first, R.id.tv_GivenBy));
        first.findViewById(R.id.cv_remarks).performClick();
        RemarksDetailsActivity d = next(a, RemarksDetailsActivity.class);
        assertEquals("Mathematics notebook not submitted.", ((TextView) d.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void calendarShowsTheDaysEvents() throws Exception {
        CalendarActivity a = openModule(UN, PWD, "stuCal", CalendarActivity.class);
        CompactCalendarView cal = a.findViewById(R.id.compactcalendar_view);
        waitFor(() -> !cal.getEventsForMonth(day("01-12-2025")).isEmpty());
        assertEquals(3, cal.getEventsForMonth(day("01-12-2025")).size());
        clickDay(cal, "18-12-2025");
        assertEquals("Class I picnic", text(row(list(a, R.id.rv_homeworkEvent), 0), R.id.tv_event_name));
    }

    @Test
    public void downloadsList() throws Exception {
        StudentDownloadsActivity a = openModule(UN, PWD, "stuDwl", StudentDownloadsActivity.class);
        RecyclerView rv = list(a, R.id.rv_allDownloads);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Class I syllabus", text(row(rv, 0), R.id.tv_Title));
    }

    @Test
    public void resultsListAReportThatDownloads() throws Exception {
        StudentResultActivity a = openModule(UN, PWD, "stuRes", StudentResultActivity.class);
        RecyclerView rv = list(a, R.id.rv_forResults);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("2025-2026", text(first, R.id.tv_session));
        first.findViewById(R.id.cv_result).performClick();
        RecyclerView reports = ShadowDialog.getLatestDialog().findViewById(R.id.Rv_list_of_reports);
        View report = row(reports, 0);
        assertEquals("Term 1 report card", text(report, R.id.tv_download));
        report.findViewById(R.id.tv_download).performClick();
        // The download starts a view Intent whose data is the report's URL under the server base.
        // The GET sent by getResponseCode returning 200 shows the server really serves that file.
        Intent view = shadowOf(a).getNextStartedActivity();
        String url = view.getDataString();
        assertEquals(server.base() + "/files/report_5001_term1.pdf", url);
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void announcementsListAndReadConfirmation() throws Exception {
        AnnouncementsActivity a = openModule(UN, PWD, "stuSchNws", AnnouncementsActivity.class);
        RecyclerView rv = list(a, R.id.rv_announcements);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Science exhibition", text(first, R.id.tv_subject));
        first.findViewById(R.id.cv_announcements).performClick();
        AnnouncementDetailsActivity d = next(a, AnnouncementDetailsActivity.class);
        assertEquals("11-Dec-2025", ((TextView) d.findViewById(R.id.tv_Date)).getText().toString());
        // Announcement 2's readBy array gains one entry once the details screen has reported the
        // read.
        waitFor(() -> record("announcements", "id", 2).getAsJsonArray("readBy").size() == 1);
        backToDashboard(a);
    }

    @Test
    public void galleryAlbumAndPicture() throws Exception {
        ImageGalleryActivity a = openModule(UN, PWD, "imgGall", ImageGalleryActivity.class);
        RecyclerView rv = list(a, R.id.rv_image_gallery);
        assertEquals(3, rv.getAdapter().getItemCount());
        View album = row(rv, 0);
        assertEquals("Annual Day 2025", text(album, R.id.tv_image_name));
        album.findViewById(R.id.ll_parent).performClick();
        ImageGalleryShowPicActivity pics = next(a, ImageGalleryShowPicActivity.class);
        // Two seconds of idle let the picture screen's delayed work run before its list is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView inside = list(pics, R.id.rv_inside_images);
        assertEquals(3, inside.getAdapter().getItemCount());
        // Tapping index 1 of three pictures opens the single-image screen, whose counter is
        // expected to read 2 / 3.
        row(inside, 1).findViewById(R.id.iv_inside).performClick();
        ShowIndividualImageGalleryActivity one = next(pics, ShowIndividualImageGalleryActivity.class);
        assertEquals("2 / 3", ((TextView) one.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void newslettersOfTheStudentsClass() throws Exception {
        StuNewsLatterActivity a = openModule(UN, PWD, "stuNF", StuNewsLatterActivity.class);
        RecyclerView rv = list(a, R.id.mRecyclerNewsLetters);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Class I corner", text(row(rv, 0), R.id.tv_title));
        // The add button stays hidden on the student's newsletter screen.
        assertEquals(View.GONE, a.findViewById(R.id.floating_action_button).getVisibility());
    }

    @Test
    public void documentsListAndAddOne() throws Exception {
        StuMyDocumentsActivity a = openModule(UN, PWD, "stuDoc", StuMyDocumentsActivity.class);
        RecyclerView rv = list(a, R.id.rv_documents);
        assertEquals(3, rv.getAdapter().getItemCount());
        View aadhaar = row(rv, 1);
        assertEquals("Aadhaar card", text(aadhaar, R.id.tv_name));
        // Row 1 has nothing uploaded yet, so its download link is hidden and tapping attach starts
        // the camera for a result.
        assertEquals(View.GONE, aadhaar.findViewById(R.id.ll_download).getVisibility());
        aadhaar.findViewById(R.id.ll_attachment).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        Field photo = StuMyDocumentsActivity.class.getDeclaredField("photoFile");
        photo.setAccessible(true);
        // The test writes three bytes into the activity's private photoFile, the file the camera
        // would fill. It then returns RESULT_OK with no data, as a camera writing to a given file
        // does.
        java.nio.file.Files.write(((java.io.File) photo.get(a)).toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload brings studentDocs to three records, and row 1 then offers its download link.
        waitFor(() -> server.table("studentDocs").size() == 3);
        // The list is found and laid out again on every check, so the row read is the one bound
        // after the refresh.
        waitFor(() -> row((RecyclerView) a.findViewById(R.id.rv_documents), 1)
                .findViewById(R.id.ll_download).getVisibility() == View.VISIBLE);
        backToDashboard(a);
    }

    @Test
    public void timetableWeekAndOnlineClasses() throws Exception {
        OnlineClassScheduleActivity a = openModule(UN, PWD, "stuTT", OnlineClassScheduleActivity.class);
        // Three tabs are expected, and the first page lists five weekdays.
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.simpleTabLayout)).getTabCount());
        RecyclerView days = list(a, R.id.RV_dayWithDetails);
        assertEquals(5, days.getAdapter().getItemCount());
        assertEquals("Monday", text(row(days, 0), R.id.tv_days));
        ViewPager pager = a.findViewById(R.id.simpleViewPager);
        // Moving the pager to index 2 and idling lets that page create its views, including the
        // date field.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView date = a.findViewById(R.id.tv_Date);
        waitFor(() -> date != null && date.getText().length() > 0);
        date.performClick();
        ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
        // DatePickerDialog months count from zero, so 11 is December; the listener is called
        // directly instead of through the dialog's buttons.
        picker.getOnDateSetListenerCallback().onDateSet(null, 2025, 11, 15);
        RecyclerView classes = list(a, R.id.rv_OnlineClass);
        assertEquals(2, classes.getAdapter().getItemCount());
        View english = row(classes, 0);
        assertEquals("English", text(english, R.id.tv_subject));
        english.findViewById(R.id.ll_join_class).performClick();
        // Joining starts a view Intent with the class link, and the join is recorded in the joined
        // array of online class 1.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("https://meet.example.org/cls1a-english", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(1, record("onlineClasses", "id", 1).getAsJsonArray("joined").size());
    }

    /** Leaving the timetable before its pages are answered: the answers close the wait dialogs and find the pages gone. */
    @Test
    public void leavingTheTimetableBeforeItsAnswersArrive() throws Exception {
        Intent timetable = tapIcon(dashboard(UN, PWD), "stuTT");
        // The lock on the server is held while the screen is built, paged and destroyed, so every
        // request they start is answered only after destroy. The test then passes once no alert is
        // left showing.
        synchronized (server) { // the gateway answers nothing until the screen is left
            ActivityController<OnlineClassScheduleActivity> a = Robolectric.buildActivity(OnlineClassScheduleActivity.class, timetable).setup();
            ((ViewPager) a.get().findViewById(R.id.simpleViewPager)).setCurrentItem(1); // the online classes' page asks too
            a.destroy();
        }
        waitFor(ErpTest::noAlertShowing);
    }

    @Test
    public void timetableWeekWithAFreeDay() throws Exception {
        // The same Saturday instance, with an empty periods array, is added to every timetable
        // record. In finally, JsonArray.remove finds it by equality and takes it out of each array
        // again, even when an assertion fails.
        JsonObject saturday = new JsonObject();
        saturday.addProperty("name", "Saturday");
        saturday.add("periods", new com.google.gson.JsonArray());
        for (JsonElement t : server.table("timetable")) t.getAsJsonObject().getAsJsonArray("days").add(saturday);
        try {
            OnlineClassScheduleActivity a = openModule(UN, PWD, "stuTT", OnlineClassScheduleActivity.class);
            RecyclerView days = list(a, R.id.RV_dayWithDetails);
            // Five weekdays plus Saturday make six rows, with Saturday last at index 5.
            assertEquals(6, days.getAdapter().getItemCount());
            assertEquals("Saturday", text(row(days, 5), R.id.tv_days));
        } finally {
            for (JsonElement t : server.table("timetable")) t.getAsJsonObject().getAsJsonArray("days").remove(saturday);
        }
    }

    @Test
    public void onlineClassesScreenOfADay() throws Exception {
        // The screen is built directly instead of from the dashboard, so the login is saved first.
        login(UN, PWD);
        OnlineClassScheduleZoomActivity a = Robolectric.buildActivity(OnlineClassScheduleZoomActivity.class).setup().get();
        TextView date = a.findViewById(R.id.tv_Date);
        date.performClick();
        // Month 11 is December again, because the picker counts months from zero.
        shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, 2025, 11, 16);
        // the screen shows the day the school answered and the list once it has classes (it sets no adapter of its own)
        waitFor(() -> "16-12-2025".equals(date.getText().toString()) && date.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_OnlineClass).getVisibility());
    }

    @Test
    public void policiesFromTheDrawer() throws Exception {
        DashboardActivity dash = dashboard(UN, PWD);
        NavigationView nav = dash.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's action as a tap would, without opening
        // the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_SchoolPolicy, 0);
        OrganizationPoliciesActivity a = next(dash, OrganizationPoliciesActivity.class);
        RecyclerView rv = list(a, R.id.mRecyclerOrganizationPolicies);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Code of conduct", text(row(rv, 0), R.id.tv_Title));
    }
}
