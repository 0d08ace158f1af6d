/*
 * Drives the concession and waiver screen under a staff login: lists in three tabs, approve and
 * reject decisions written to the `concessions` store table, and paging with load more. The paging
 * test adds ten pending concession copies and ten waiver copies, and later removes them in
 * `finally`. It checks that each load more adds its page once, and that a decision or a tab switch
 * brings the concession list back to its first page of ten.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConcessionWaiverTest extends StaffTest {

    @Test
    public void concessionWaiverAndFineWaiverTabsAndDecisions() throws Exception {
        ConcessionWaiverListActivity screen = openModule(UN, PWD, "conWvrStu", ConcessionWaiverListActivity.class);
        // Waits for both the static fine-waiver field and the two concession rows, so the later
        // tab checks need not wait for the screen's first load.
        waitFor(() -> ConcessionWaiverListActivity.mFineWaiver != null && count(screen.findViewById(R.id.mRV_Concession)) == 2);
        RecyclerView concessions = screen.findViewById(R.id.mRV_Concession);
        View first = row(concessions, 0);
        assertEquals("Aarav Sharma - ENR-2025-001", text(first, R.id.tv_stu_name));

        first.findViewById(R.id.iv_pending_reject).performClick();
        Dialog decide = ShadowDialog.getLatestDialog();
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Sibling in class V & fees #2 paid");
        decide.findViewById(R.id.btn_approve).performClick();
        // Approving sets `statusId` to 2 in the store.
        waitFor(() -> server.find("concessions", "id", 1).get("statusId").getAsInt() == 2);
        assertEquals("Sibling in class V & fees #2 paid", server.find("concessions", "id", 1).get("remarks").getAsString());
        // The approver's name is stored with the decision.
        assertEquals("Anita Rao", server.find("concessions", "id", 1).get("appRejBy").getAsString());

        // A second decision on the same record must be refused with a toast and leave its status
        // at 2.
        first.findViewById(R.id.iv_pending_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        waitFor(() -> ShadowToast.showedToast("Already decided"));
        assertEquals(2, server.find("concessions", "id", 1).get("statusId").getAsInt());

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab 1 shows waivers and tab 2 shows fine waivers, one row each.
        tabs.getTabAt(1).select();
        waitFor(() -> count(screen.findViewById(R.id.mRV_Waiver)) == 1);
        tabs.getTabAt(2).select();
        waitFor(() -> count(screen.findViewById(R.id.mRV_FineWaiver)) == 1);
        RecyclerView fines = screen.findViewById(R.id.mRV_FineWaiver);
        row(fines, 0).findViewById(R.id.iv_pending_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        // Rejecting sets `statusId` to 3.
        waitFor(() -> server.find("concessions", "id", 4).get("statusId").getAsInt() == 3);
    }

    @Test
    public void loadMoreAddsTheNextPageOnceAndADecisionShowsTheFirstPageAgain() throws Exception {
        JsonArray all = server.table("concessions");
        int before = all.size();
        for (int i = 0; i < 10; i++) {
            JsonObject c = server.find("concessions", "id", 1).deepCopy(); // 12 concessions in all
            c.addProperty("id", 100 + i);
            // Each copy is made pending, so its row can still take a decision.
            c.addProperty("statusId", 1);
            all.add(c);
            JsonObject w = server.find("concessions", "id", 3).deepCopy(); // 11 waivers in all
            w.addProperty("id", 200 + i);
            all.add(w);
        }
        try {
            ConcessionWaiverListActivity screen = openModule(UN, PWD, "conWvrStu", ConcessionWaiverListActivity.class);
            waitFor(() -> ConcessionWaiverListActivity.mFineWaiver != null && count(screen.findViewById(R.id.mRV_Concession)) == 10);
            RecyclerView concessions = screen.findViewById(R.id.mRV_Concession);
            // Load more takes the concession list from ten rows to twelve.
            loadMore(concessions, 12);

            // The third row is expected to be the first added copy, id 100, which the wait below
            // checks.
            row(concessions, 2).findViewById(R.id.iv_pending_reject).performClick();
            Dialog decide = ShadowDialog.getLatestDialog();
            ((EditText) decide.findViewById(R.id.et_remarks)).setText("Approved");
            decide.findViewById(R.id.btn_approve).performClick();
            // After the decision the list shows the first page of ten again, not the twelve loaded
            // before.
            waitFor(() -> server.find("concessions", "id", 100).get("statusId").getAsInt() == 2 && count(concessions) == 10);
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            tabs.getTabAt(1).select();
            waitFor(() -> count(screen.findViewById(R.id.mRV_Waiver)) == 10);
            // The waiver list pages the same way, from ten rows to eleven.
            loadMore(screen.findViewById(R.id.mRV_Waiver), 11);
            tabs.getTabAt(0).select(); // the kept concessions: the first page once
            waitFor(() -> count(screen.findViewById(R.id.mRV_Concession)) > 0);
            // Exactly ten rows: the first page, not duplicated.
            assertEquals(10, count(screen.findViewById(R.id.mRV_Concession)));
        } finally {
            while (all.size() > before) all.remove(before);
        }
    }

    /** Taps load more on the last of the ten rows: the next page joins the list once, and its last row offers no more. */
    private static void loadMore(RecyclerView list, int rows) {
        // Assumes the first page has ten rows; `shown` on row nine makes the load-more control
        // there clickable.
        list.scrollToPosition(9);
        shown(list, 9).findViewById(R.id.tv_load_more).performClick();
        // The count must reach `rows` exactly, so a page that is added twice fails the wait.
        waitFor(() -> count(list) == rows);
        list.scrollToPosition(rows - 1);
        // The new last row hides its load-more control.
        assertEquals(View.GONE, shown(list, rows - 1).findViewById(R.id.tv_load_more).getVisibility());
    }
}
