/*
 * Checks the admission registration screens under a staff login: the list and its row layout,
 * validation and saving of a new registration with its date of birth, and paging. The paging test
 * adds ten copies of the first registration to the store table and removes them in `finally`, so
 * later tests see the table as before.
 */
package com.db.nascorp.demo.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionAddNewRegistrationActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionRegistrationListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdmissionRegistrationTest extends StaffTest {

    @Test
    public void aNewRegistrationIsSavedAndListed() throws Exception {
        TchAdmissionRegistrationListActivity list = openModule(UN, PWD, "regAdm", TchAdmissionRegistrationListActivity.class);
        RecyclerView regs = list.findViewById(R.id.mRecyclerViewRegistration);
        // The list starts with exactly one registration.
        waitFor(() -> count(regs) == 1);
        assertEquals("Riya Verma", text(shown(regs, 0), R.id.tv_name));
        // The row is shorter than the list, so a single row does not fill the whole list.
        assertTrue(shown(regs, 0).getHeight() < regs.getHeight());

        list.findViewById(R.id.fab_add).performClick();
        TchAdmissionAddNewRegistrationActivity add = next(list, TchAdmissionAddNewRegistrationActivity.class);
        // The add form loads two document rows before it is filled in.
        waitFor(() -> count(add.findViewById(R.id.rv_documents)) == 2);
        ((EditText) add.findViewById(R.id.et_name)).setText("Kabir Jain");
        add.findViewById(R.id.btn_submit).performClick();
        // With only a name given, submitting shows the required-fields toast.
        assertEquals("Please fill the required fields !!", lastToast());

        add.findViewById(R.id.tv_dob).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months are zero-based, so month index 5 is saved as 06 in the day-month-year
        // text checked below.
        dob.updateDate(2020, 5, 9);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date listener can run before the form is submitted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_mobile_no)).setText("9800000400");
        add.findViewById(R.id.btn_submit).performClick();
        // Waits for any toast other than the required-fields one, so the next line can check that
        // it is the success message.
        waitFor(() -> lastToast() != null && !lastToast().startsWith("Please fill"));
        assertEquals(context().getString(R.string.success), lastToast());
        // The new record gets id 2, next after the single existing registration.
        JsonObject saved = server.find("registrations", "id", 2);
        assertEquals("Kabir Jain", saved.get("name").getAsString());
        assertEquals("09-06-2020", saved.get("dob").getAsString());
        assertEquals(1, saved.get("admId").getAsInt());
    }

    @Test
    public void theLastRegistrationBringsTheNextPageUnderTheFirst() throws Exception {
        JsonArray regs = server.table("registrations");
        int before = regs.size();
        // Ten copies of the first registration, with ids 100 to 109, give eleven rows, one more
        // than the first page of ten.
        for (int i = 0; i < 10; i++) {
            JsonObject r = regs.get(0).getAsJsonObject().deepCopy();
            r.addProperty("id", 100 + i);
            regs.add(r);
        }
        try {
            TchAdmissionRegistrationListActivity list = openModule(UN, PWD, "regAdm", TchAdmissionRegistrationListActivity.class);
            RecyclerView rows = list.findViewById(R.id.mRecyclerViewRegistration);
            waitFor(() -> count(rows) == 10);
            rows.scrollToPosition(9);
            // `shown` is given the last row so that it is displayed, which asks for the next page.
            shown(rows, 9); // the last row is shown: the next page is asked for with the saved login
            waitFor(() -> count(rows) == regs.size());
            // The next page is added under the first page, so the top row stays the original
            // registration.
            assertEquals("Riya Verma", text(shown(rows, 0), R.id.tv_name));
        } finally {
            while (regs.size() > before) regs.remove(before);
        }
    }
}
