/*
 * Exercises the fee screen and the online payment paths against the server held by ServicesTest.
 * Each test opens a module with openModule, polls the screen with waitFor, and checks both the
 * views and the server's tables, such as onlinePayments and feeReceipts. The two tests that change
 * the account's password or the fees table put them back in a finally block. The last two tests
 * start the gateway activities directly from hand-built intents instead of going through the
 * server.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.CcAvenuePaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.PayOnlineActivity;
import com.db.nascorp.demo.StudentLogin.Activities.RazorPayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.phonepe.checkout.CheckoutActivity;
import com.phonepe.checkout.PhonePe;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FeeAndPaymentTest extends ServicesTest {

    @Test
    public void feeShowsDuesByMonthAndSessionThePaidListAndAReceipt() throws Exception {
        // The new password carries '#', '&' and '+', characters that have a meaning in URLs and
        // form bodies, so the login only succeeds if they reach the server unchanged.
        String pwd = "Wren#4821&" + PWD + "+";
        // Changes the stored password of the account in place; the finally block looks the account
        // up by the new password and sets it back to PWD.
        server.account(UN, PWD).addProperty("pwd", pwd);
        try {
            StudentFeeActivity fee = openModule(UN, pwd, "stuFee", StudentFeeActivity.class);
            TextView due = fee.findViewById(R.id.tv_total_due);
            RecyclerView paid = fee.findViewById(R.id.rv_paid_history);
            // Both conditions must hold in the same poll, since the total due and the paid list
            // may fill at different times.
            waitFor(() -> "9900".equals(due.getText().toString()) && count(paid) == 2);
            assertEquals("19800", ((TextView) fee.findViewById(R.id.tv_total_paid)).getText().toString());
            assertTrue(text(row(paid, 0), R.id.tv_receipt).contains("R-2025-0207"));

            Spinner months = fee.findViewById(R.id.spin_months);
            months.setSelection(7);
            // The listener is called by hand with position and id 7 so the choice takes effect
            // now; for that month the due drops from 9900 to 3300.
            months.getOnItemSelectedListener().onItemSelected(months, null, 7, 7);
            waitFor(() -> "3300".equals(due.getText().toString()));

            Spinner session = fee.findViewById(R.id.spin_Session);
            session.setSelection(1);
            session.getOnItemSelectedListener().onItemSelected(session, null, 1, 1);
            // Switching the session to index 1 shows a due of 0 and a third paid row.
            waitFor(() -> "0".equals(due.getText().toString()) && count(paid) == 3);

            row(paid, 0).findViewById(R.id.tv_print).performClick();
            Intent receipt = shadowOf(fee).getNextStartedActivity();
            // The print link starts an intent carrying the receipt URL, which must name the
            // stuFeeRctPrint endpoint and rctId=1 for the first row.
            assertTrue(receipt.getDataString().contains("/gw/mob/stuFeeRctPrint?") && receipt.getDataString().contains("rctId=1"));
            java.net.URLConnection page = new URL(receipt.getDataString()).openConnection(); // a browser's GET: the page itself
            assertTrue(page.getContentType().startsWith("text/html"));
            try (InputStream in = page.getInputStream()) {
                // The UTF-8 decoded body of the served page must contain the receipt number
                // R-2024-0101.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("R-2024-0101"));
            }
        } finally {
            server.account(UN, pwd).addProperty("pwd", PWD);
        }
    }

    @Test
    public void feeWithoutARecordShowsTheServersError() throws Exception {
        // Takes out the first fee record so the student has none; finally appends it back at the
        // end of the table, not at index 0.
        JsonElement saved = server.table("fees").remove(0);
        try {
            openModule(UN, PWD, "stuFee", StudentFeeActivity.class);
            waitFor(() -> "No fee is set for this student".equals(lastToast()));
        } finally {
            server.table("fees").add(saved);
        }
    }

    @Test
    public void payOnlineAsksForATokenAndOpensTheCheckoutWhichMakesNoPayment() throws Exception {
        PayOnlineActivity pay = openModule(UN, PWD, "stuPOnl", PayOnlineActivity.class);
        TextView due = pay.findViewById(R.id.tv_total_due);
        // endsWith is used because the due text carries more than the bare number.
        waitFor(() -> due.getText().toString().endsWith("9900"));
        assertEquals("aarav.sharma@example.org", ((EditText) pay.findViewById(R.id.et_email)).getText().toString());
        // Row count before paying, so the new payment is read at index payments.
        int payments = server.table("onlinePayments").size();

        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> server.table("onlinePayments").size() == payments + 1);
        JsonObject made = server.table("onlinePayments").get(payments).getAsJsonObject();
        assertEquals(9900, made.get("amount").getAsInt());
        // The checkout starts only after the token comes back, so the test waits for a started
        // intent before reading the last PhonePe init.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(made.get("token").getAsString(), PhonePe.getLastInit().getPayToken());
        Activity checkout = next(pay, CheckoutActivity.class);
        // The checkout finishes at once with RESULT_CANCELED, so the payment row stays Initiated
        // and the receipts table keeps its 5 rows.
        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        assertEquals("Initiated", made.get("status").getAsString());
        assertEquals(5, server.table("feeReceipts").size());
    }

    @Test
    public void payOnlineBackOnTheCurrentPeriodPaysTheCurrentDue() throws Exception {
        PayOnlineActivity pay = openModule(UN, PWD, "stuPOnl", PayOnlineActivity.class);
        TextView due = pay.findViewById(R.id.tv_total_due);
        // The leading space stops a longer figure that ends in 9900 from matching.
        waitFor(() -> due.getText().toString().endsWith(" 9900"));
        Spinner months = pay.findViewById(R.id.spin_months);
        months.setSelection(7);
        months.getOnItemSelectedListener().onItemSelected(months, null, 7, 7);
        waitFor(() -> due.getText().toString().endsWith(" 3300"));
        // Going back to position 0 must restore the due of 9900, and the payment made afterwards
        // must use that amount rather than the 3300 of month 7.
        months.setSelection(0);
        months.getOnItemSelectedListener().onItemSelected(months, null, 0, 0);
        waitFor(() -> due.getText().toString().endsWith(" 9900"));
        int payments = server.table("onlinePayments").size();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> server.table("onlinePayments").size() == payments + 1);
        assertEquals(9900, server.table("onlinePayments").get(payments).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void payOnlineRefusesAMissingEmailAndAnAmountUnderTheMinimum() throws Exception {
        PayOnlineActivity pay = openModule(UN, PWD, "stuPOnl", PayOnlineActivity.class);
        EditText email = pay.findViewById(R.id.et_email);
        waitFor(() -> email.getText().length() > 0);
        int payments = server.table("onlinePayments").size();

        email.setText("");
        pay.findViewById(R.id.btn_pay).performClick();
        // An empty email sets an error on the field.
        assertNotNull(email.getError());

        email.setText("parent@example.org");
        ((EditText) pay.findViewById(R.id.et_subject)).setText("100");
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "The amount is less than the minimum of 500".equals(lastToast()));
        // Neither refusal adds a payment row or starts an activity.
        assertEquals(payments, server.table("onlinePayments").size());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aGatewayPageLoadsThePageItBuildsFromItsExtras() {
        Intent intent = new Intent(context(), CcAvenuePaymentGatewayActivity.class);
        intent.putExtra("PostUrl", server.base() + "/pay/ccavenue?command=initiateTransaction");
        intent.putExtra("encRequest", "ENC123");
        intent.putExtra("access_code", "AC9");
        CcAvenuePaymentGatewayActivity page = start(CcAvenuePaymentGatewayActivity.class, intent);
        WebView web = page.findViewById(R.id.ccAvenue_WebView);
        // The loaded URL is the PostUrl with encRequest and access_code appended as query
        // parameters in that order.
        assertEquals(server.base() + "/pay/ccavenue?command=initiateTransaction&encRequest=ENC123&access_code=AC9",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void razorpayOpensTheServedCheckout() {
        Bundle b = new Bundle();
        // Each of the eight keys gets the value key + "-1", for example amount-1, so none of them
        // is missing.
        for (String k : new String[]{"retUrl", "key", "schName", "desc", "amount", "orderId", "email", "phone"}) b.putString(k, k + "-1");
        Intent intent = new Intent(context(), RazorPayActivity.class).putExtras(b);
        RazorPayActivity pay = start(RazorPayActivity.class, intent);
        Intent opened = shadowOf(pay).getNextStartedActivity();
        assertNotNull(opened);
        // The class is compared by its name as a string.
        assertEquals("com.razorpay.CheckoutActivity", opened.getComponent().getClassName());
    }
}
