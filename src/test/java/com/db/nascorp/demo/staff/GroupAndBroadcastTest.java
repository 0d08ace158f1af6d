/*
 * Covers two teacher messaging modules: posting a message to a group and composing a class
 * broadcast. Each test first checks the list it opens. It then saves once with a required field
 * missing, to see the snackbar refusal, fills the form and saves again. Success is judged from the
 * server's groupMessages and classBroadcasts tables, by the row added and the ids it carries.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchComposeClassBroadcastActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateGroupCommunicationActivity;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GroupAndBroadcastTest extends StaffTest {

    @Test
    public void aMessageIsPostedToOneOfTheTeachersGroups() throws Exception {
        GroupCommunicationActivity groups = openModule(UN, PWD, "tchGrpCom", GroupCommunicationActivity.class);
        RecyclerView list = groups.findViewById(R.id.RV_GroupComm);
        waitFor(() -> count(list) == 2);
        assertEquals("Class I-A Parents", text(row(list, 0), R.id.tv_name));
        row(list, 0).findViewById(R.id.cv_groups).performClick();
        GroupCommunicationListActivity messages = next(groups, GroupCommunicationListActivity.class);
        waitFor(() -> count(messages.findViewById(R.id.RV_GroupCommList)) == 2);

        messages.findViewById(R.id.floating_action_button).performClick();
        TchCreateGroupCommunicationActivity compose = next(messages, TchCreateGroupCommunicationActivity.class);
        // The table size before saving locates the new message, which is then read at index before
        // as the appended row.
        int before = server.table("groupMessages").size();
        compose.findViewById(R.id.btn_save).performClick();
        // A save with an empty title must be refused with this snackbar.
        waitFor(() -> "Title can not be Empty !".equals(snackbar(compose)));
        ((EditText) compose.findViewById(R.id.et_title)).setText("Fee reminder");
        ((EditText) compose.findViewById(R.id.et_description_notif)).setText("Term 3 fee is due by 10 January.");
        compose.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.table("groupMessages").size() == before + 1);
        JsonObject posted = server.table("groupMessages").get(before).getAsJsonObject();
        // Group 1 is the first group row opened above, and the author recorded is the logged-in
        // teacher.
        assertEquals(1, posted.get("groupId").getAsInt());
        assertEquals("Anita Rao", posted.get("createdBy").getAsString());
    }

    @Test
    public void aBroadcastIsComposedForChosenSections() throws Exception {
        ClassBrodcastsActivity sent = openModule(UN, PWD, "tchClsBrd", ClassBrodcastsActivity.class);
        RecyclerView list = sent.findViewById(R.id.RV_Classbroadcast);
        // Waits for the static class-section data as well as the two sent broadcasts before
        // composing starts.
        waitFor(() -> count(list) == 2 && ClassBrodcastsActivity.mClassSection != null);
        assertEquals("Library week", text(row(list, 0), R.id.tv_title));

        // The add button must be visible to this teacher before a broadcast can be composed.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.floating_action_button).getVisibility());
        sent.findViewById(R.id.floating_action_button).performClick();
        TchComposeClassBroadcastActivity compose = next(sent, TchComposeClassBroadcastActivity.class);
        ((EditText) compose.findViewById(R.id.et_title)).setText("Picnic");
        ((EditText) compose.findViewById(R.id.et_description)).setText("Picnic to the zoo on Friday.");
        compose.findViewById(R.id.btn_save).performClick();
        // With title and text filled, the only refusal left is the missing section.
        waitFor(() -> "please select Section !!".equals(snackbar(compose)));
        ((MultiSelectionSpinner) compose.findViewById(R.id.spin_multi_section)).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the item at position 1 of the dialog's list, passing 1 as both position and id.
        choose.getListView().performItemClick(choose.getListView().getChildAt(1), 1, 1);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the dialog posted, so the choice is applied before the
        // picker is opened again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the teacher opens the section list once more and confirms it unchanged
        ((MultiSelectionSpinner) compose.findViewById(R.id.spin_multi_section)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        compose.findViewById(R.id.btn_save).performClick();
        // Three broadcasts are present before this one, so the new row is id 4, and eid 201 is the
        // teacher's employee id.
        waitFor(() -> server.table("classBroadcasts").size() == 4);
        JsonObject b = server.find("classBroadcasts", "id", 4);
        // "[12]" holds exactly one id, so confirming the picker a second time neither dropped nor
        // repeated the section chosen.
        assertEquals("[12]", b.get("sectionIds").toString());
        assertEquals(201, b.get("eid").getAsInt());
    }
}
