/*
 * Robolectric tests for the teacher's payroll module and for the change-request approvals tab of
 * the leave module, run against an in-process server whose JSON tables the tests both seed and
 * read back. open() seeds this month's attendance once, guarded by a static flag, then opens the
 * module and waits for its list, so each test that calls it sees the same seeded rows. The tests
 * act through views, dialogs and menu items, then check the rows the app wrote, the toasts it
 * showed and the intents it started. The gateway address and the paging test's extra requests are
 * put back in finally blocks; other rows the app writes stay for later tests.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.TeacherLogin.Activities.SalarySlipPrintWebViewActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmpAtnChangeReqTeamActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PayrollTest extends StaffTest {

    /** Three days of this month (the month the screen opens on) for the teacher, and a colleague's request for one of his. */
    private static boolean arranged;

    /**
     * Opens the payroll module as the shared teacher account and returns once the attendance list
     * holds three rows, the three days seeded for employee 201; the fourth seeded row belongs to
     * employee 202.
     */
    private static TchEmployeeAttnActivity open() throws Exception {
        // The flag is set only after arrange returns, so if arrange throws, the next call runs it
        // again.
        if (!arranged) arrange();
        arranged = true;
        TchEmployeeAttnActivity attn = openModule(UN, PWD, "empPayRoll", TchEmployeeAttnActivity.class);
        waitFor(() -> count(attn.findViewById(R.id.rv_emp_attn)) == 3);
        return attn;
    }

    private static void arrange() {
        // A year-month prefix for the current month; appending a two-digit day gives a full date
        // in the month the screen opens on.
        String month = new SimpleDateFormat("yyyy-MM-", Locale.ENGLISH).format(new Date());
        // Each triple is employee id, day of month and status id. Status 1 rows get an 08:00
        // in-time and the others an empty one; employee 201's day 03 has status 2 and is the row
        // the first test expects to show as Absent.
        String[][] days = {{"201", "01", "1"}, {"201", "02", "1"}, {"201", "03", "2"}, {"202", "01", "2"}};
        for (String[] d : days) {
            JsonObject at = new JsonObject();
            at.addProperty("empId", Integer.parseInt(d[0]));
            at.addProperty("date", month + d[1]);
            at.addProperty("statusId", Integer.parseInt(d[2]));
            at.addProperty("inTime", d[2].equals("1") ? "08:00" : "");
            server.table("admEmpAttn").add(at);
        }
        // Moves the colleague's existing request, reqId 1, onto the first of this month, the same
        // day as employee 202's seeded row.
        server.find("empAttRequests", "reqId", 1).addProperty("date", month + "01");
    }

    @Test
    public void monthAttendanceAndAChangeRequestForAnAbsentDay() throws Exception {
        TchEmployeeAttnActivity attn = open();
        RecyclerView days = attn.findViewById(R.id.rv_emp_attn);
        assertEquals("Absent", text(shown(days, 2), R.id.tv_status));

        ((android.view.ViewGroup) shown(days, 2).findViewById(R.id.ripple)).getChildAt(0).performLongClick();
        Dialog req = ShadowDialog.getLatestDialog();
        req.findViewById(R.id.btn_changeReq).performClick();
        assertEquals("Remarks can not be Empty...!", lastToast());
        ((EditText) req.findViewById(R.id.et_remarks)).setText("I was on exam duty");
        Spinner status = req.findViewById(R.id.spin_attn_status);
        status.setSelection(1);
        // setSelection alone notifies the listener only on a later layout pass, so the test calls
        // it directly to make the dialog take position 1 now.
        status.getOnItemSelectedListener().onItemSelected(status, null, 1, 1);
        req.findViewById(R.id.btn_changeReq).performClick();
        // The table held only reqId 1, so a size of two means the request was posted and stored as
        // reqId 2.
        waitFor(() -> server.table("empAttRequests").size() == 2);
        JsonObject sent = server.find("empAttRequests", "reqId", 2);
        assertEquals(201, sent.get("eid").getAsInt());
        // The request carries the teacher's id and the date of day 03, the long-clicked row, with
        // the status from spinner position 1.
        assertTrue(sent.get("date").getAsString().endsWith("-03"));
        assertEquals(1, sent.get("reqStatusId").getAsInt());
        assertEquals("I was on exam duty", sent.get("remarks").getAsString());

        // Waits for the list to reload and for the update toast before the second try, so the
        // long-click lands on the refreshed row.
        waitFor(() -> count(attn.findViewById(R.id.rv_emp_attn)) == 3 && lastToast().startsWith("Record updated"));
        ((android.view.ViewGroup) shown(days, 2).findViewById(R.id.ripple)).getChildAt(0).performLongClick();
        req = ShadowDialog.getLatestDialog();
        ((EditText) req.findViewById(R.id.et_remarks)).setText("Again");
        status = req.findViewById(R.id.spin_attn_status);
        status.setSelection(1);
        status.getOnItemSelectedListener().onItemSelected(status, null, 1, 1);
        req.findViewById(R.id.btn_changeReq).performClick();
        // The same day already has a pending request, so the second one must be refused with this
        // toast.
        waitFor(() -> "A request for this day is already pending !".equals(lastToast()));
    }

    @Test
    public void salarySlipsAndTheTeamsRequests() throws Exception {
        TchEmployeeAttnActivity attn = open();
        ((TabLayout) attn.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        waitFor(() -> count(attn.findViewById(R.id.rv_emp_salarySlip)) == 2);
        RecyclerView slips = attn.findViewById(R.id.rv_emp_salarySlip);
        // The amount text ends with the figure after a space, so the check ignores whatever label
        // comes before it.
        assertTrue(text(shown(slips, 0), R.id.tv_amount).endsWith(" 37400"));
        // Printing the second slip starts an activity whose data is the slip page's URL on the
        // gateway, selected by monthlyId 12.
        shown(slips, 1).findViewById(R.id.ll_print_salary).performClick();
        String url = shadowOf(attn).getNextStartedActivity().getDataString();
        assertTrue(url.contains("/gw/mob/genSalarySlip?") && url.contains("monthlyId=12"));
        java.net.URLConnection page = new java.net.URL(url).openConnection(); // a browser's GET: the page itself
        // Fetching that URL the way a browser would must return HTML containing the second slip's
        // figure, 37200.
        assertTrue(page.getContentType().startsWith("text/html"));
        try (java.io.InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("37200"));
        }
        // The print screen takes the URL from the PostURL extra and must load exactly that address
        // in its web view.
        SalarySlipPrintWebViewActivity slip = start(SalarySlipPrintWebViewActivity.class,
                new android.content.Intent(context(), SalarySlipPrintWebViewActivity.class).putExtra("PostURL", url));
        assertEquals(url, shadowOf((android.webkit.WebView) slip.findViewById(R.id.wv_PrintSalarySlip)).getLastLoadedUrl());

        // The action_students menu item opens the team change-request screen.
        shadowOf(attn).clickMenuItem(R.id.action_students);
        TchEmpAtnChangeReqTeamActivity team = next(attn, TchEmpAtnChangeReqTeamActivity.class);
        // Counts the table's requests whose eid is 201, the teacher's own; the team screen must
        // list that many, so the expected number follows whatever earlier tests added.
        int own = 0;
        for (com.google.gson.JsonElement e : server.table("empAttRequests")) own += e.getAsJsonObject().get("eid").getAsInt() == 201 ? 1 : 0;
        // Copied into an effectively final local so the lambda below can read it.
        int expected = own;
        // With no such requests, any count of zero or less passes.
        waitFor(() -> expected == 0 ? count(team.findViewById(R.id.rv_emp_attn)) <= 0 : count(team.findViewById(R.id.rv_emp_attn)) == expected);
    }

    /** Leaving the screen while the salary slips' call fails: the failure closes the wait dialog and finds the page gone. */
    @Test
    public void leavingSalarySlipsWhileTheirCallFails() throws Exception {
        // Built through a controller instead of openModule so the test keeps hold of it and can
        // destroy the activity while the call is still failing.
        ActivityController<TchEmployeeAttnActivity> attn = Robolectric.buildActivity(TchEmployeeAttnActivity.class, tapIcon(dashboard(UN, PWD), "empPayRoll")).setup();
        // The tabs can be selected only once the pager has its adapter.
        waitFor(() -> ((ViewPager) attn.get().findViewById(R.id.simpleViewPager)).getAdapter() != null);
        String gateway = Api.BASE_URL_After_Login;
        // Binding port 0 takes a free port and closing it frees it again, leaving an address where
        // connections are refused.
        java.net.ServerSocket gone = new java.net.ServerSocket(0);
        gone.close();
        Api.BASE_URL_After_Login = "https://localhost:" + gone.getLocalPort(); // nothing answers there
        // Only the tab selection runs with the dead address; restoring it in finally keeps the
        // shared static field right for later tests even if the selection throws.
        try {
            ((TabLayout) attn.get().findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        } finally {
            Api.BASE_URL_After_Login = gateway;
        }
        // The latest dialog is the wait dialog the tab's call showed; the activity is destroyed
        // before the failure arrives, and the failure handler must still dismiss it.
        Dialog wait = ShadowDialog.getLatestDialog();
        attn.destroy();
        waitFor(() -> !wait.isShowing());
    }

    @Test
    public void theApproverApprovesAColleaguesChangeRequest() throws Exception {
        // Called only for its seeding, so the colleague's request and attendance rows exist before
        // the leave module opens.
        open();
        TchSelfLeaveActivity leaves = openModule(UN, PWD, "tchSelfLv", TchSelfLeaveActivity.class);
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) leaves.findViewById(R.id.simpleViewPager)).getAdapter() != null);
        ((TabLayout) leaves.findViewById(R.id.simpleTabLayout)).getTabAt(3).select();
        waitFor(() -> count(leaves.findViewById(R.id.RV_empAttnApprovals)) == 1);
        android.view.View req = shown(leaves.findViewById(R.id.RV_empAttnApprovals), 0);
        assertTrue(text(req, R.id.tv_empNameCode).contains("Karan Singh"));
        req.findViewById(R.id.cv_parent).performClick();
        Dialog decide = ShadowDialog.getLatestDialog();
        // Approving with empty remarks must be refused by a toast before anything is sent.
        decide.findViewById(R.id.btn_approve).performClick();
        assertEquals("Remarks can not be Empty...!", lastToast());
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Exam duty confirmed");
        decide.findViewById(R.id.btn_approve).performClick();
        // Approval must set request 1 to status 2 on the server.
        waitFor(() -> server.find("empAttRequests", "reqId", 1).get("statusId").getAsInt() == 2);
        String month = new SimpleDateFormat("yyyy-MM-", Locale.ENGLISH).format(new Date());
        // Employee 202's day 01 was seeded with status 2; after approval each matching row must
        // carry status 1.
        for (com.google.gson.JsonElement e : server.table("admEmpAttn")) {
            JsonObject at = e.getAsJsonObject();
            if (at.get("empId").getAsInt() == 202 && (month + "01").equals(at.get("date").getAsString())) assertEquals(1, at.get("statusId").getAsInt());
        }
    }

    @Test
    public void theLastOfTheTeamsRequestsBringsTheNextPageUnderTheFirst() throws Exception {
        open();
        // Ten deep copies of the colleague's request, reqIds 100 to 109, make eleven in all, so
        // the list needs a second page.
        JsonArray reqs = server.table("empAttRequests");
        int before = reqs.size();
        for (int i = 0; i < 10; i++) {
            JsonObject r = server.find("empAttRequests", "reqId", 1).deepCopy(); // the colleague's, this month: 11 in all
            r.addProperty("reqId", 100 + i);
            reqs.add(r);
        }
        // The try makes sure the copies leave the shared table even when an assertion fails; they
        // sit at its end, so removing at index before until the size is back takes exactly them.
        try {
            TchSelfLeaveActivity leaves = openModule(UN, PWD, "tchSelfLv", TchSelfLeaveActivity.class);
            waitFor(() -> ((androidx.viewpager.widget.ViewPager) leaves.findViewById(R.id.simpleViewPager)).getAdapter() != null);
            ((TabLayout) leaves.findViewById(R.id.simpleTabLayout)).getTabAt(3).select();
            waitFor(() -> count(leaves.findViewById(R.id.RV_empAttnApprovals)) >= 10);
            RecyclerView team = leaves.findViewById(R.id.RV_empAttnApprovals);
            // Scrolling to position 9 and binding it shows the first page's last row, which makes
            // the list ask for the next page; the eleventh request then arrives below and row 0 is
            // still the colleague's.
            team.scrollToPosition(9);
            shown(team, 9); // the last row is shown: the next page is asked for
            waitFor(() -> count(team) == 11);
            assertTrue(text(shown(team, 0), R.id.tv_empNameCode).contains("Karan Singh"));
        } finally {
            while (reqs.size() > before) reqs.remove(before);
        }
    }
}
