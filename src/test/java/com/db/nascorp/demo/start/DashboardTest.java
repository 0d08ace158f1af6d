/*
 * Tests of the dashboard for student, teacher, admin and visitor accounts: which screen each icon
 * opens, the banners, ribbon and unread count it shows, and the drawer's refresh, about, help,
 * account and logout actions. The OPENS table, filled once in the static block, maps a user type
 * and module code to the activity class expected, and eachIconOpensItsScreen compares it with the
 * intent each icon click starts. Other tests change the server's account data and read back
 * dialogs, intents, shared preferences and the saved-accounts database; edits to server accounts
 * are undone in finally blocks.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard: its icons, what the stand-in shows on it, and the drawer's account actions. */
public class DashboardTest extends StartTest {

    /** The screen each module code opens for each user type, as AdapterForDashboard names it. */
    private static final Map<String, String> OPENS = new HashMap<>();

    /**
     * Adds pairs from codeAndClass, which alternates module code and class name, under the key
     * type:code, with the class qualified by the app package and pkg. For example opens("visitor",
     * "VisitorLogin.Activities", "vstList", "VisitorListActivity") maps visitor:vstList to
     * com.db.nascorp.demo.VisitorLogin.Activities.VisitorListActivity. A class name may carry a
     * subpackage such as Chat.StudentChatActivity; an odd count of arguments throws on the missing
     * class, and a repeated key keeps the last value.
     */
    private static void opens(String type, String pkg, String... codeAndClass) {
        for (int i = 0; i < codeAndClass.length; i += 2) {
            OPENS.put(type + ":" + codeAndClass[i], "com.db.nascorp.demo." + pkg + "." + codeAndClass[i + 1]);
        }
    }

