/*
 * Tests the group communication and class broadcast screens against the server: their lists, their
 * detail screens and the readBy marks those detail screens leave on server records. Empty states
 * come from withEmptyTable. One test takes id 5001 out of a group's sids to see the refusal, then
 * adds it back.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

/** Group communication and class broadcasts: lists, details (which mark them read), an empty list and a refused group. */
public class GroupsAndBroadcastsTest extends ServicesTest {

    /**
     * True when id 5001 is in the readBy array of the record whose field equals id.
     */
    static boolean readBy(String table, String field, int id) {
        return record(table, field, id).getAsJsonArray("readBy").contains(new JsonPrimitive(5001));
    }

    /**
     * The tests treat a background on ll_parent as the screen's empty-result state.
     */
    static boolean showsNoData(Activity a) {
        return a.findViewById(R.id.ll_parent).getBackground() != null;
    }

    @Test
    public void groupsListTheirMessagesAndADetailMarksItRead() throws Exception {
        GroupCommunicationActivity groups = openModule(UN, PWD, "stuGrpCom", GroupCommunicationActivity.class);
        RecyclerView list = groups.findViewById(R.id.RV_GroupComm);
        waitFor(() -> count(list) == 2);
        View parents = row(list, 0);
        assertEquals("Class I-A Parents", text(parents, R.id.tv_name));

        parents.findViewById(R.id.cv_groups).performClick();
        GroupCommunicationListActivity messages = next(groups, GroupCommunicationListActivity.class);
        RecyclerView posts = messages.findViewById(R.id.RV_GroupCommList);
        waitFor(() -> count(posts) == 2);
        View ptm = row(posts, 1);
        assertEquals("Parent-teacher meeting", text(ptm, R.id.tv_Title));
        // The date shows as a two-digit day and a short month on two lines, here 05 and Dec.
        assertEquals("05\nDec", text(ptm, R.id.tv_Date));

        ptm.findViewById(R.id.cv_group_communication).performClick();
        GroupCommunicationListDetailsActivity detail = next(messages, GroupCommunicationListDetailsActivity.class);
        assertEquals("By : Anita Rao", text(detail.findViewById(android.R.id.content), R.id.tv_givenBy));
        assertEquals("PTM on Saturday 10 AM", text(detail.findViewById(android.R.id.content), R.id.tv_sms));
        // Opening the detail marks the message read on the server, so the test polls until 5001
        // appears in its readBy array.
        waitFor(() -> readBy("groupMessages", "comId", 1));
    }

    @Test
    public void groupsShowNoDataAndTheRefusalOfAGroupTheStudentLeft() throws Exception {
        withEmptyTable("commGroups", () -> {
            GroupCommunicationActivity none = openModule(UN, PWD, "stuGrpCom", GroupCommunicationActivity.class);
            waitFor(() -> showsNoData(none));
            // With no groups the list gets no adapter at all, not an empty one.
            assertNull(((RecyclerView) none.findViewById(R.id.RV_GroupComm)).getAdapter());
        });
        GroupCommunicationActivity groups = openModule(UN, PWD, "stuGrpCom", GroupCommunicationActivity.class);
        RecyclerView list = groups.findViewById(R.id.RV_GroupComm);
        waitFor(() -> count(list) == 2);
        // The card is looked up once and clicked twice below, before and after the group's data
        // changes.
        View club = row(list, 1).findViewById(R.id.cv_groups);

        JsonArray sids = server.find("commGroups", "groupId", 2).getAsJsonArray("sids");
        // JsonArray.remove matches by equality, so this drops 5001 from the live sids array of
        // group 2; it is added back once the refusal toast is seen.
        sids.remove(new JsonPrimitive(5001));
        club.performClick();
        next(groups, GroupCommunicationListActivity.class);
        waitFor(() -> "You are not in this group".equals(lastToast()));
        sids.add(5001);

        withEmptyTable("groupMessages", () -> {
            club.performClick();
            GroupCommunicationListActivity empty = next(groups, GroupCommunicationListActivity.class);
            // With 5001 back in the group but no messages, the list screen shows its no-data
            // state.
            waitFor(() -> showsNoData(empty));
        });
    }

    @Test
    public void broadcastsListTheSectionsMessagesAndADetailMarksItRead() throws Exception {
        ClassBrodcastsActivity brd = openModule(UN, PWD, "stuClsBrd", ClassBrodcastsActivity.class);
        RecyclerView list = brd.findViewById(R.id.RV_Classbroadcast);
        waitFor(() -> count(list) == 2);
        assertEquals("Library week", text(row(list, 0), R.id.tv_title));
        View rehearsal = row(list, 1);
        assertEquals("Annual day rehearsal", text(rehearsal, R.id.tv_title));
        assertEquals("10\nDec", text(rehearsal, R.id.tv_Date));

        rehearsal.findViewById(R.id.cv_class_broadcast).performClick();
        ClassBrodcastsDetailsActivity detail = next(brd, ClassBrodcastsDetailsActivity.class);
        assertEquals("Rehearsal for the annual day in the hall at 11 AM.", text(detail.findViewById(android.R.id.content), R.id.tv_desc));
        // The sections line is hidden for this broadcast.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sections).getVisibility());
        waitFor(() -> readBy("classBroadcasts", "id", 1));
    }

    @Test
    public void broadcastsShowNoDataWhenTheSectionHasNone() throws Exception {
        withEmptyTable("classBroadcasts", () -> {
            ClassBrodcastsActivity brd = openModule(UN, PWD, "stuClsBrd", ClassBrodcastsActivity.class);
            waitFor(() -> showsNoData(brd));
            assertNull(((RecyclerView) brd.findViewById(R.id.RV_Classbroadcast)).getAdapter());
        });
    }
}
