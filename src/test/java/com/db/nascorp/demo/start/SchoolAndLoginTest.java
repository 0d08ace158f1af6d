/*
 * Covers school selection and the login form: the list of schools, what choosing one saves, the
 * shortcut taken with a single school, and each account's dashboard icons. It also covers a wrong
 * password, a failing login call, and empty fields. Expected values are read from the server's
 * schools table and account records, so the checks follow whatever data the server holds. The
 * single-school test trims the schools table and rebuilds it in finally.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** School selection and the login screen. */
public class SchoolAndLoginTest extends StartTest {

    /**
     * Tapping a school saves its address, puts it in the extras, and then opens the login screen
     * under that school's name.
     */
    @Test
    public void schoolsAreListedAndTheChosenOneOpensItsLogin() {
        BeforeLoginActivity select = start(BeforeLoginActivity.class, new Intent());
        RecyclerView list = select.findViewById(R.id.rv_allSchools);
        waitFor(() -> list.getAdapter() != null);
        // One row is expected per row of the schools table.
        assertEquals(server.table("schools").size(), list.getAdapter().getItemCount());
        android.view.View second = row(list, 1);
        // The row shows the school's name and town joined by a space.
        assertEquals("Riverside High School Riverside", text(second, R.id.tv_schoolName));
        second.findViewById(R.id.ll_oneSchool).performClick();

        // Peeking leaves the intent queued.
        Intent opened = shadowOf(select).peekNextStartedActivity();
        assertEquals("Riverside High School", ((AllSchool) opened.getSerializableExtra("AllSchoolObj")).getName());
        // The base URL is saved without a scheme, as host and port only.
        assertEquals("localhost:" + port, context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).getString("BaseURL", ""));
        LoginActivity login = next(select, LoginActivity.class);
        assertEquals("Riverside High School", text(login.getWindow().getDecorView(), R.id.tv_loginTitle));
        // StartTest's @Before resets this field to Api.BASE_URL, so the https value here is set
        // during this test's flow.
        assertEquals("https://localhost:" + port, Api.BASE_URL_After_Login);
    }

    @Test
    public void oneSchoolGoesStraightToLogin() {
        JsonArray schools = server.table("schools");
        JsonArray all = schools.deepCopy();
        while (schools.size() > 1) schools.remove(1);
        try {
            BeforeLoginActivity select = start(BeforeLoginActivity.class, new Intent());
            // With one school, the screen opens login by itself, with no tap on a row.
            Intent opened = started(select);
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Springfield Public School", context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).getString("SchoolName", ""));
        } finally {
            // Removes the lone row and appends every row from the copy, so the original order is
            // restored.
            schools.remove(0);
            for (JsonElement e : all) schools.add(e);
        }
    }

    @Test
    public void eachAccountReachesItsDashboardWithItsIcons() {
        // Logs in the four accounts one after another within the same test, each through the login
        // form.
        for (String[] acc : new String[][]{{"student1", "student123"}, {"teacher1", "teacher123"},
                {"admin1", "admin123"}, {"visitor1", "visitor123"}}) {
            DashboardActivity dashboard = appLogin(acc[0], acc[1]);
            JsonObject record = server.account(acc[0], acc[1]);
            RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
            // The account record's dIcons array fixes both how many icons appear and their order.
            JsonArray dIcons = record.getAsJsonArray("dIcons");
            assertEquals(dIcons.size(), icons.getAdapter().getItemCount());
            for (int i = 0; i < dIcons.size(); i++) {
                // Each icon's label must match the name at the same index.
                assertEquals(dIcons.get(i).getAsJsonObject().get("name").getAsString(), text(row(icons, i), R.id.tv_dashboard));
            }
            assertEquals(record.getAsJsonObject("profile").get("name").getAsString(), text(dashboard.getWindow().getDecorView(), R.id.tv_ProfileName));
            // A successful login saves the username under LoginDetails.
            assertEquals(acc[0], context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));
        }
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        // Records the size of the logins table, so the test can show that a failed attempt adds no
        // row.
        int logins = server.table("logins").size();
        LoginActivity login = typeLogin("student1", "wrong");
        // Waits for any toast, then checks its text, so a different message gives a clear mismatch
        // instead of a timeout.
        waitFor(() -> lastToast() != null);
        assertEquals("Invalid username or password", lastToast());
        // Null means the screen started no activity and stayed on login.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(logins, server.table("logins").size());
    }

    @Test
    public void aServerErrorOnLoginClosesTheWaitAndSaysSo() throws Exception {
        whileCallFails("login", () -> {
            LoginActivity login = typeLogin("student1", "student123");
            // settle() returns once no SweetAlert progress dialog is showing, so the toast is read
            // after the wait dialog has closed.
            settle();
            assertEquals(login.getString(R.string.somethingwentwrong), lastToast());
            assertNull(shadowOf(login).peekNextStartedActivity());
        });
    }

    @Test
    public void emptyFieldsShowTheScreensOwnMessages() {
        // Each call starts a fresh LoginActivity, so the two cases don't share field errors.
        LoginActivity noName = typeLogin("", "student123");
        // The empty username is reported through the field's own error text, not a toast.
        assertEquals(noName.getString(R.string.empty), ((EditText) noName.findViewById(R.id.et_username)).getError().toString());
        LoginActivity noPassword = typeLogin("student1", "");
        assertEquals(noPassword.getString(R.string.emptyPass), ((EditText) noPassword.findViewById(R.id.et_password)).getError().toString());
        assertNull(shadowOf(noPassword).peekNextStartedActivity());
    }
}
