/*
 * Checks the notifications list, the details screen, the dashboard bell sheet with read-all, an
 * empty list and a refused stored password, all against the server's notifications table. The
 * notes() helper filters that table by account id, and optionally by unread, so each expected
 * count comes from the same rows the app reads. It re-reads the table on every call, so waitFor
 * polls see changes the server makes. A test that edits the table puts the original rows back in
 * finally, so later tests see the full data.
 */
package com.db.nascorp.demo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The notifications screen, a notification's details, and marking them read. */
public class NotificationsTest extends StartTest {

    /**
     * Returns the rows whose uid matches. With unreadOnly true, it also drops rows whose isRead is
     * true. With unreadOnly false, isRead is never read, because the && short-circuits.
     */
    private static List<JsonObject> notes(int uid, boolean unreadOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.table("notifications")) {
            JsonObject n = e.getAsJsonObject();
            // A row without uid makes get return null, so getAsInt throws and the test fails
            // rather than skipping the row.
            if (n.get("uid").getAsInt() == uid && !(unreadOnly && n.get("isRead").getAsBoolean())) l.add(n);
        }
        return l;
    }

    @Test
    public void listThenDetailsMarksItRead() throws Exception {
        // The counts below use uid 101 as this account's rows.
        AllNotificationsActivity screen = openModule("student1", "student123", "stuNotify", AllNotificationsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_all_notification);
        // The adapter is set only once the answer arrives, so reading getAdapter earlier could
        // return null.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(notes(101, false).size(), list.getAdapter().getItemCount());
        // Row 0 is expected to be noteId 3, so the list must show the newest notification first.
        View newest = row(list, 0);
        JsonObject note = server.find("notifications", "noteId", 3);
        assertEquals(note.get("title").getAsString(), text(newest, R.id.tv_subject));
        assertEquals(note.get("sentOn").getAsString(), text(newest, R.id.tv_Date));
        newest.findViewById(R.id.cv_circulars).performClick();

        AllNotificationsDetailsActivity details = next(screen, AllNotificationsDetailsActivity.class);
        assertEquals(note.get("message").getAsString(), text(details.getWindow().getDecorView(), R.id.tv_desc));
        // Polls the row fetched before the click until its isRead turns true, so opening the
        // details is what marks it read.
        waitFor(() -> note.get("isRead").getAsBoolean());
        // Note 2 must still carry isRead as false: opening one notification leaves the others
        // unread.
        assertTrue(server.find("notifications", "noteId", 2).has("isRead") && !server.find("notifications", "noteId", 2).get("isRead").getAsBoolean());
        backToDashboard(screen);
    }

    @Test
    public void dashboardBellListsUnreadAndMarksAllRead() throws Exception {
        // The counts in this test use uid 102 as this account's rows.
        DashboardActivity dashboard = dashboard("teacher1", "teacher123");
        TextView count = dashboard.findViewById(R.id.tv_notification_count);
        // The badge only becomes visible after the unread count has loaded, so its text is read
        // after this wait.
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        int unread = notes(102, true).size();
        assertEquals(String.valueOf(unread), count.getText().toString());

        dashboard.findViewById(R.id.iv_Notification).performClick();
        Dialog sheet = dialogWith(R.id.rv_notification);
        RecyclerView list = sheet.findViewById(R.id.rv_notification);
        assertEquals(unread, list.getAdapter().getItemCount());
        View first = row(list, 0);
        first.findViewById(R.id.cv_notification).performClick();
        // Waits for the next started intent and takes it off the queue.
        Intent opened = started(dashboard);
        assertEquals(AllNotificationsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        JsonObject shown = server.find("notifications", "noteId", opened.getIntExtra("NoteID", 0));
        assertEquals(shown.get("title").getAsString(), text(first, R.id.tv_title));

        // Reopens the sheet, because tapping a row started another screen.
        dashboard.findViewById(R.id.iv_Notification).performClick();
        dialogWith(R.id.read_all).findViewById(R.id.read_all).performClick();
        // Taps Yes on the SweetAlert question that read-all raises; without it nothing is sent.
        confirm();
        // Waits first on the server's state, then on the badge, which hides once no unread
        // notifications are left.
        waitFor(() -> notes(102, true).isEmpty());
        waitFor(() -> count.getVisibility() == View.GONE);
        // Read-all must be scoped to the signed-in account.
        assertTrue("another account's stay unread", !notes(101, true).isEmpty());
    }

    @Test
    public void emptyListAndRefusedCall() throws Exception {
        JsonArray all = server.table("notifications");
        // Deep copy taken before the removal, so uid 103's rows can be restored afterwards.
        JsonArray kept = all.deepCopy();
        // Walks backwards, so each removal shifts only indices already visited; removing index 4
        // moves 5 to 4, which a forward loop would skip.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("uid").getAsInt() == 103) all.remove(i);
        }
        try {
            AllNotificationsActivity empty = openModule("admin1", "admin123", "admNotify", AllNotificationsActivity.class);
            View parent = empty.findViewById(R.id.ll_parent);
            // The no-data background is set when the empty answer is handled, so it marks that the
            // call has finished.
            waitFor(() -> parent.getBackground() != null);
            // An empty answer leaves the list with no adapter at all.
            assertNull(((RecyclerView) empty.findViewById(R.id.rv_all_notification)).getAdapter());
        } finally {
            while (all.size() > 0) all.remove(0);
            kept.forEach(all::add);
        }
        // A wrong saved password makes the screen's call with the stored login fail, and the
        // server's error is then shown as a toast.
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("Password", "stale").apply();
        start(AllNotificationsActivity.class, new Intent(context(), AllNotificationsActivity.class));
        waitFor(() -> "Invalid username or password".equals(lastToast()));
    }
}
