/*
 * Opens each shared screen from the admin's dashboard and checks its rows, calendar events or kept
 * data against the in-memory store tables read through `server`. Most tests wait on that store,
 * and some change it first: they add messages, library issues or extra broadcasts, or remove a
 * vehicle. The load-more test removes its additions again in a `finally` block. Tests that read a
 * static field of a screen set it to null before opening, so the wait sees only the value the new
 * screen loads.
 */
package com.db.nascorp.demo.admin;

import static com.db.nascorp.demo.admin.AdminAddsTest.choose;
import static com.db.nascorp.demo.admin.AdminAddsTest.weekTab;
import static com.db.nascorp.demo.admin.AdminFiguresTest.rowText;
import static com.db.nascorp.demo.admin.AdminFiguresTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTrackActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuNewsLatterActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionRegistrationListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateGroupCommunicationActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeCalendarActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shared screens as the admin opens them from the dashboard: each shows the school's records from the store. */
public class AdminSharedScreensTest extends ErpTest {

    /**
     * Every admin screen here is reached with the same admin login, so this only adds the
     * dashboard code and the expected activity class to `openModule`.
     */
    private static <T extends Activity> T open(String code, Class<T> screen) throws Exception {
        return openModule("admin1", "admin123", code, screen);
    }

    /** Opens the screen and waits until its list shows as many rows as the store has. */
    private static <T extends Activity> T list(String code, Class<T> screen, int rv, String table) throws Exception {
        // Opens the screen through the admin login, then reads the table's row count once and
        // polls until the list with id `rv` has exactly that many rows; an empty table means it
        // waits for zero rows.
        T a = open(code, screen);
        int expected = server.table(table).size();
        waitFor(() -> rows(a, rv) == expected);
        return a;
    }

    /**
     * Shorthand for the calendar views that use the common `compactcalendar_view` id.
     */
    private static int events(Activity a, String ddMMyyyy) throws Exception {
        return events(a, R.id.compactcalendar_view, ddMMyyyy);
    }

    /** The events the calendar view holds for the month of that day. */
    private static int events(Activity a, int id, String ddMMyyyy) throws Exception {
        CompactCalendarView cal = a.findViewById(id);
        // The text must be day-month-year with English month handling; `getEventsForMonth` counts
        // the whole month, so any day of the wanted month gives the same count, and a malformed
        // string throws `ParseException`.
        return cal.getEventsForMonth(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(ddMMyyyy)).size();
    }

