/*
 * Robolectric tests of the visitor list as the visitor dashboard opens it: rows, OTP checks for
 * pickup and mobile number, saving the out time, paging and the filter. openList logs in as
 * visitor1, opens the list and keeps the activity in list, which the filter test needs for menu
 * clicks. record reads the server's rows, so the tests can check what the screen's requests
 * changed. The expected names and numbers depend on the server's fixture data.
 */
package com.db.nascorp.demo.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.VisitorLogin.Activities.VisitorListActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VisitorListTest extends ErpTest {

    /**
     * Set by each openList call; the filter test clicks this activity's menu.
     */
    static VisitorListActivity list;

    /** The visitor list as the dashboard opens it, once its first page is shown. */
    static RecyclerView openList() throws Exception {
        list = openModule("visitor1", "visitor123", "vstList", VisitorListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_visitors);
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    /**
     * The server's row with that id, read after the screen's requests so that the saved changes
     * can be asserted.
     */
    static JsonObject record(String table, int id) {
        return server.find(table, "id", id);
    }

    /** Types into the OTP dialog that is open and submits it. */
    static void submitOtp(Dialog d, String otp) {
        ((EditText) d.findViewById(R.id.et_otp)).setText(otp);
        d.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void showsTodaysVisitorsNewestFirst() throws Exception {
        RecyclerView rv = openList();
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        // The trailing space is part of what the row shows.
        assertEquals(": Sita Verma (Parent) ", text(first, R.id.tv_name));
        assertEquals(": Student (Aarav Sharma)", text(first, R.id.tv_Meet_Name));
        assertEquals(": 9811100002", text(first, R.id.tv_contact));
        boolean picked = record("visitorEntries", 2).get("pickOtpVerified").getAsBoolean();
        // The verify link hides once the pickup is verified, so the expected state follows the
        // fixture record of entry 2, the first row.
        assertEquals(picked ? View.GONE : View.VISIBLE, first.findViewById(R.id.tv_OTP_verify).getVisibility());
        View second = row(rv, 1);
        assertEquals(": Employee (Karan Singh)", text(second, R.id.tv_Meet_Name));
        assertEquals(": Meeting", text(second, R.id.tv_category));
        assertEquals(View.GONE, second.findViewById(R.id.tv_OTP_verify).getVisibility());
    }

    @Test
    public void pickupConfirmedByOtp() throws Exception {
        View sita = row(openList(), 0);
        sita.findViewById(R.id.tv_OTP_verify).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView status = d.findViewById(R.id.tv_status);

        // An empty OTP is refused by the screen itself with the enterOTP toast.
        submitOtp(d, "");
        assertEquals(context().getString(R.string.enterOTP), lastToast());

        submitOtp(d, "0000");
        // A wrong OTP is reported in the dialog's status line and leaves the record unverified.
        waitFor(() -> "Invalid OTP".equals(status.getText().toString()));
        assertFalse(record("visitorEntries", 2).get("pickOtpVerified").getAsBoolean());

        // The right OTP is taken from the server's record, so the test does not depend on how the
        // server makes it.
        submitOtp(d, record("visitorEntries", 2).get("pickOtp").getAsString());
        waitFor(() -> "Pickup verified".equals(lastToast()));
        assertTrue(record("visitorEntries", 2).get("pickOtpVerified").getAsBoolean());
        assertFalse(d.isShowing());
        // Lets the delayed main-looper work the screen posted after verifying run before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void mobileNumberVerifiedByOtp() throws Exception {
        View sita = row(openList(), 0);
        sita.findViewById(R.id.tv_contact).performClick();
        // In the contact dialog, tv_update_out_time is the action that sends the OTP.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_out_time).performClick();
        // Waits until the newest dialog is the OTP dialog and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        TextView status = d.findViewById(R.id.tv_status);
        assertEquals("OTP sent to 9811100002", status.getText().toString());

        submitOtp(d, "0000");
        waitFor(() -> "Invalid OTP".equals(status.getText().toString()));
        assertFalse(record("visitors", 2).get("verified").getAsBoolean());

        submitOtp(d, record("visitors", 2).get("otp").getAsString());
        waitFor(() -> "Mobile number verified".equals(lastToast()));
        assertTrue(record("visitors", 2).get("verified").getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void outTimeSaved() throws Exception {
        RecyclerView rv = openList();
        View ramesh = row(rv, 1);
        // A long click opens the options dialog; its tv_update_out_time opens the out-time dialog,
        // whose tv_date holds the time that will be saved.
        ramesh.findViewById(R.id.cv_visitors).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_out_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String time = ((TextView) d.findViewById(R.id.tv_date)).getText().toString();
        d.findViewById(R.id.btn_update).performClick();
        waitFor(() -> context().getString(R.string.saveSuccessfully).equals(lastToast()));
        // Entry 1 is the second row, so its saved out_time must equal the time the dialog showed.
        assertEquals(time, record("visitorEntries", 1).get("out_time").getAsString());
        waitFor(ErpTest::noAlertShowing);
        assertEquals("the first page again, not added to the rows shown", 2, rv.getAdapter().getItemCount());
    }

    /** The last row shown brings the next page under the rows, announced to the list as rows added. */
    @Test
    public void theLastRowBringsTheNextPage() throws Exception {
        // Nine copies of entry 1 (ids 100 to 108) together with the two fixture entries make
        // eleven, so the first page shows ten and one is left for the next.
        for (int id = 100; id < 109; id++) {
            JsonObject copy = record("visitorEntries", 1).deepCopy();
            copy.addProperty("id", id);
            server.table("visitorEntries").add(copy);
        }
        RecyclerView rv = openList();
        assertEquals(10, rv.getAdapter().getItemCount());
        int[] added = new int[2];
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                added[0] = start;
                added[1] = count;
            }
        });
        // A 20000-pixel height lets every row lay out, so the adapter binds the last row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000); // all ten rows bound: the last asks the next page
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        waitFor(ErpTest::noAlertShowing);
        assertEquals(": Ramesh Gupta (Outsider) ", text(row(rv, 10), R.id.tv_name));
        // The new row must be announced as inserted at position 10, count 1, not as a full data
        // change.
        assertEquals(10, added[0]);
        assertEquals(1, added[1]);
    }

    @Test
    public void filterByNameAndDay() throws Exception {
        RecyclerView rv = openList();
        shadowOf(list).clickMenuItem(R.id.action_filletr);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_fts)).setText("ramesh");
        d.findViewById(R.id.btn_update).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(": Ramesh Gupta (Outsider) ", text(row(rv, 0), R.id.tv_name));

        shadowOf(list).clickMenuItem(R.id.action_filletr);
        d = ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(1);
        ((TextView) d.findViewById(R.id.tv_date)).setText(day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear());
        d.findViewById(R.id.btn_update).performClick();
        // Waits for the entry of the day before, which the fixtures give the time range shown.
        waitFor(() -> text(row(rv, 0), R.id.tv_date_time_IN).contains("(11:00 AM - 11:40 AM)"));
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