    static {
        // A code can appear for several types, such as imgGall, and open a different class for
        // each because the type is part of the key. A code left out of the table makes the
        // expected class null, so clicking its icon must start nothing.
        opens("student", "StudentLogin.Activities", "stuPro", "ProfileActivity", "stuAttn", "AttendanceActivity",
                "stuHW", "StudentHomeworkActivity", "stuCrl", "StudentCircularsActivity", "stuRem", "StudentRemarksActivity",
                "stuCal", "CalendarActivity", "stuFee", "StudentFeeActivity", "stuLib", "LibraryActivity",
                "stuRes", "StudentResultActivity", "stuCom", "Chat.StudentChatActivity", "stuApL", "ApplyLeaveListActivity",
                "stuDwl", "StudentDownloadsActivity", "stuPOnl", "PayOnlineActivity", "stuSchNws", "AnnouncementsActivity",
                "imgGall", "ImageGalleryActivity", "stuTrack", "GoogleMap.GoogleMapsActivity", "stuTptAtt", "TPT_AttendanceActivity",
                "stuOnEx", "OnlineExamActivity", "stuGrpCom", "GroupCommunicationActivity", "stuClsBrd", "ClassBrodcastsActivity",
                "stuNotify", "AllNotificationsActivity", "stuTT", "OnlineClassScheduleActivity", "stuNF", "StuNewsLatterActivity",
                "stuDoc", "StuMyDocumentsActivity", "stuInv", "StuInventorySaleActivity");
        // Teacher icons open screens from three packages, so the teacher's codes are spread over
        // three calls, one per package.
        opens("teacher", "TeacherLogin.Activities", "tchPro", "TchProfileActivity", "tchStu", "TchMyStudentActivity",
                "tchBth", "TchBirthdayActivity", "tchAttn", "TchCreateAttendanceActivity", "tchHW", "TchHomeWorkActivity",
                "tchCrl", "TchCircularActivity", "tchRem", "TchRemarksActivity", "tchCal", "TchEmployeeCalendarActivity",
                "tchCom", "EmployeeChat.TchChatActivity", "tchStLv", "TchStudentLeavesActivity", "imgGall", "TchImageShowActivity",
                "tchSelfLv", "TchSelfLeaveActivity", "tchExam", "TchAssessmentActivitiesActivity",
                "conWvrStu", "ConcessionWaiverListActivity", "empPayRoll", "TchEmployeeAttnActivity",
                "regAdm", "AdmissionRegistration.TchAdmissionRegistrationListActivity", "empLP", "TchLessonPlanActivity");
        opens("teacher", "StudentLogin.Activities", "tchLib", "LibraryActivity", "tchSchNws", "AnnouncementsActivity",
                "tchGrpCom", "GroupCommunicationActivity", "tchClsBrd", "ClassBrodcastsActivity", "tchNotify", "AllNotificationsActivity",
                "tchTT", "OnlineClassScheduleActivity", "empNF", "StuNewsLatterActivity", "tchTrack", "GoogleMap.GoogleMapsActivity");
        opens("teacher", "AdminLogin.Activities", "empMeet", "EmpMeetingActivity", "staffRem", "AdmEmpRemarksActivity");
        // Admin codes likewise take one call per package; empPayRoll opens a different screen here
        // than for a teacher.
        opens("admin", "AdminLogin.Activities", "admAdm", "AdmAdmissionChartActivity", "admStu", "AdmStudentInfoChartActivity",
                "admFee", "AdmFeeActivity", "admLog", "LoginInfoChartActivity", "admStfDt", "AdmAllStaffActivity",
                "admSchMl", "Chat.CommunicationAllActivity", "admTrack", "AdmTrackActivity", "empPayRoll", "AdmEmpAttnSummaryActivity",
                "empMeet", "EmpMeetingActivity", "staffRem", "AdmEmpRemarksActivity", "admLP", "AdmLessonPlanClassWiseActivity");
        opens("admin", "TeacherLogin.Activities", "admCal", "TchEmployeeCalendarActivity", "admCrl", "TchCircularActivity",
                "admRem", "TchRemarksActivity", "admCom", "EmployeeChat.TchChatActivity", "admStuDt", "TchMyStudentActivity",
                "admSelfLv", "TchSelfLeaveActivity", "imgGall", "TchImageShowActivity", "admExam", "TchAssessmentActivitiesActivity",
                "conWvrStu", "ConcessionWaiverListActivity", "regAdm", "AdmissionRegistration.TchAdmissionRegistrationListActivity");
        opens("admin", "StudentLogin.Activities", "admSchNws", "AnnouncementsActivity", "admHW", "StudentHomeworkActivity",
                "admLib", "LibraryActivity", "admGrpCom", "GroupCommunicationActivity", "admClsBrd", "ClassBrodcastsActivity",
                "admNotify", "AllNotificationsActivity", "admTT", "OnlineClassScheduleActivity", "admNF", "StuNewsLatterActivity");
        opens("visitor", "VisitorLogin.Activities", "vstList", "VisitorListActivity", "vstAdd", "AddNewVisitorActivity");
    }

