/*
 * Drives a teacher account through two screens against the test server and checks what each one
 * shows. The library test clears the screen's static result fields first and then waits for both
 * fetches to refill them. It then opens the search screen from the menu and filters the book list
 * with a query. The policies test opens the staff policies from the dashboard drawer and lays out
 * the list by hand so that its rows exist and can be read.
 */
package com.db.nascorp.demo.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OrganizationPoliciesActivity;
import com.db.nascorp.demo.StudentLogin.Activities.SearchInLibraryActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class TeacherLibraryAndPoliciesTest extends ErpTest {

    /**
     * These are the credentials of the teacher account used by both tests.
     */
    static final String UN = "teacher1", PWD = "teacher123";

    /**
     * This returns 0 while the screen has not yet set an adapter, so waitFor can poll it from the
     * start without a null dereference.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void librarySearchFindsBooksOfTheLibrary() throws Exception {
        // Static fields keep their values across tests in the same JVM, so they are cleared first;
        // otherwise the wait below could pass on data left over from an earlier run.
        LibraryActivity.mLibaray = null;
        LibraryActivity.mLibarayOfHistory = null;
        LibraryActivity lib = openModule(UN, PWD, "tchLib", LibraryActivity.class);
        // The current and history requests finish in no fixed order, so the wait holds until both
        // have landed.
        waitFor(() -> LibraryActivity.mLibaray != null && LibraryActivity.mLibarayOfHistory != null);
        assertEquals("The Story of My Experiments with Truth", LibraryActivity.mLibaray.getData().get(0).getTitle()); // Current Issued
        assertEquals(3, LibraryActivity.mLibarayOfHistory.getData().size()); // History: two issues and a return
        shadowOf(lib).clickMenuItem(R.id.librarySearch);
        SearchInLibraryActivity search = next(lib, SearchInLibraryActivity.class);
        RecyclerView books = search.findViewById(R.id.rv_books);
        // The unfiltered list of 10 books has to be shown before searching; otherwise a count of 2
        // could come from a list that is still loading.
        waitFor(() -> count(books) == 10);
        ((EditText) search.findViewById(R.id.et_search)).setText("jungle");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> count(books) == 2);
        // Only the end of the row text is checked, so any text the row puts before the title does
        // not matter.
        assertTrue(text(row(books, 0), R.id.tv_book_name).endsWith("The Jungle Book"));
        assertTrue(text(row(books, 0), R.id.tv_status).contains("Issued"));
    }

    @Test
    public void policiesFromTheDrawerAreThoseForStaff() throws Exception {
        DashboardActivity dash = dashboard(UN, PWD);
        NavigationView nav = dash.findViewById(R.id.nav_view);
        // This runs the drawer item's handler as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.nav_SchoolPolicy, 0);
        OrganizationPoliciesActivity a = next(dash, OrganizationPoliciesActivity.class);
        RecyclerView rv = a.findViewById(R.id.mRecyclerOrganizationPolicies);
        waitFor(() -> count(rv) == 2);
        // Under Robolectric the list is never attached to a sized window, so it creates no child
        // views until it is measured and laid out; 4000px is enough height for both rows, and
        // without it getChildAt would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertEquals("Code of conduct", text(rv.getChildAt(0), R.id.tv_Title));
        assertEquals("Staff leave policy", text(rv.getChildAt(1), R.id.tv_Title));
    }
}
