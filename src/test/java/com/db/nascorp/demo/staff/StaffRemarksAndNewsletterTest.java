/*
 * Checks two teacher modules that reuse screens from other logins. One is the admin's
 * staff-remarks screen, where the teacher can only reply; the other is the student newsletter
 * screen, opened by the empNF code. A reply goes through a dialog raised by a long press on a
 * remark card, and the stored reply is read back from the server's empRemarks table.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.StuNewsLatterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StaffRemarksAndNewsletterTest extends StaffTest {

    @Test
    public void theTeacherRepliesToARemarkGivenToHer() throws Exception {
        AdmEmpRemarksActivity remarks = openModule(UN, PWD, "staffRem", AdmEmpRemarksActivity.class);
        RecyclerView list = remarks.findViewById(R.id.mRecyclerEmpRemarks);
        waitFor(() -> count(list) == 2);
        // For the teacher the add button stays GONE, so replying is the only action offered.
        assertEquals(View.GONE, remarks.findViewById(R.id.mFloatingActionButton).getVisibility());
        // shown() lays the list out first, so row 0's view holder exists before its text is read.
        View mine = shown(list, 0);
        assertEquals("Category : Teaching", text(mine, R.id.tv_desc));

        // A long press, not a tap, opens the reply dialog, which ShadowDialog returns as the
        // latest dialog shown.
        mine.findViewById(R.id.cv_remarks).performLongClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_remarks)).setText("Thank you");
        reply.findViewById(R.id.btn_save).performClick();
        // The reply is stored in empReply on remark id 1.
        waitFor(() -> "Thank you".equals(server.find("empRemarks", "id", 1).get("empReply").getAsString()));

        shown(list, 1).findViewById(R.id.cv_remarks).performLongClick();
        reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_remarks)).setText("Not mine to answer");
        reply.findViewById(R.id.btn_save).performClick();
        // The second remark's reply is expected to be refused by the server with the message "No
        // such remark".
        waitFor(() -> "No such remark".equals(lastToast()));
    }

    @Test
    public void newslettersForTheStaff() throws Exception {
        StuNewsLatterActivity letters = openModule(UN, PWD, "empNF", StuNewsLatterActivity.class);
        RecyclerView list = letters.findViewById(R.id.mRecyclerNewsLetters);
        // One newsletter is expected for the staff.
        waitFor(() -> count(list) == 1);
        assertEquals("December newsletter", text(shown(list, 0), R.id.tv_title));
    }
}
