/*
 * Tests of the teacher's own leave module: the own list, the balance screen, applying with its
 * validation steps, and verifying and approving colleagues' leaves. open() waits for the own list,
 * and pick() sets a spinner and fires its listener at once. Results are checked on the server's
 * empLeaves table, which the app writes through the gateway, and on the static fields mApprovedObj
 * and mSelfLeave of the leave activity.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchApplySelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLeaveBalancesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelftLeaveVerificationApproveDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;

public class SelfLeaveTest extends StaffTest {

    /**
     * Returns once the own-leave list has rows.
     */
    private static TchSelfLeaveActivity open() throws Exception {
        TchSelfLeaveActivity leaves = openModule(UN, PWD, "tchSelfLv", TchSelfLeaveActivity.class);
        waitFor(() -> count(leaves.findViewById(R.id.RV_Self)) > 0);
        return leaves;
    }

    /**
     * setSelection notifies the listener only on a later layout pass, so the listener is called
     * here directly, with the position passed as both position and id.
     */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void ownLeavesBalanceAndApplyingANewLeave() throws Exception {
        TchSelfLeaveActivity leaves = open();
        RecyclerView own = leaves.findViewById(R.id.RV_Self);
        // One own leave is expected, of the casual type.
        assertEquals(1, count(own));
        assertEquals("Casual Leave", text(row(own, 0), R.id.tv_leave_type));

        // The balance button opens a screen listing three leave types; the first has a balance of
        // 10.
        leaves.findViewById(R.id.fab_Bal_Leave).performClick();
        TchLeaveBalancesActivity balance = next(leaves, TchLeaveBalancesActivity.class);
        RecyclerView bal = balance.findViewById(R.id.Rv_Leave_Balance);
        waitFor(() -> count(bal) == 3);
        assertEquals("10", text(row(bal, 0), R.id.tv_leave_balance));

        leaves.findViewById(R.id.fab_Apply_Leave).performClick();
        TchApplySelfLeaveActivity apply = next(leaves, TchApplySelfLeaveActivity.class);
        // The table size before saving lets later checks show that refused saves add nothing.
        int before = server.table("empLeaves").size();
        // Saving with nothing chosen is refused with a snackbar about the leave type.
        apply.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Select Leave Type !".equals(snackbar(apply)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the bar times out, so the next one is not queued behind its animation
        // Leave-type position 2 becomes lt 2 in the saved row; the from and to spinners take
        // position 1, and the dates are set straight on their text views.
        pick(apply.findViewById(R.id.spin_leave_type), 2);
        pick(apply.findViewById(R.id.spin_form_leave_type), 1);
        pick(apply.findViewById(R.id.spin_to_leave_type), 1);
        ((TextView) apply.findViewById(R.id.tv_from_date)).setText("5-1-2026");
        ((TextView) apply.findViewById(R.id.tv_upto_date)).setText("6-1-2026");
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Dental surgery");
        // Everything but the description is filled, so the save is refused on the description and
        // the table keeps its size.
        apply.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Description can not be Empty !".equals(snackbar(apply)));
        assertEquals(before, server.table("empLeaves").size());
        ((EditText) apply.findViewById(R.id.et_description)).setText("Advised two days of rest");
        apply.findViewById(R.id.btn_save).performClick();
        // With the description set, the save posts and one row is appended at index before.
        waitFor(() -> server.table("empLeaves").size() == before + 1);
        JsonObject added = server.table("empLeaves").get(before).getAsJsonObject();
        // The row holds the teacher's employee id, the leave type picked and stId 1.
        assertEquals(201, added.get("empId").getAsInt());
        assertEquals(2, added.get("lt").getAsInt());
        assertEquals(1, added.get("stId").getAsInt());
        // The app also shows the success string as a toast.
        waitFor(() -> context().getString(R.string.success).equals(lastToast()));
    }

    @Test
    public void verifierVerifiesAndApproverApprovesAColleaguesLeave() throws Exception {
        TchSelfLeaveActivity leaves = open();
        // The wait includes mApprovedObj because the approve steps below read that static field.
        waitFor(() -> TchSelfLeaveActivity.mApprovedObj != null && count(leaves.findViewById(R.id.rv_verifiedLeave)) == 2);
        RecyclerView verify = leaves.findViewById(R.id.rv_verifiedLeave);
        // Row 0 is a colleague's leave, not the teacher's.
        assertEquals("Karan Singh", text(row(verify, 0), R.id.tv_emp_name));

        // Opening it, entering remarks, pressing the button and confirming sends the verification;
        // the details screen finishes once the gateway answers, and leave 2 then has stId 4.
        row(verify, 0).findViewById(R.id.ll_verifyAndApproved).performClick();
        TchSelftLeaveVerificationApproveDetailsActivity details = next(leaves, TchSelftLeaveVerificationApproveDetailsActivity.class);
        ((EditText) details.findViewById(R.id.et_remarks)).setText("Class covered by Anita");
        details.findViewById(R.id.btn_verify_approved).performClick();
        confirm();
        waitFor(details::isFinishing);
        assertEquals(4, server.find("empLeaves", "id", 2).get("stId").getAsInt());

        ((TabLayout) leaves.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        // The approve tab holds two leaves; the second is opened directly with mFromWhere 3, and
        // approving it sets leave 3 to stId 2.
        assertEquals(2, TchSelfLeaveActivity.mApprovedObj.getData().size());
        TchSelftLeaveVerificationApproveDetailsActivity approve = start(TchSelftLeaveVerificationApproveDetailsActivity.class,
                new android.content.Intent(context(), TchSelftLeaveVerificationApproveDetailsActivity.class)
                        .putExtra("SelfLeaveObjDetails", TchSelfLeaveActivity.mApprovedObj.getData().get(1)).putExtra("mFromWhere", 3));
        ((EditText) approve.findViewById(R.id.et_remarks)).setText("Approved");
        approve.findViewById(R.id.btn_verify_approved).performClick();
        confirm();
        waitFor(approve::isFinishing);
        assertEquals(2, server.find("empLeaves", "id", 3).get("stId").getAsInt());

        // Approving the teacher's own leave, the first of mSelfLeave, the same way fails: the app
        // shows the failed string and leave 1 is left at stId 2.
        approve = start(TchSelftLeaveVerificationApproveDetailsActivity.class,
                new android.content.Intent(context(), TchSelftLeaveVerificationApproveDetailsActivity.class)
                        .putExtra("SelfLeaveObjDetails", TchSelfLeaveActivity.mSelfLeave.getData().get(0)).putExtra("mFromWhere", 3));
        ((EditText) approve.findViewById(R.id.et_remarks)).setText("Self approval");
        approve.findViewById(R.id.btn_verify_approved).performClick();
        confirm();
        waitFor(() -> context().getString(R.string.failed).equals(lastToast()));
        assertEquals(2, server.find("empLeaves", "id", 1).get("stId").getAsInt());
    }
}
