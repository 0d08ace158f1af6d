/*
 * Drives the student library and messages screens against the stubbed gateway held in server. Each
 * test logs in, opens a module by its code, waits for the asynchronous answers to fill
 * RecyclerViews, then taps through to the next screen and checks both the rows shown and the
 * records the gateway stored. Static fields on LibraryActivity and StudentChatActivity are cleared
 * before a test waits on them becoming non-null. The compose tests share four helpers: compose
 * opens the form, pick feeds a fake content Uri to the gallery chooser, attach waits for that
 * upload's success alert, and send fills the form and waits for the new record in the messages
 * table.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatComposeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.SearchInLibraryActivity;
import com.db.nascorp.demo.StudentLogin.Fragments.CurrentIssuedFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.HistoryFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.InboxChatFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LibraryAndMessagesTest extends ServicesTest {

    /** The list with this id in the view of the first fragment of this class. */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls, int id) {
        // Scans the activity's fragments in order and takes the first instance of cls whose view
        // already exists. A match that has no view yet is skipped, so a caller inside waitFor gets
        // null until the fragment is laid out.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        }
        // Null when no fragment of this class has a view yet, which the wait conditions treat as
        // not ready.
        return null;
    }

    @Test
    public void libraryShowsIssuedBooksAndHistoryAndSearches() throws Exception {
        // These static fields outlive the activity, so they are reset here. Otherwise a value left
        // by an earlier test would satisfy the wait below before this screen's own answers arrive.
        LibraryActivity.mLibaray = null;
        LibraryActivity.mLibarayOfHistory = null;
        LibraryActivity lib = openModule(UN, PWD, "stuLib", LibraryActivity.class);
        // Both answers and both fragments must be ready: the history list must exist and the
        // issued list must hold its two rows before any row is read.
        waitFor(() -> LibraryActivity.mLibarayOfHistory != null && LibraryActivity.mLibaray != null
                && list(lib, HistoryFragment.class, R.id.rv_currentIssuedBooks) != null
                && count(list(lib, CurrentIssuedFragment.class, R.id.rv_currentIssuedBooks)) == 2);
        // Both fragments use the same id rv_currentIssuedBooks, so only the fragment class passed
        // to list decides which list is read.
        RecyclerView issued = list(lib, CurrentIssuedFragment.class, R.id.rv_currentIssuedBooks);
        assertEquals("The Jungle Book", text(row(issued, 0), R.id.tv_book_name));
        assertEquals("15/Dec/2025", text(row(issued, 0), R.id.tv_due_date));
        RecyclerView history = list(lib, HistoryFragment.class, R.id.rv_currentIssuedBooks);
        assertEquals(4, count(history));
        // For a returned book the due-date field holds the status text instead of a date.
        assertEquals("Returned", text(row(history, 2), R.id.tv_due_date));

        shadowOf(lib).clickMenuItem(R.id.librarySearch);
        // next returns the search screen that the menu item started.
        SearchInLibraryActivity search = next(lib, SearchInLibraryActivity.class);
        RecyclerView books = search.findViewById(R.id.rv_books);
        // The first page is expected to hold at least ten books.
        waitFor(() -> count(books) >= 10);
        row(books, count(books) - 1); // the last row: the next page joins the first
        // After the second page is added, the list grows to the full size of the gateway's
        // libraryBooks table.
        waitFor(() -> count(books) == server.table("libraryBooks").size());
        ((EditText) search.findViewById(R.id.et_search)).setText("jungle");
        search.findViewById(R.id.btn_search).performClick();
        // The query matches two books in the sample data. The first row's title ends with the
        // matched title, and its status reports that it is issued.
        waitFor(() -> count(books) == 2);
        assertTrue(text(row(books, 0), R.id.tv_book_name).endsWith("The Jungle Book"));
        assertTrue(text(row(books, 0), R.id.tv_status).contains("Issued"));

        ((EditText) search.findViewById(R.id.et_search)).setText("no such title");
        search.findViewById(R.id.btn_search).performClick();
        // A query with no match leaves the list with no adapter at all, not an empty one.
        waitFor(() -> books.getAdapter() == null);
    }

    @Test
    public void messagesInboxOutboxReadAndReply() throws Exception {
        // Reset for the same reason as the library fields: the wait below needs the value from
        // this run.
        StudentChatActivity.mChatOutbox = null;
        StudentChatActivity chat = openModule(UN, PWD, "stuCom", StudentChatActivity.class);
        // The inbox shows one thread, and the outbox field is filled by a separate answer, so both
        // are awaited.
        waitFor(() -> count(list(chat, InboxChatFragment.class, R.id.rv_inbox)) == 1 && StudentChatActivity.mChatOutbox != null);
        assertEquals("Leave on Monday", StudentChatActivity.mChatOutbox.getData().get(0).getSubject());
        RecyclerView inbox = list(chat, InboxChatFragment.class, R.id.rv_inbox);
        View first = row(inbox, 0);
        assertEquals("Science project", text(first, R.id.tv_message));

        // Tapping the card opens the thread. Once its single post is shown, the gateway's message
        // 21 must list this student in readBy, so opening the thread marks it as read.
        first.findViewById(R.id.cv_parent).performClick();
        ChatMessagesActivity thread = next(chat, ChatMessagesActivity.class);
        RecyclerView posts = thread.findViewById(R.id.rv_ForParticularChat);
        waitFor(() -> count(posts) == 1);
        // m is read again inside the wait below, so the reply is detected when this record gains
        // its second post.
        JsonObject m = record("messages", "id", 21);
        assertTrue(m.getAsJsonArray("readBy").toString().contains("student:5001"));

        ((EditText) thread.findViewById(R.id.et_Message)).setText("We will bring them.");
        thread.findViewById(R.id.btn_send).performClick();
        waitFor(() -> m.getAsJsonArray("posts").size() == 2);
        // The reply is stored as the second post, and the thread's list shows it as a second row.
        assertEquals("We will bring them.", m.getAsJsonArray("posts").get(1).getAsJsonObject().get("msg").getAsString());
        assertEquals(2, count(posts));
    }

    @Test
    public void aPhotoTakenForTheSecondAttachmentAfterTheCameraIsAllowedFillsTheSecondSlot() throws Exception {
        StudentChatActivity chat = openModule(UN, PWD, "stuCom", StudentChatActivity.class);
        waitFor(() -> count(list(chat, InboxChatFragment.class, R.id.rv_inbox)) == 1);
        row(list(chat, InboxChatFragment.class, R.id.rv_inbox), 0).findViewById(R.id.cv_parent).performClick();
        ChatMessagesActivity thread = next(chat, ChatMessagesActivity.class);
        waitFor(() -> count(thread.findViewById(R.id.rv_ForParticularChat)) > 0);
        // A fake camera activity that answers ACTION_IMAGE_CAPTURE in the default category is
        // registered, so the capture intent resolves to something.
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
        shadowOf(thread.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(thread.getPackageManager()).addIntentFilterForActivity(camera, capture);

        thread.findViewById(R.id.iv_Attachments).performClick();
        // Idling the main looper lets the attachment dialog show before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog attachments = ShadowDialog.getLatestDialog();
        // Choosing the second slot opens another dialog whose camera icon asks for the CAMERA
        // permission.
        attachments.findViewById(R.id.tv_attachment2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(thread).getLastRequestedPermission();
        // The grant is recorded on the shadow application, and the activity is then told of it
        // with the same request code, so it goes on to start the capture intent.
        shadowOf(thread.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        thread.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent shot = shadowOf(thread).getNextStartedActivityForResult().intent;
        // An OK result with an empty intent is returned as the taken photo.
        shadowOf(thread).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // The new name lands only in the second slot; the first slot stays empty.
        assertEquals("", text(attachments.getWindow().getDecorView(), R.id.tv_attachment_fileName1));
        assertTrue(text(attachments.getWindow().getDecorView(), R.id.tv_attachment_fileName2).startsWith("School_Doc_"));
    }

    private static ChatComposeActivity compose() throws Exception {
        // Opens the chat module, waits for the inbox list, and taps the inbox's floating button to
        // start the compose screen.
        StudentChatActivity chat = openModule(UN, PWD, "stuCom", StudentChatActivity.class);
        waitFor(() -> list(chat, InboxChatFragment.class, R.id.rv_inbox) != null);
        InboxChatFragment inbox = null;
        // The loop keeps the last InboxChatFragment found. The wait above guarantees at least one
        // exists with a view.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof InboxChatFragment) inbox = (InboxChatFragment) f;
        inbox.getView().findViewById(R.id.floating_action_button).performClick();
        return next(chat, ChatComposeActivity.class);
    }

    /** Picks a text file of this name (its words are its name) in the upload sheet's gallery and waits for its upload. */
    private static void attach(ChatComposeActivity compose, String name) {
        // Remembering the newest dialog before the pick lets the wait accept only a
        // SweetAlertDialog shown afterwards, and only once it is a success alert.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(compose, name);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
    }

    private static void pick(ChatComposeActivity compose, String name) {
        // The Uri needs only to be unique per name, because both the cursor and the stream are
        // registered for it on the shadow content resolver.
        Uri uri = Uri.parse("content://com.example.docs/" + name);
        RoboCursor cursor = new RoboCursor();
        // The cursor answers a DISPLAY_NAME query with one row holding the name, which the screen
        // shows as the file name.
        cursor.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{name}});
        shadowOf(compose.getContentResolver()).setCursor(uri, cursor);
        // The file's bytes are the name itself; composeUploadsAnAttachmentAndSends reads them back
        // from servingUrl and compares them to the name.
        shadowOf(compose.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
        shadowOf(compose).clickMenuItem(R.id.action_upload);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_choose_gallery).performClick();
        // The gallery icon starts a chooser for a result, and that intent is answered with OK and
        // the Uri as data.
        Intent chooser = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Sends the message to the first teacher and returns what the gateway keeps of it. */
    private static JsonObject send(ChatComposeActivity compose, int before) {
        // Position 1 is the first teacher, after whatever occupies position 0. The listener is
        // called directly with that position so the screen records the choice before sending.
        Spinner teacher = compose.findViewById(R.id.spin_teacher);
        teacher.setSelection(1);
        teacher.getOnItemSelectedListener().onItemSelected(teacher, null, 1, 1);
        ((EditText) compose.findViewById(R.id.et_subject)).setText("Project list");
        ((EditText) compose.findViewById(R.id.et_messgae_desc)).setText("The list is attached.");
        shadowOf(compose).clickMenuItem(R.id.action_send);
        // Waits for exactly one new record, then reads it at index before, the first position past
        // the records counted earlier.
        waitFor(() -> server.table("messages").size() == before + 1);
        return server.table("messages").get(before).getAsJsonObject();
    }

    @Test
    public void composeUploadsAnAttachmentAndSends() throws Exception {
        ChatComposeActivity compose = compose();
        // Counted before any send, so each later check compares against this size.
        int before = server.table("messages").size();

        // Sending the empty form adds no message; the table size stays unchanged.
        shadowOf(compose).clickMenuItem(R.id.action_send);
        assertEquals(before, server.table("messages").size());

        attach(compose, "note.txt");
        // The upload fills the first attachment slot with the picked file's display name.
        assertEquals("note.txt", text(compose.findViewById(android.R.id.content), R.id.tv_attachment_fileName1));

        JsonObject sent = send(compose, before);
        assertEquals("Anita Rao", sent.get("toName").getAsString());
        // The first post's first attachment keeps the file name and a servingUrl; opening that URL
        // returns the uploaded bytes, which equal the name because pick wrote the name as content.
        JsonObject file = sent.getAsJsonArray("posts").get(0).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("note.txt", file.get("filename").getAsString());
        try (java.io.InputStream in = new java.net.URL(file.get("servingUrl").getAsString()).openStream()) {
            assertEquals("note.txt", new String(in.readAllBytes()));
        }
    }

    @Test
    public void aFileWhoseUploadFailsShowsNoAttachment() throws Exception {
        ChatComposeActivity compose = compose();
        // While uplFileMul is made to fail, picking a file ends with the somethingwentwrong toast.
        whileCallFails("uplFileMul", () -> {
            pick(compose, "note.txt");
            waitFor(() -> context().getString(R.string.somethingwentwrong).equals(lastToast()));
        });
        // After the failure nothing lands in the first slot, and its remove icon stays hidden.
        assertEquals("", text(compose.findViewById(android.R.id.content), R.id.tv_attachment_fileName1));
        assertEquals(View.GONE, compose.findViewById(R.id.iv_cross_image1).getVisibility());
    }

    @Test
    public void aFileAfterARemovedAttachmentTakesItsPlaceAndTheOtherStays() throws Exception {
        ChatComposeActivity compose = compose();
        int before = server.table("messages").size();
        attach(compose, "first.txt");
        attach(compose, "second.txt");
        // Removing the first of two attachments frees slot one. The next upload takes that slot
        // while the second file stays put, and the sent attachments follow slot order.
        compose.findViewById(R.id.iv_cross_image1).performClick();
        attach(compose, "third.txt");
        View page = compose.findViewById(android.R.id.content);
        assertEquals("third.txt", text(page, R.id.tv_attachment_fileName1));
        assertEquals("second.txt", text(page, R.id.tv_attachment_fileName2));

        List<String> names = new ArrayList<>();
        for (JsonElement e : send(compose, before).getAsJsonArray("posts").get(0).getAsJsonObject().getAsJsonArray("attachments")) {
            names.add(e.getAsJsonObject().get("filename").getAsString());
        }
        // Removed before the assertion, so the table is restored even when the check below fails.
        server.table("messages").remove(before); // the other tests read the sample outbox
        assertEquals(Arrays.asList("third.txt", "second.txt"), names);
    }
}