    @Test
    public void calendarShowsTheSchoolsEvents() throws Exception {
        Activity a = open("admCal", TchEmployeeCalendarActivity.class);
        // The wait predicate cannot throw a checked exception, so a parse failure is rethrown as
        // an `AssertionError` and fails the test instead of being swallowed.
        waitFor(() -> {
            try {
                return events(a, "01-12-2025") > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Calendar rows keep their date year first, so a prefix match on year and month counts the
        // same month that the view is asked about.
        int dec = 0;
        for (JsonElement e : server.table("calendar")) if (e.getAsJsonObject().get("date").getAsString().startsWith("2025-12")) dec++;
        // The view must hold exactly the store's events for that month, no more and no fewer.
        assertEquals(dec, events(a, "01-12-2025"));
    }

    /**
     * Adds a staff announcement as the admin and checks that a teacher then sees it as the newest
     * news item.
     */
    @Test
    public void anAnnouncementTheAdminAddsForTheStaffIsTheTeachersNews() throws Exception {
        AnnouncementsActivity news = list("admSchNws", AnnouncementsActivity.class, R.id.rv_announcements, "announcements");
        // Read after the list has loaded, so the two later checks compare against the store's
        // count before any submit.
        int before = server.table("announcements").size();
        news.findViewById(R.id.floating_action_button).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Submitting the empty form must add nothing, which the unchanged count on the next line
        // proves.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(before, server.table("announcements").size());
        ((EditText) add.findViewById(R.id.et_title)).setText("Staff meeting");
        ((EditText) add.findViewById(R.id.et_desc)).setText("In the library at four.");
        ((Spinner) add.findViewById(R.id.spin_for)).setSelection(1);
        // Title, description and audience index 1 are filled; the test relies on index 1 being an
        // audience that reaches the teachers.
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.table("announcements").size() == before + 1);

        // A separate teacher login opens the teachers' news, and its top row must be the one just
        // added.
        AnnouncementsActivity staff = openModule("teacher1", "teacher123", "tchSchNws", AnnouncementsActivity.class);
        waitFor(() -> rows(staff, R.id.rv_announcements) > 0);
        assertEquals("Staff meeting", rowText(staff, R.id.rv_announcements, 0, R.id.tv_subject));
    }

    @Test
    public void circularsNewsRemarksAndStudentsListTheWholeSchool() throws Exception {
        list("admCrl", TchCircularActivity.class, R.id.rv_forCirculars, "circulars");
        AnnouncementsActivity news = list("admSchNws", AnnouncementsActivity.class, R.id.rv_announcements, "announcements");
        // The top row is expected to match the fourth stored announcement, not the first, so the
        // screen does not list them in plain store order.
        assertEquals(server.table("announcements").get(3).getAsJsonObject().get("title").getAsString(), rowText(news, R.id.rv_announcements, 0, R.id.tv_subject));
        list("admRem", TchRemarksActivity.class, R.id.rv_forRemarks, "remarks");
        // Students are not checked with `list`, because only active students are expected on
        // screen.
        TchMyStudentActivity students = open("admStuDt", TchMyStudentActivity.class);
        int active = 0;
        for (JsonElement e : server.table("students")) if (e.getAsJsonObject().get("active").getAsBoolean()) active++;
        // Copied into a final local because the wait lambda cannot capture the counter, which is
        // changed in the loop.
        int expected = active;
        waitFor(() -> rows(students, R.id.rv_MyStudent) == expected);
    }

    @Test
    public void homeworkShowsEveryTeachersWork() throws Exception {
        Activity a = open("admHW", StudentHomeworkActivity.class);
        int dec = 0;
        // Homework dates are stored day first, unlike calendar rows, so the month is matched by
        // its suffix.
        for (JsonElement e : server.table("homework")) if (e.getAsJsonObject().get("date").getAsString().endsWith("-12-2025")) dec++;
        int expected = dec;
        waitFor(() -> {
            try {
                // The homework screen shows its items as calendar events, so the check is the
                // month's event count against the store's.
                return events(a, "01-12-2025") == expected;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void communicationShowsTheAdminsInbox() throws Exception {
        // Adds one message from a student to employee 301, whose subject the inbox must then show
        // as its only entry.
        server.table("messages").add(JsonParser.parseString("{\"id\":90,\"subject\":\"Bus timing\",\"fromType\":\"student\",\"fromId\":5001,"
                + "\"fromName\":\"Aarav Sharma\",\"toType\":\"employee\",\"toId\":301,\"toName\":\"Vikram Mehta\",\"sentOn\":\"15-12-2025 09:00\","
                + "\"posts\":[{\"byType\":\"student\",\"byId\":5001,\"by\":\"Aarav Sharma\",\"msg\":\"When does the bus leave?\",\"sent_on\":\"15-12-2025 09:00\",\"attachments\":[]}],\"readBy\":[]}"));
        // The inbox is a static field, so it is cleared first; otherwise a value left by an
        // earlier test would end the wait at once.
        TchChatActivity.mChatInBox = null;
        open("admCom", TchChatActivity.class);
        waitFor(() -> TchChatActivity.mChatInBox != null);
        // Exactly one inbox entry is expected, the message added above.
        assertEquals(1, TchChatActivity.mChatInBox.getData().size());
        assertEquals("Bus timing", TchChatActivity.mChatInBox.getData().get(0).getSubject());
    }

    @Test
    public void libraryShowsTheBooksIssuedToTheAdmin() throws Exception {
        // An open issue with no return date, for employee 301.
        server.table("libraryIssues").add(JsonParser.parseString("{\"id\":90,\"eid\":301,\"accessionNo\":\"ACC-1003\",\"issueDate\":\"2025-12-02\",\"dueDate\":\"2025-12-16\",\"returnDate\":null}"));
        // A returned issue for the same employee, which belongs only in the history.
        server.table("libraryIssues").add(JsonParser.parseString("{\"id\":91,\"eid\":301,\"accessionNo\":\"ACC-1002\",\"issueDate\":\"2025-11-02\",\"dueDate\":\"2025-11-16\",\"returnDate\":\"2025-11-10\"}"));
        // Both static lists are cleared so the wait below only ends once this screen has loaded
        // them both.
        LibraryActivity.mLibaray = null;
        LibraryActivity.mLibarayOfHistory = null;
        open("admLib", LibraryActivity.class);
        waitFor(() -> LibraryActivity.mLibaray != null && LibraryActivity.mLibarayOfHistory != null);
        // Only the issue without a return date counts as currently held.
        assertEquals(1, LibraryActivity.mLibaray.getData().size());
        assertEquals("ACC-1003", LibraryActivity.mLibaray.getData().get(0).getAccessionNo());
        // The history is expected to hold three entries for this employee.
        assertEquals(3, LibraryActivity.mLibarayOfHistory.getData().size());
    }

    @Test
    public void leavesShowTheOnesTheAdminApproves() throws Exception {
        // Cleared for the same reason as the other static fields: a stale value would end the wait
        // too early.
        TchSelfLeaveActivity.mApprovedObj = null;
        open("admSelfLv", TchSelfLeaveActivity.class);
        waitFor(() -> TchSelfLeaveActivity.mApprovedObj != null);
        int mine = 0;
        for (JsonElement e : server.table("empLeaves")) {
            // Each leave's employee is looked up; leaves of employees without an `approverId` are
            // not counted.
            JsonObject emp = server.find("employees", "id", e.getAsJsonObject().get("empId").getAsInt());
            if (emp.has("approverId") && emp.get("approverId").getAsInt() == 301) mine++;
        }
        // The screen must show exactly the leaves whose employee is approved by 301.
        assertEquals(mine, TchSelfLeaveActivity.mApprovedObj.getData().size());
    }

    @Test
    public void galleryGroupsAndBroadcastsShowTheWholeSchool() throws Exception {
        // Gallery rows must match the store's gallery table one for one.
        list("imgGall", TchImageShowActivity.class, R.id.rv_image_gallery, "gallery");
        GroupCommunicationActivity groups = list("admGrpCom", GroupCommunicationActivity.class, R.id.RV_GroupComm, "commGroups");
        // The first group shown must be the expected class parents' group.
        assertEquals("Class I-A Parents", rowText(groups, R.id.RV_GroupComm, 0, R.id.tv_name));
        row(groups.findViewById(R.id.RV_GroupComm), 0).findViewById(R.id.cv_groups).performClick(); // a group the admin is not in
        GroupCommunicationListActivity messages = next(groups, GroupCommunicationListActivity.class);
        // The group's list must show exactly two messages before anything is posted.
        waitFor(() -> rows(messages, R.id.RV_GroupCommList) == 2);
        messages.findViewById(R.id.floating_action_button).performClick();
        TchCreateGroupCommunicationActivity compose = next(messages, TchCreateGroupCommunicationActivity.class);
        ((EditText) compose.findViewById(R.id.et_title)).setText("Sports day");
        ((EditText) compose.findViewById(R.id.et_description_notif)).setText("Sports day is on 20 January.");
        // Taken just before saving, so the wait checks that the save adds exactly one record.
        int before = server.table("groupMessages").size();
        compose.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.table("groupMessages").size() == before + 1);
        ClassBrodcastsActivity sent = list("admClsBrd", ClassBrodcastsActivity.class, R.id.RV_Classbroadcast, "classBroadcasts");
        // The top broadcast is expected to be the third stored one, which fits a list shown newest
        // first when the store holds three.
        assertEquals(server.table("classBroadcasts").get(2).getAsJsonObject().get("title").getAsString(), rowText(sent, R.id.RV_Classbroadcast, 0, R.id.tv_title));
        // The add button is hidden on the class broadcasts screen in this test.
        assertEquals(View.GONE, sent.findViewById(R.id.floating_action_button).getVisibility());
    }

    /** Fourteen broadcasts: load more on the tenth brings the last four under it and closes its wait dialog. */
    @Test
    public void loadMoreBringsTheNextBroadcastsToTheAdmin() throws Exception {
        // The store table is changed in place, so the padding below is visible to the screen and
        // is undone in `finally`.
        JsonArray all = server.table("classBroadcasts");
        int before = all.size();
        // Pads the table up to fourteen entries with deep copies of the first record, each given
        // its own id and title; a table already at fourteen or more gets nothing.
        for (int i = before; i < 14; i++) {
            JsonObject b = all.get(0).getAsJsonObject().deepCopy();
            b.addProperty("id", 100 + i);
            b.addProperty("title", "Notice " + i);
            all.add(b);
        }
        try {
            ClassBrodcastsActivity sent = open("admClsBrd", ClassBrodcastsActivity.class);
            // The first page stops at ten rows even though the store has fourteen.
            waitFor(() -> rows(sent, R.id.RV_Classbroadcast) == 10);
            RecyclerView list = sent.findViewById(R.id.RV_Classbroadcast);
            rowText(sent, R.id.RV_Classbroadcast, 9, R.id.tv_title); // lays the list out, so its tenth row has a holder
            // The tenth row's load-more control asks for the next page.
            list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tv_load_more).performClick();
            // Both the fourteen rows and a closed wait dialog are required, so a dialog left open
            // after the answer fails the wait.
            waitFor(() -> rows(sent, R.id.RV_Classbroadcast) == 14
                    && noAlertShowing());
            // The last row is expected to be the original first stored broadcast, not one of the
            // padded copies.
            assertEquals(all.get(0).getAsJsonObject().get("title").getAsString(), rowText(sent, R.id.RV_Classbroadcast, 13, R.id.tv_title));
        } finally {
            while (all.size() > before) all.remove(before);
        }
    }

    @Test
    public void transportAttendanceOpensNothingForAnAdmin() throws Exception {
        // `tapIcon` gives no intent for this dashboard code, so the admin's tap starts no screen.
        assertNull(tapIcon(dashboard("admin1", "admin123"), "admTptAtt"));
    }

    @Test
    public void timetableShowsATeachersWeekChosenByTheAdmin() throws Exception {
        OnlineClassScheduleActivity tt = open("admTT", OnlineClassScheduleActivity.class);
        // Five tabs are expected; index 4 below selects the last one.
        assertEquals(5, ((TabLayout) tt.findViewById(R.id.simpleTabLayout)).getTabCount());
        ((ViewPager) tt.findViewById(R.id.simpleViewPager)).setCurrentItem(4);
        // The teacher spinner is looked up on the whole activity and may only be found once the
        // tab's page is in place.
        waitFor(() -> tt.findViewById(R.id.spin_teacher) != null);
        View week = weekTab(tt);
        choose(week.findViewById(R.id.spin_teacher), "Anita Rao");
        RecyclerView structures = week.findViewById(R.id.RV_structures);
        // Choosing the teacher must load exactly one structure into the week tab's list.
        waitFor(() -> structures.getAdapter() != null && structures.getAdapter().getItemCount() == 1);
    }

    /** Leaving the timetable right after choosing a teacher: the answers close the wait dialogs and find the tabs gone. */
    @Test
    public void leavingTheTimetableBeforeAChosenTeachersWeekArrives() throws Exception {
        // The intent the dashboard tap produces is used to build and set up the timetable under a
        // controller, so the test can destroy it at a chosen moment.
        ActivityController<OnlineClassScheduleActivity> tt = Robolectric.buildActivity(OnlineClassScheduleActivity.class, tapIcon(dashboard("admin1", "admin123"), "admTT")).setup();
        ((ViewPager) tt.get().findViewById(R.id.simpleViewPager)).setCurrentItem(4);
        ((Spinner) tt.get().findViewById(R.id.spin_teacher)).setSelection(1);
        // Destroyed right after choosing a teacher, before that teacher's week has arrived.
        tt.destroy();
        // Passes only if every wait dialog is closed even though the screen is gone.
        waitFor(ErpTest::noAlertShowing);
    }

    @Test
    public void assessmentWaiversMeetingsRegistrationsNewslettersAndStaffRemarks() throws Exception {
        TchAssessmentActivitiesActivity exam = open("admExam", TchAssessmentActivitiesActivity.class);
        // The assessment screen lists one row per stored class.
        waitFor(() -> rows(exam, R.id.RV_Exam_term) == server.table("classes").size());
        ConcessionWaiverListActivity waivers = open("conWvrStu", ConcessionWaiverListActivity.class);
        // The list view may not exist yet when the screen opens, so it is checked for null before
        // its rows are counted.
        waitFor(() -> waivers.findViewById(R.id.mRV_Concession) != null && rows(waivers, R.id.mRV_Concession) > 0);
        assertEquals("Aarav Sharma - ENR-2025-001", rowText(waivers, R.id.mRV_Concession, 0, R.id.tv_stu_name));
        // The meetings screen uses its own calendar view id, hence the three-argument `events`
        // call.
        EmpMeetingActivity meetings = open("empMeet", EmpMeetingActivity.class);
        waitFor(() -> {
            try {
                return events(meetings, R.id.mCalendarView, "20-12-2025") > 0; // the staff meeting the admin hosts
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Registrations, newsletters and staff remarks must each match their table's size; the
        // first two also check the text of their top row.
        TchAdmissionRegistrationListActivity regs = list("regAdm", TchAdmissionRegistrationListActivity.class, R.id.mRecyclerViewRegistration, "registrations");
        assertEquals("Riya Verma", rowText(regs, R.id.mRecyclerViewRegistration, 0, R.id.tv_name));
        StuNewsLatterActivity letters = list("admNF", StuNewsLatterActivity.class, R.id.mRecyclerNewsLetters, "newsletters");
        assertEquals("December newsletter", rowText(letters, R.id.mRecyclerNewsLetters, 0, R.id.tv_title));
        list("staffRem", AdmEmpRemarksActivity.class, R.id.mRecyclerEmpRemarks, "empRemarks");
    }

    @Test
    public void trackingAVehicleFetchesAndKeepsItsLastPosition() throws Exception {
        AdmTrackActivity track = open("admTrack", AdmTrackActivity.class);
        RecyclerView vehicles = track.findViewById(R.id.mRecyclerViewForTrack);
        waitFor(() -> rows(track, R.id.mRecyclerViewForTrack) == 2);
        // A fixed size and layout make the list create holders for both rows; without them
        // `findViewHolderForAdapterPosition` would return null.
        vehicles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        vehicles.layout(0, 0, 1080, 4000);
        // Taps the second vehicle, which opens the map screen.
        vehicles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_parent).performClick();
        GoogleMapsActivity map = next(track, GoogleMapsActivity.class);
        // The map screen is asked for positions, and then the wait polls until a non-zero latitude
        // is kept.
        fetchPositions(map);
        waitFor(() -> {
            try {
                // A latitude of zero is taken to mean no position has been kept yet.
                return (double) kept(map, "mLatitude") != 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("GPS-0002", kept(map, "vehicleId"));
        // Compared with a tolerance of 1e-9 because the values are doubles.
        assertEquals(28.61, (double) kept(map, "mLatitude"), 1e-9);
        assertEquals(77.23, (double) kept(map, "mLongitude"), 1e-9);

        // the vehicle is taken off the list: the gateway's reason is shown
        server.table("vehicles").remove(1);
        // Asked again after the second stored vehicle is removed; the wait then needs the
        // gateway's message as the latest toast.
        fetchPositions(map);
        waitFor(() -> "No such vehicle".equals(lastToast()));
    }
}
