/*
 * Exercises the staff meeting module, once as host and once as invitee. The host creates a meeting
 * after two refusals, then writes its minutes, reschedules it and opens its details. The invitee
 * declines an invitation, is refused when writing minutes and then views the attendees. Results
 * are checked in the server's meetings and meetingAttendees rows, and every meeting date used is
 * today's.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.EmpAddNewMeetingActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingDetailsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingViewAttendeesActivity;
import com.db.nascorp.demo.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MeetingTest extends StaffTest {

    /**
     * Formatted once, when the class loads, in the day-month-year form the date fields take.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

    @Test
    public void aNewMeetingIsCreatedThenItsMinutesWrittenAndItIsRescheduled() throws Exception {
        EmpMeetingActivity meetings = openModule(UN, PWD, "empMeet", EmpMeetingActivity.class);
        waitFor(() -> meetings.findViewById(R.id.floating_action_button).getVisibility() == android.view.View.VISIBLE);
        meetings.findViewById(R.id.floating_action_button).performClick();
        EmpAddNewMeetingActivity add = next(meetings, EmpAddNewMeetingActivity.class);
        // The blank form fails on the title first, and its toast is shown at once.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Empty Title !!", lastToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("Sports day duties");
        ((TextView) add.findViewById(R.id.tv_date)).setText(TODAY);
        ((TextView) add.findViewById(R.id.tv_start_time)).setText("11:00");
        ((TextView) add.findViewById(R.id.tv_end_time)).setText("10:00");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "The meeting must end after it starts".equals(lastToast()));
        ((TextView) add.findViewById(R.id.tv_end_time)).setText("12:00");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> context().getString(R.string.success).equals(lastToast()));
        // Two meetings are seeded, so the one created is id 3, hosted by employee 201.
        JsonObject created = server.find("meetings", "id", 3);
        assertEquals(201, created.get("hostId").getAsInt());

        // Saving returns to the meeting list as a new activity, which now shows the one meeting
        // created.
        EmpMeetingActivity again = next(add, EmpMeetingActivity.class);
        RecyclerView list = again.findViewById(R.id.mRecyclerViewMeetings);
        waitFor(() -> count(list) == 1);
        assertEquals("Sports day duties", text(shown(list, 0), R.id.tv_title));

        shown(list, 0).findViewById(R.id.tv_mom).performClick();
        Dialog mom = ShadowDialog.getLatestDialog();
        ((EditText) mom.findViewById(R.id.et_mom)).setText("Duties shared among the house masters");
        mom.findViewById(R.id.btn_update).performClick();
        // The wait reads the stored meeting row until the minutes appear in it.
        waitFor(() -> "Duties shared among the house masters".equals(created.get("mom").getAsString()));

        shown(list, 0).findViewById(R.id.tv_cancel_reschedule).performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        ((RadioGroup) move.findViewById(R.id.rg_status)).check(R.id.rb_reschedule);
        ((TextView) move.findViewById(R.id.tv_new_start)).setText(TODAY + " 15:00");
        ((TextView) move.findViewById(R.id.tv_new_end)).setText(TODAY + " 16:00");
        ((EditText) move.findViewById(R.id.et_remarks)).setText("Clash with the assembly");
        move.findViewById(R.id.btn_update).performClick();
        // Status 3 marks the meeting as rescheduled, and its start moves to 15:00.
        waitFor(() -> created.get("statusId").getAsInt() == 3);
        assertEquals(TODAY + " 15:00", created.get("startsOn").getAsString());

        shown(list, 0).findViewById(R.id.ll_parent).performClick();
        EmpMeetingDetailsActivity details = next(again, EmpMeetingDetailsActivity.class);
        assertEquals("Sports day duties", text(details.getWindow().getDecorView(), R.id.tv_Title));
    }

    @Test
    public void anInviteeAnswersAndSeesTheAttendeesButCannotWriteTheMinutes() throws Exception {
        // Meeting 1 is moved to today before the screen opens, so it is among the meetings loaded.
        JsonObject staff = server.find("meetings", "id", 1);
        staff.addProperty("startsOn", TODAY + " 14:00");
        staff.addProperty("endsOn", TODAY + " 15:00");
        EmpMeetingActivity meetings = openModule(UN, PWD, "empMeet", EmpMeetingActivity.class);
        RecyclerView list = meetings.findViewById(R.id.mRecyclerViewMeetings);
        waitFor(() -> count(list) >= 1);
        int i = 0;
        while (!"Staff meeting".equals(text(shown(list, i), R.id.tv_title))) i++;
        android.view.View row = shown(list, i);
        // Another employee hosts this meeting, so the logged-in teacher is only an invitee.
        assertEquals("Host By : Vikram Mehta", text(row, R.id.tv_hostBy));

        row.findViewById(R.id.tv_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        ((RadioGroup) status.findViewById(R.id.rg_status)).check(R.id.rb_wont_attend);
        status.findViewById(R.id.btn_update).performClick();
        assertEquals("Empty Remarks !!", lastToast());
        ((EditText) status.findViewById(R.id.et_remarks)).setText("On exam duty");
        status.findViewById(R.id.btn_update).performClick();
        waitFor(() -> server.find("meetingAttendees", "id", 1).get("statusId").getAsInt() == 3);

        row.findViewById(R.id.tv_mom).performClick();
        Dialog mom = ShadowDialog.getLatestDialog();
        ((EditText) mom.findViewById(R.id.et_mom)).setText("Notes");
        mom.findViewById(R.id.btn_update).performClick();
        // Minutes from anyone but the host are refused with this toast.
        waitFor(() -> "Only the host can write the minutes".equals(lastToast()));

        row.findViewById(R.id.tv_attendees).performClick();
        EmpMeetingViewAttendeesActivity attendees = next(meetings, EmpMeetingViewAttendeesActivity.class);
        RecyclerView people = attendees.findViewById(R.id.mRecyclerViewAllAttendees);
        waitFor(() -> count(people) == 2);
        // The first attendee is the logged-in teacher, shown with an employee code and a trailing
        // space.
        assertEquals("Anita Rao (E201) ", text(shown(people, 0), R.id.tv_name));
    }
}
