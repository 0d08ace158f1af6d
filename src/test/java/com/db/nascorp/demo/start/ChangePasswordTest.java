/*
 * Tests the change-password screen opened from the dashboard drawer. open logs in through the app
 * and opens the screen, and type fills the three fields and presses the button. A successful
 * change sends the user to LoginActivity and updates the account's pwd on the server, after which
 * the old password fails. A wrong old password is refused by the server, and the screen's own
 * checks stop empty or mismatched input before anything is stored.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ChangePasswordActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Change password, opened from the dashboard's drawer. */
public class ChangePasswordTest extends StartTest {

    private static ChangePasswordActivity open(String un, String pwd) {
        DashboardActivity dashboard = appLogin(un, pwd);
        drawer(dashboard, R.id.nav_change_password);
        return next(dashboard, ChangePasswordActivity.class);
    }

    private static void type(ChangePasswordActivity screen, String old, String pwdNew, String confirm) {
        ((EditText) screen.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newPassword)).setText(pwdNew);
        ((EditText) screen.findViewById(R.id.et_confirmPassword)).setText(confirm);
        screen.findViewById(R.id.btn_changePassword).performClick();
    }

    @Test
    public void theNewPasswordIsKeptAndTheNextLoginNeedsIt() {
        // account is the server's stored object for student1, so its pwd can be checked after the
        // change and restored in finally even if an assertion fails.
        JsonObject account = server.account("student1", "student123");
        try {
            ChangePasswordActivity screen = open("student1", "student123");
            type(screen, "student123", "fresh456", "fresh456");
            // A successful change starts LoginActivity.
            Intent next = started(screen);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("fresh456", account.get("pwd").getAsString());

            // The old password must now fail with the invalid-username toast and start nothing;
            // the new password then logs in.
            LoginActivity old = typeLogin("student1", "student123");
            waitFor(() -> old.getString(R.string.invailid_username).equals(lastToast()));
            assertNull(shadowOf(old).peekNextStartedActivity());
            appLogin("student1", "fresh456");
        } finally {
            // Restoring student123 keeps other tests that log in as student1 working.
            account.addProperty("pwd", "student123");
        }
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheGateway() {
        ChangePasswordActivity screen = open("teacher1", "teacher123");
        type(screen, "not-mine", "fresh456", "fresh456");
        // The wrong old password is caught by the server, whose own message appears instead of a
        // string resource.
        waitFor(() -> "Invalid username or password".equals(lastToast()));
        // teacher1 is uid 102 on the server, and its password must be unchanged.
        assertEquals("teacher123", server.find("accounts", "uid", 102).get("pwd").getAsString());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void theScreensOwnChecks() {
        ChangePasswordActivity screen = open("admin1", "admin123");
        type(screen, "", "a", "a");
        // No waitFor is used here: these checks run on the click itself, so the toast is already
        // set.
        assertEquals(screen.getString(R.string.oldPasswordNotNull), lastToast());
        // With the old password filled, an empty new password is caught next.
        type(screen, "admin123", "", "");
        assertEquals(screen.getString(R.string.newPasswordNotNull), lastToast());
        // Different new and confirm values are caught last.
        type(screen, "admin123", "one", "two");
        assertEquals(screen.getString(R.string.password_not_match), lastToast());
        // admin1 is uid 103, and its password is unchanged after all three refusals.
        assertEquals("admin123", server.find("accounts", "uid", 103).get("pwd").getAsString());
    }
}
