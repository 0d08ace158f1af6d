package com.db.nascorp.demo.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the start tests: the app's own login, the drawer, dialogs and list rows. */
public abstract class StartTest extends ErpTest {

    /**
     * Runs before every test, so a school chosen in an earlier test does not change where this
     * one's calls go.
     */
    @Before
    public void gatewayOfThisMachine() {
        Api.BASE_URL_After_Login = Api.BASE_URL;
    }

    /** What school selection keeps for the chosen school (the stand-in's first school). */
    static void chooseSchool() {
        // Writes the same keys school selection writes; the login screen needs them before it
        // opens.
        context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit()
                .putString("BaseURL", "localhost:" + port)
                .putString("SchoolName", "Springfield Public School").putString("Town", "Springfield").apply();
    }

    /** Types the account into the login screen and taps login. */
    static LoginActivity typeLogin(String un, String pwd) {
        // The login screen reads the chosen school when it starts, so the school is set first.
        chooseSchool();
        LoginActivity login = start(LoginActivity.class, new Intent(context(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(un);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in on the login screen, as a user does, and opens the dashboard it starts. */
    static DashboardActivity appLogin(String un, String pwd) {
        LoginActivity login = typeLogin(un, pwd);
        // Waits for the login call to answer with the dashboard's intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        DashboardActivity dashboard = next(login, DashboardActivity.class);
        RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
        // The dashboard counts as ready only once its icon list is bound with at least one icon.
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** Picks an item of the dashboard's drawer. */
    static void drawer(DashboardActivity dashboard, int itemId) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        // Runs whatever the menu action posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** The last shown dialog that holds a view with this id. */
    static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so the most recent matching dialog wins over older ones still
        // listed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows this view");
    }

    /** Waits until no "please wait" of the app is showing: the calls it waited for have answered. */
    static void settle() {
        // Stays false while any SweetAlert progress dialog is showing.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof cn.pedant.SweetAlert.SweetAlertDialog && d.isShowing()
                        && ((cn.pedant.SweetAlert.SweetAlertDialog) d).getAlertType() == cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE) return false;
            }
            return true;
        });
    }

    /** Taps "Yes" on the SweetAlert question shown last. */
    static void confirm() {
        latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Lets the work the confirm handler posted run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits by peeking, then takes the intent off the queue, so the next call sees the following
     * start.
     */
    static Intent started(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
