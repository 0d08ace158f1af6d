/*
 * Walks the app by synthetic touches from the splash screen through school selection, login, the
 * dashboard and its account dialog, to the circular list and one circular's details. For each step
 * a view is found and passed to touch, which proves the press really lands on it; opened then
 * waits for the current activity to report a started intent. The main looper only moves when
 * frames, idleFor or the waits advance it, so layout and posted work run at those points alone.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.CircularDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The way in from the first screen on a phone of 360 by 740 dp, drawn with native graphics and taken by touch. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends StartTest {

    /** Lets the screen lay itself out, as frames pass. */
    private static void frames() {
        // Advancing 200 ms of looper time runs posted layout and drawing callbacks; without it a
        // freshly shown view can still report a size of 0 px.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A finger on the middle of the view: it must have a size, lie in its window and be the view that the touch reaches. */
    private static void touch(View view) {
        frames();
        // The entry name labels each failure message; a view with no id makes this lookup throw
        // before any check runs.
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // The centre is in window coordinates, e.g. a 100 by 40 px view at (20, 300) is pressed at
        // (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        // A one-element array lets the lambda record the hit.
        boolean[] reached = {false};
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            // Returning false leaves the event to the view's own handlers, so the press still
            // clicks it.
            return false;
        });
        long now = SystemClock.uptimeMillis();
        // Dispatching at the root lets the window's hit testing choose the receiver, so a view
        // lying on top would take the touch and leave the flag false.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The listener is removed so a later touch on another view cannot set this flag.
        view.setOnTouchListener(null);
        assertTrue(name + " is covered: the touch does not reach it", reached[0]);
        frames();
    }

    private static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // Blocks until the activity has queued a start intent, so next is never handed an activity
        // that has started nothing.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    @Test
    public void fromTheFirstScreenToARecordByTouch() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, (Intent) null).setup().get();
        // Three seconds of looper time runs any delayed work the splash screen posted before
        // leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BeforeLoginActivity select = opened(splash, BeforeLoginActivity.class);
        RecyclerView schools = select.findViewById(R.id.rv_allSchools);
        waitFor(() -> schools.getChildCount() > 0);
        touch(schools.getChildAt(0).findViewById(R.id.ll_oneSchool));

        LoginActivity login = opened(select, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText("student1");
        ((EditText) login.findViewById(R.id.et_password)).setText("student123");
        touch(login.findViewById(R.id.btn_login));

        DashboardActivity dashboard = opened(login, DashboardActivity.class);
        RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
        waitFor(() -> icons.getChildCount() > 0);
        // The account icon opens a dialog whose two entries are pressed in turn; the latest dialog
        // is then dismissed so it no longer covers the dashboard tiles.
        touch(dashboard.findViewById(R.id.iv_CircularImageViewMultipleAccount));
        touch(dialogWith(R.id.ll_add_account).findViewById(R.id.ll_add_account));
        touch(dialogWith(R.id.ll_back_to_users).findViewById(R.id.ll_back_to_users));
        ShadowDialog.getLatestDialog().dismiss();

        View circulars = null;
        // The loop keeps the last tile labelled Circulars; if none matches, circulars stays null
        // and touch fails on it.
        for (int i = 0; i < icons.getChildCount(); i++) {
            if ("Circulars".equals(text(icons.getChildAt(i), R.id.tv_dashboard))) circulars = icons.getChildAt(i).findViewById(R.id.cv_dashboard);
        }
        touch(circulars);
        StudentCircularsActivity list = opened(dashboard, StudentCircularsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_forCirculars);
        waitFor(() -> rows.getChildCount() > 0);
        touch(rows.getChildAt(0).findViewById(R.id.cv_circulars));
        // The path ends once the details activity has been started.
        opened(list, CircularDetailsActivity.class);
    }
}
