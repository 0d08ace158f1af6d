/*
 * Launches MainActivity under Robolectric, with or without notification extras, and checks which
 * screen it starts next. The cases are an empty install, a saved login, a failing login call, a
 * notification for another saved account and a password changed on the server. The login helpers
 * inherited from StartTest save an account before the launch. splash builds the activity and lets
 * its delayed work run, and started reads the Intent the launcher sent onward. The password case
 * edits an account record and puts it back in finally.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity, the launcher: where it sends an empty install, a saved login and a notification tap. */
public class SplashTest extends StartTest {

    /**
     * A null intent means a plain launch. After setup the main looper's clock moves three seconds
     * ahead, so any task posted with a delay of up to three seconds runs before the caller asks
     * for the next started activity.
     */
    private static MainActivity splash(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void emptyInstallOpensSchoolSelection() {
        Intent next = started(splash(null));
        assertEquals(BeforeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNotificationWithNoSavedLoginOpensSchoolSelection() {
        // A notification type by itself changes nothing when no login is saved: the launch ends
        // where an empty install does.
        Intent next = started(splash(new Intent().putExtra("type", "hw")));
        assertEquals(BeforeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginLogsInAgainAndOpensTheDashboard() throws Exception {
        login("teacher1", "teacher123");
        // The saved login makes the launcher log in again instead of asking for a school, and the
        // dashboard it opens carries the banner extra checked below.
        Intent next = started(splash(null));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DashboardBanner", next.getStringExtra("mForBannerRebbne"));
    }

    /** The login call fails: the spinner stops and the error dialog's OK closes the app. */
    @Test
    public void aSavedLoginWhoseCallFailsStopsWaitingAndCanBeClosed() throws Exception {
        login("teacher1", "teacher123");
        whileCallFails("login", () -> {
            MainActivity activity = splash(null);
            // Waiting until the progress bar is gone makes sure the failed call was handled before
            // confirm presses OK; isFinishing then shows that OK ends the activity.
            waitFor(() -> activity.findViewById(R.id.pb_progress).getVisibility() == View.GONE);
            confirm();
            assertTrue(activity.isFinishing());
        });
    }

    @Test
    public void notificationExtrasOpenTheirScreen() throws Exception {
        login("student1", "student123");
        Intent hw = started(splash(new Intent().putExtra("type", "hw").putExtra("title", "Homework")));
        assertEquals(StudentHomeworkActivity.class.getName(), hw.getComponent().getClassName());
        assertEquals("hw_Notification", hw.getStringExtra("mFromWhere"));

        // The info type lands on the dashboard. Starting that dashboard with the same Intent shows
        // the title and message in a dialog, which is found by its description view.
        Intent info = started(splash(new Intent().putExtra("type", "info")
                .putExtra("title", "Holiday").putExtra("message", "School stays closed on Monday.")));
        assertEquals(DashboardActivity.class.getName(), info.getComponent().getClassName());
        DashboardActivity dashboard = start(DashboardActivity.class, info);
        Dialog message = dialogWith(R.id.tv_desc);
        assertEquals("Holiday", ((TextView) message.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("School stays closed on Monday.", ((TextView) message.findViewById(R.id.tv_desc)).getText().toString());

        // Saving a teacher's login replaces the student's, so the leaveEmp notification is checked
        // with a teacher account.
        login("teacher1", "teacher123");
        Intent leave = started(splash(new Intent().putExtra("type", "leaveEmp")));
        assertEquals(TchSelfLeaveActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("leaveEmp_Notification", leave.getStringExtra("mFromWhere"));
    }

    @Test
    public void aNotificationForAnotherSavedAccountOpensThatAccountsScreen() {
        appLogin("student1", "student123");
        // The teacher logs in last, so the notification carries the other account's uid, and the
        // launcher is expected to switch to the student before opening circulars.
        appLogin("teacher1", "teacher123");
        String student = server.account("student1", "student123").get("uid").getAsString();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "circular").putExtra("uid", student)).setup().get();
        // The activity is built without splash so that the three-second idle runs only once the
        // saved Username in LoginDetails has become student1, that is, after the switch.
        waitFor(() -> "student1".equals(context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(StudentCircularsActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void savedLoginWhosePasswordChangedGoesToLogin() throws Exception {
        login("visitor1", "visitor123");
        // Changing the password on the server after the login was saved leaves the saved
        // credentials stale, so the relaunch should end at the login screen.
        server.account("visitor1", "visitor123").addProperty("pwd", "changed-elsewhere");
        try {
            Intent next = started(splash(null));
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Runs even when the assertion fails. The lookup passes the changed password because
            // that is what the account now holds.
            server.account("visitor1", "changed-elsewhere").addProperty("pwd", "visitor123");
        }
    }
}