    @Test
    public void eachIconOpensItsScreen() throws Exception {
        for (String[] acc : new String[][]{{"student1", "student123"}, {"teacher1", "teacher123"},
                {"admin1", "admin123"}, {"visitor1", "visitor123"}}) {
            // Each account logs in afresh, and details then holds that account's login data, whose
            // icon list gives the code at each adapter position.
            DashboardActivity dashboard = dashboard(acc[0], acc[1]);
            String type = details.getData().getUser().getType();
            RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
            for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
                String code = details.getData().getdIcons().get(i).getCode();
                // The shown-dialog count is kept to check afterwards that an icon opened no
                // dialog.
                int dialogs = ShadowDialog.getShownDialogs().size();
                row(icons, i).findViewById(R.id.cv_dashboard).performClick();
                // Idling the main looper runs any work the click posted before the started intent
                // is read.
                shadowOf(Looper.getMainLooper()).idle();
                Intent opened = shadowOf(dashboard).getNextStartedActivity();
                // tchAttn first offers a choice dialog; its mark-attendance button is what starts
                // the screen.
                if (code.equals("tchAttn")) {
                    latestDialog().findViewById(R.id.btn_mark_Attendance).performClick();
                    opened = shadowOf(dashboard).getNextStartedActivity();
                } else if (code.equals("tchTptAtt") || code.equals("admAttn")) {
                    assertTrue(code, latestDialog() instanceof DatePickerDialog);
                    continue;
                } else if (code.equals("admTptAtt")) {
                    assertNull(code, opened);
                    assertEquals(code, dialogs, ShadowDialog.getShownDialogs().size());
                    continue;
                }
                // The class started must match OPENS, and a code with no entry must start nothing.
                assertEquals(code, OPENS.get(type + ":" + code), opened == null ? null : opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void bannersRibbonsAndUnreadCountComeFromTheGateway() throws Exception {
        DashboardActivity dashboard = dashboard("student1", "student123");
        // The server's school document holds the banners and ribbons the dashboard fetches.
        JsonObject school = server.doc("school");
        int banners = 0;
        // Each shown dialog with a banner image is a banner; their titles must follow the
        // document's order and their number must match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.iv_banner) != null) {
                assertEquals(school.getAsJsonArray("banners").get(banners++).getAsJsonObject().get("title").getAsString(), text(d.getWindow().getDecorView(), R.id.tv_title));
            }
        }
        assertEquals(school.getAsJsonArray("banners").size(), banners);
        // Every ribbon title must appear somewhere in the single ribbon text.
        String ribbon = text(dashboard.getWindow().getDecorView(), R.id.tv_riban);
        for (JsonElement r : school.getAsJsonArray("ribbons")) {
            assertTrue(ribbon, ribbon.contains(r.getAsJsonObject().get("title").getAsString()));
        }
        TextView count = dashboard.findViewById(R.id.tv_notification_count);
        // The unread count arrives by a later call, so the wait is for the badge to become
        // visible, and it must then read 2.
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void refreshShowsWhatChangedOnTheGateway() throws Exception {
        DashboardActivity dashboard = dashboard("teacher1", "teacher123");
        // The profile object is the server's live record, so renaming it changes what the next
        // login returns; the old name is put back in finally for later tests.
        JsonObject profile = server.account("teacher1", "teacher123").getAsJsonObject("profile");
        String name = profile.get("name").getAsString();
        profile.addProperty("name", "Renamed Teacher");
        try {
            // Refresh restarts the dashboard with fresh LoginDetails as an extra, and starting
            // that intent must show the new name in the header.
            drawer(dashboard, R.id.nav_refresh);
            Intent again = started(dashboard);
            LoginDetails fresh = (LoginDetails) again.getSerializableExtra("LoginDetails");
            assertEquals("Renamed Teacher", fresh.getData().getUser().getProfile().getName());
            DashboardActivity refreshed = start(DashboardActivity.class, again);
            assertEquals("Renamed Teacher", text(refreshed.getWindow().getDecorView(), R.id.tv_ProfileName));
        } finally {
            profile.addProperty("name", name);
        }
    }

    @Test
    public void aboutSchoolAndHelpDocument() throws Exception {
        DashboardActivity dashboard = dashboard("admin1", "admin123");
        // About opens a dialog whose fields fill in after a call, so the test waits for the school
        // name before checking it against the name and town, joined by a space, and the email of
        // the school document.
        drawer(dashboard, R.id.nav_about);
        Dialog about = dialogWith(R.id.tv_school_name);
        JsonObject info = server.doc("school").getAsJsonObject("info");
        waitFor(() -> text(about.getWindow().getDecorView(), R.id.tv_school_name).length() > 0);
        assertEquals(info.get("name").getAsString() + " " + info.get("town").getAsString(), text(about.getWindow().getDecorView(), R.id.tv_school_name));
        assertEquals(info.get("emailid").getAsString(), text(about.getWindow().getDecorView(), R.id.tv_email));

        drawer(dashboard, R.id.nav_FAQ);
        // The help action's intent is read after two seconds of main-looper time; it is a VIEW
        // intent whose address ends with the help document's download path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent help = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().endsWith(server.doc("school").getAsJsonObject("helpDoc").get("download_file_path").getAsString()));
    }

    @Test
    public void addSwitchAndRemoveSavedAccounts() throws Exception {
        DashboardActivity dashboard = appLogin("student1", "student123");
        settle();
        // The add-account action opens the saved-accounts list, whose add row opens a login dialog
        // with a school spinner.
        drawer(dashboard, R.id.nav_addAccount);
        Dialog accounts = dialogWith(R.id.rv_multiple_user);
        accounts.findViewById(R.id.ll_add_account).performClick();
        Dialog add = dialogWith(R.id.spin_schools);
        ((EditText) add.findViewById(R.id.et_username)).setText("teacher1");
        ((EditText) add.findViewById(R.id.et_password)).setText("teacher123");
        ((Spinner) add.findViewById(R.id.spin_schools)).setSelection(2); // another school than the student's
        // Idling lets the spinner's selection reach the dialog before login is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_login).performClick();
        waitFor(() -> dashboard.getString(R.string.account_add_success).equals(lastToast()));

        drawer(dashboard, R.id.nav_addAccount);
        RecyclerView list = dialogWith(R.id.rv_multiple_user).findViewById(R.id.rv_multiple_user);
        // Two saved accounts now: the student at row 0 and the teacher at row 1, named as in the
        // server profile.
        assertEquals(2, list.getAdapter().getItemCount());
        View teacherRow = row(list, 1);
        assertEquals(server.account("teacher1", "teacher123").getAsJsonObject("profile").get("name").getAsString(), text(teacherRow, R.id.tv_username));
        // The school picked at login is kept under SchoolName in these preferences, which shows
        // which school a switch ended on.
        SharedPreferences school = context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
        server.account("teacher1", "teacher123").addProperty("pwd", "changed-elsewhere"); // the switch's login fails: the student's school stays
        try {
            teacherRow.findViewById(R.id.ll_parent).performClick();
            settle();
            assertEquals("Springfield Public School", school.getString("SchoolName", ""));
        } finally {
            // The account now holds the changed password, so it is looked up by that one when the
            // old password is put back.
            server.account("teacher1", "changed-elsewhere").addProperty("pwd", "teacher123");
        }
        drawer(dashboard, R.id.nav_addAccount);
        // With the password restored the same switch succeeds: the school name changes, the new
        // dashboard intent carries a teacher's LoginDetails and the saved username becomes
        // teacher1.
        row(dialogWith(R.id.rv_multiple_user).findViewById(R.id.rv_multiple_user), 1).findViewById(R.id.ll_parent).performClick();
        Intent switched = started(dashboard);
        assertEquals("Riverside High School", school.getString("SchoolName", ""));
        assertEquals("teacher", ((LoginDetails) switched.getSerializableExtra("LoginDetails")).getData().getUser().getType());
        assertEquals("teacher1", context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));

        // From the teacher's dashboard, row 0, the student, is removed after confirming, and the
        // saved-accounts database must then hold only the teacher.
        DashboardActivity teacher = start(DashboardActivity.class, switched);
        drawer(teacher, R.id.nav_addAccount);
        RecyclerView again = dialogWith(R.id.rv_multiple_user).findViewById(R.id.rv_multiple_user);
        row(again, 0).findViewById(R.id.ll_cross).performClick();
        confirm();
        waitFor(() -> teacher.getString(R.string.account_removed_success).equals(lastToast()));
        MyDataSource db = new MyDataSource(context());
        db.open();
        assertEquals(1, db.getAllUserDetailsData().size());
        assertEquals("teacher1", db.getAllUserDetailsData().get(0).getUsername());
        db.close();
    }

    @Test
    public void logoutCallsTheGatewayForEachSavedAccountThenOpensLogin() {
        // Two accounts log in, so the logout has two saved accounts to sign out.
        appLogin("student1", "student123");
        DashboardActivity dashboard = appLogin("visitor1", "visitor123");
        drawer(dashboard, R.id.nav_logout);
        confirm();
        // After confirming, the app starts the login screen.
        Intent next = started(dashboard);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        JsonObject last = null;
        // The loop keeps the last logins row with uid 104, and that row must carry outOn after the
        // logout.
        for (JsonElement e : server.table("logins")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 104) last = e.getAsJsonObject();
        }
        assertTrue(last.has("outOn"));
        // A fresh start of the splash activity, after three seconds of main-looper time, must go
        // to BeforeLoginActivity once the accounts are signed out.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BeforeLoginActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
