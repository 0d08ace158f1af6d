/*
 * Tests how the teacher handles students' leave requests. The first test opens the single pending
 * request, approves it with a remark after the SweetAlert confirmation and checks the stId and rem
 * stored in the server's leaves table. It then follows the screen back to a fresh list, where the
 * pending list empties and the second tab shows two rows. The second test starts the details
 * screen directly with a request the server does not have and expects the failed toast when
 * rejecting it.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeaveDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class StudentLeavesTest extends StaffTest {

    @Test
    public void pendingLeaveIsApprovedAndMovesToTheApprovedTab() throws Exception {
        TchStudentLeavesActivity leaves = openModule(UN, PWD, "tchStLv", TchStudentLeavesActivity.class);
        waitFor(() -> count(leaves.findViewById(R.id.RV_student_leave_pending)) == 1);
        RecyclerView pending = leaves.findViewById(R.id.RV_student_leave_pending);
        assertEquals("Aarav Sharma", text(row(pending, 0), R.id.tv_name));

        row(pending, 0).findViewById(R.id.cv_Student).performClick();
        TchStudentLeaveDetailsActivity details = next(leaves, TchStudentLeaveDetailsActivity.class);
        // The reason is shown with its "Reason : " label, read from the window's view tree.
        assertEquals("Reason : Fever", text(details.getWindow().getDecorView(), R.id.tv_reason));
        ((EditText) details.findViewById(R.id.et_remarks)).setText("Get well soon");
        details.findViewById(R.id.btn_approve).performClick();
        confirm();
        // The details screen finishing is the sign that the approval was stored.
        waitFor(details::isFinishing);
        // The approved leave is expected to carry stId 2 and the typed remark in rem.
        assertEquals(2, server.find("leaves", "id", 1).get("stId").getAsInt());
        assertEquals("Get well soon", server.find("leaves", "id", 1).get("rem").getAsString());

        // After approval the details screen starts a new leave list, which next(details, ...)
        // picks up.
        TchStudentLeavesActivity again = next(details, TchStudentLeavesActivity.class);
        TabLayout tabs = again.findViewById(R.id.tabLayout);
        // The static mMyStudentLeave is refilled from the server; waiting for its pending list to
        // empty makes sure the reload is done before the tab is switched.
        waitFor(() -> TchStudentLeavesActivity.mMyStudentLeave.getData().getPending().isEmpty());
        tabs.getTabAt(1).select();
        // The second tab shows its rows in the same RV_student_leave_pending view, so that id is
        // counted again, now expecting two.
        waitFor(() -> count(again.findViewById(R.id.RV_student_leave_pending)) == 2);
    }

    @Test
    public void aLeaveThatIsNoLongerThereIsRefused() throws Exception {
        // A Pending is parsed from JSON with id 999, which is expected to match no leave on the
        // server.
        com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Pending gone = new com.google.gson.Gson().fromJson(
                "{\"id\": 999, \"studentName\": \"Nobody\"}", com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Pending.class);
        // login() sets up the session without the dashboard, so the details screen can be started
        // directly with mLeaveObj.
        login(UN, PWD);
        android.content.Intent intent = new android.content.Intent(context(), TchStudentLeaveDetailsActivity.class).putExtra("mLeaveObj", gone);
        TchStudentLeaveDetailsActivity details = start(TchStudentLeaveDetailsActivity.class, intent);
        // Reject also waits for the SweetAlert confirmation before sending.
        details.findViewById(R.id.btn_reject).performClick();
        confirm();
        waitFor(() -> context().getString(R.string.failed).equals(lastToast()));
    }
}
