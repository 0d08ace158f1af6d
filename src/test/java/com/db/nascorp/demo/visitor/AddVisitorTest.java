/*
 * Robolectric tests of the add-visitor form, opened from the dashboard module "vstAdd" as user
 * visitor1 against the fake server, whose "visitors" and "visitorEntries" tables are read back
 * after each save. A shared setup opens a fresh form and waits for its masters; small helpers
 * type, select spinner items, search by mobile number and check the toast a save gives. The tests
 * cover the filled spinners, looking up a known visitor, taking and uploading a photo, picking a
 * student from the search sheet, an OTP save that ends on the visitor list, and the order in which
 * required fields are checked.
 */
package com.db.nascorp.demo.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Activities.VisitorListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class AddVisitorTest extends ErpTest {

    private AddNewVisitorActivity form;

    @Before
    public void openForm() throws Exception {
        // The field is static, so it outlives each form; clearing it stops a student chosen in an
        // earlier test from carrying over into this one.
        AddNewVisitorActivity.spinStudentsID = null;
        form = openModule("visitor1", "visitor123", "vstAdd", AddNewVisitorActivity.class);
        // The masters load asynchronously, and the teacher spinner getting an adapter marks their
        // arrival; without this wait the tests would read empty spinners.
        waitFor(() -> spinner(R.id.spin_teacher).getAdapter() != null);
    }

    private Spinner spinner(int id) {
        return form.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private void select(int spinner, int position) {
        spinner(spinner).setSelection(position);
        // Spinner selection callbacks are posted to the main looper rather than run inside
        // setSelection, so it is idled to let the form react before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void findByMobile(String number) {
        EditText search = form.findViewById(R.id.search_view);
        search.setText(number);
        // Firing the search editor action runs the field's editor action listener, as the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The toast is checked right after the click with no wait, so this only fits messages the form
     * shows before any server call; successful saves use waitFor instead.
     */
    private void saveSays(String message) {
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(message, lastToast());
    }

    /**
     * The newest entry is the last element of the server table; an empty table would make the
     * index -1 and throw.
     */
    private static JsonObject lastEntry() {
        JsonArray all = server.table("visitorEntries");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void mastersFillTheForm() {
        assertEquals(2, spinner(R.id.spin_teacher).getCount());
        assertEquals("Employee", spinner(R.id.spin_teacher).getItemAtPosition(0));
        assertEquals(4, spinner(R.id.spin_Category).getCount());
        assertEquals(6, spinner(R.id.spin_relation).getCount());
        assertEquals(7, spinner(R.id.spin_Student_or_employee).getCount());
        // cards V-01 and V-02 are out with today's visitors: "--select--" and the three free ones
        assertEquals(4, spinner(R.id.spin_visitor_card_number).getCount());
        assertEquals("V-03", spinner(R.id.spin_visitor_card_number).getItemAtPosition(1));
    }

    @Test
    public void knownVisitorFoundByMobileNumber() {
        int people = server.table("visitors").size();
        findByMobile("9811100001");
        waitFor(() -> "Ramesh Gupta".equals(text(R.id.et_name)));
        assertEquals("Gupta Book Traders", text(R.id.et_company));
        assertEquals("Karan Singh", text(R.id.tv_employee));
        assertEquals(1, spinner(R.id.spin_VisitorType).getSelectedItemPosition());

        type(R.id.et_reason, "Invoice copy");
        form.findViewById(R.id.btn_save).performClick();
        // Saving goes to the server and the success toast comes back asynchronously, hence waitFor
        // rather than saveSays.
        waitFor(() -> context().getString(R.string.saveSuccessfully).equals(lastToast()));
        JsonObject entry = lastEntry();
        assertEquals(1, entry.get("visitorId").getAsInt());
        assertEquals(202, entry.get("employeeId").getAsInt());
        assertEquals("Invoice copy", entry.get("reason").getAsString());
        assertEquals(people, server.table("visitors").size());

        // A number with no match leaves the form as it is and only reports the miss in a toast.
        findByMobile("9999999999");
        waitFor(() -> "No visitor found with mobile number 9999999999 !".equals(lastToast()));
    }

    @Test
    public void photoUploadedStudentFoundAndEntrySaved() throws Exception {
        // With the camera permission granted and one activity answering ACTION_IMAGE_CAPTURE, the
        // form's capture intent resolves and is recorded rather than failing.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
        ShadowPackageManager pm = shadowOf(form.getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, capture);

        form.findViewById(R.id.ll_change_DP).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        Intent shot = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form creates exactly one empty file in its Pictures folder before starting the
        // camera, and it reads the photo back from that file.
        File[] taken = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        // Filling that file with the PNG from the served data files gives the upload real image
        // bytes.
        Files.copy(Paths.get("stubs", "server", "data", "files", "logo.png"), taken[0].toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent, so the form must take the image from the file it
        // created.
        shadowOf(form).receiveResult(shot, Activity.RESULT_OK, null);
        // The dialog shown after the result is the upload progress; the test waits for it to close
        // before filling in the form.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());

        select(R.id.spin_VisitorType, 2);
        type(R.id.et_name, "Kavita Sharma");
        type(R.id.et_contact, "9811100003");
        type(R.id.et_reason, "Early pickup");
        select(R.id.spin_teacher, 1);

        // The student sheet searches the server by name: "aarav" gives a single row, and tapping
        // it fills tv_students and dismisses the sheet.
        form.findViewById(R.id.ll_students).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_SearchStudents)).setText("aarav");
        sheet.findViewById(R.id.btn_search).performClick();
        RecyclerView found = sheet.findViewById(R.id.mRecyclerViewStudents);
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, found.getAdapter().getItemCount());
        android.view.View aarav = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Class I - A", ((TextView) aarav.findViewById(R.id.tv_class_sec)).getText().toString());
        aarav.findViewById(R.id.ll_parent).performClick();
        assertEquals("Aarav Sharma ( Adm No. ENR-2025-001) ", text(R.id.tv_students));
        assertFalse(sheet.isShowing());

        // The OTP save stores a four-character pickOtp with the entry; the visitor record keeps
        // the uploaded photo, whose file name starts with "JPEG_".
        form.findViewById(R.id.btn_save_with_otp).performClick();
        waitFor(() -> context().getString(R.string.saveSuccessfully).equals(lastToast()));
        JsonObject entry = lastEntry();
        assertEquals(5001, entry.get("studentId").getAsInt());
        assertEquals(2, entry.get("visitorTypeId").getAsInt());
        assertEquals(4, entry.get("pickOtp").getAsString().length());
        JsonObject person = server.find("visitors", "id", entry.get("visitorId").getAsInt());
        assertEquals("9811100003", person.get("contact_no").getAsString());
        assertTrue(person.getAsJsonObject("image").get("filename").getAsString().startsWith("JPEG_"));

        // After a successful save the form moves on to the visitor list, where the new visitor
        // appears in the first row.
        VisitorListActivity list = next(form, VisitorListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_visitors);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(": Kavita Sharma (Parent) ", ((TextView) VisitorListTest.row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void nextFormForgetsTheStudentOfTheLastForm() throws Exception {
        // Sita's lookup brings a student with her, and the form is then closed; a new form for
        // Ramesh must still ask for a student, so nothing from the earlier lookup is reused and no
        // entry is added.
        int entries = server.table("visitorEntries").size();
        findByMobile("9811100002");
        waitFor(() -> "Sita Verma".equals(text(R.id.et_name)));
        form.finish();

        form = openModule("visitor1", "visitor123", "vstAdd", AddNewVisitorActivity.class);
        waitFor(() -> spinner(R.id.spin_teacher).getAdapter() != null);
        findByMobile("9811100001");
        waitFor(() -> "Ramesh Gupta".equals(text(R.id.et_name)));
        type(R.id.et_reason, "Meeting");
        select(R.id.spin_teacher, 1);
        saveSays("Please fill Student Name !");
        assertEquals(entries, server.table("visitorEntries").size());
    }

    /**
     * Each message appears only once every earlier check passes: visitor type, photo, name,
     * contact, reason, then student.
     */
    @Test
    public void requiredFieldsChecked() {
        int entries = server.table("visitorEntries").size();
        saveSays("Please select visitor type !");
        select(R.id.spin_VisitorType, 1);
        saveSays("Please click Visitor's Photo !");

        // Once a known visitor has been found, the photo check no longer fails, so the found
        // visitor's photo meets it.
        findByMobile("9811100001");
        waitFor(() -> "Ramesh Gupta".equals(text(R.id.et_name)));
        type(R.id.et_name, "");
        saveSays("Name can not be empty !");
        type(R.id.et_name, "Ramesh Gupta");
        // A contact of a single space counts as empty.
        type(R.id.et_contact, " ");
        saveSays("Contact No. can not be empty !");
        type(R.id.et_contact, "9811100001");
        saveSays("Reason can not be empty !");
        type(R.id.et_reason, "Meeting");
        // Once a teacher is chosen, a student is required before the entry can be saved.
        select(R.id.spin_teacher, 1);
        saveSays("Please fill Student Name !");
        assertEquals(entries, server.table("visitorEntries").size());
    }
}
