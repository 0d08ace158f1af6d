/*
 * Tests vehicle tracking, transport attendance and the inventory sale screens, including empty
 * data and a refused login. The tracking tests call fetchPositions and then read the map
 * activity's fields by name through kept. They edit the vehicle and profile records in the server
 * in place and put back what they changed. The sale test lays out its list to read a bound row,
 * and runs a second pass with the sale table emptied. The refusal test gathers the launch intents
 * while the login is valid and only then corrupts the stored password.
 */
package com.db.nascorp.demo.studentservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuInventorySaleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.TPT_AttendanceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Vehicle tracking, transport attendance and the inventory sale, with their empty and refused answers. */
public class TransportAndSaleTest extends ServicesTest {

    /**
     * Builds an entry shaped like those in a vehicle's positions array: latitude and longitude as
     * strings plus a time field.
     */
    static JsonObject position(String lat, String lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("on", "15-12-2025 07:14");
        return p;
    }

    @Test
    public void trackingFetchesTheBusPositionsFromTheFeed() throws Exception {
        GoogleMapsActivity map = openModule(UN, PWD, "stuTrack", GoogleMapsActivity.class);
        fetchPositions(map);
        // The coordinates are compared exactly as doubles, so the screen must parse the feed's
        // strings without rounding.
        waitFor(() -> (double) kept(map, "mLatitude") == 28.5402);
        assertEquals(77.3855, (double) kept(map, "mLongitude"), 0);
        assertEquals("GPS-0001", kept(map, "vehicleId"));
        assertEquals("D", kept(map, "mType"));

        // Appending a position to vehicle 1 and fetching again moves the map to it, so the screen
        // takes the last entry of the array.
        server.find("vehicles", "id", 1).getAsJsonArray("positions").add(position("28.5450", "77.3801"));
        fetchPositions(map);
        waitFor(() -> (double) kept(map, "mLatitude") == 28.5450);
        assertEquals(77.3801, (double) kept(map, "mLongitude"), 0);
    }

    @Test
    public void trackingSaysSoWhenTheBusHasNoPositionOrTheStudentNoBus() throws Exception {
        GoogleMapsActivity map = openModule(UN, PWD, "stuTrack", GoogleMapsActivity.class);
        JsonObject bus = server.find("vehicles", "id", 1);
        JsonArray positions = bus.getAsJsonArray("positions");
        // The original array is kept and put back below, so later tests still see the feed.
        bus.add("positions", new JsonArray());
        fetchPositions(map);
        waitFor(() -> context().getString(R.string.no_data_found).equals(lastToast()));
        bus.add("positions", positions);
        // The latitude keeps its initial 0.0, so nothing was taken from the empty feed.
        assertEquals(0.0, (double) kept(map, "mLatitude"), 0);

        JsonObject profile = server.account(UN, PWD).getAsJsonObject("profile");
        // An empty busNo means the student has no vehicle; the value is put back afterwards.
        profile.addProperty("busNo", "");
        fetchPositions(map);
        waitFor(() -> "No vehicle is assigned to you".equals(lastToast()));
        profile.addProperty("busNo", "BUS-01");
    }

    @Test
    public void transportAttendanceOpensItsMap() throws Exception {
        TPT_AttendanceActivity att = openModule(UN, PWD, "stuTptAtt", TPT_AttendanceActivity.class);
        // Only checks that the screen hosts a map fragment.
        assertNotNull(att.getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Test
    public void inventoryListsTheItemsSoldToTheStudent() throws Exception {
        StuInventorySaleActivity sale = openModule(UN, PWD, "stuInv", StuInventorySaleActivity.class);
        RecyclerView list = sale.findViewById(R.id.rv_sale_items);
        waitFor(() -> count(list) == 3);
        // Measuring and laying out the list in 1080 by 4000 pixels makes it create and bind its
        // rows, so getChildAt(1) is the second row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View notebooks = list.getChildAt(1);
        assertEquals("2", text(notebooks, R.id.tv_count));
        assertEquals("Notebook (200 pages)", text(notebooks, R.id.tv_ItemName));
        assertEquals("6", text(notebooks, R.id.tv_Quantity));
        assertEquals("270", text(notebooks, R.id.tv_TotalPrice));

        // withEmptyTable restores the items in a finally block, so the table is refilled even if
        // an assertion fails inside.
        withEmptyTable("saleItems", () -> {
            StuInventorySaleActivity none = openModule(UN, PWD, "stuInv", StuInventorySaleActivity.class);
            // With no items the screen sets a background on ll_parent and never gives the list an
            // adapter.
            waitFor(() -> none.findViewById(R.id.ll_parent).getBackground() != null);
            assertNull(((RecyclerView) none.findViewById(R.id.rv_sale_items)).getAdapter());
        });
    }

    /**
     * Requires both the exact toast count and the refusal text, so each screen must add one toast
     * of its own.
     */
    static void refused(int toasts) {
        waitFor(() -> ShadowToast.shownToastCount() == toasts && "Invalid username or password".equals(lastToast()));
    }

    @Test
    public void aRefusedLoginIsShownByEachScreen() throws Exception {
        // The four intents are captured first, because the dashboard itself needs the valid
        // password.
        DashboardActivity dashboard = dashboard(UN, PWD);
        Intent groups = tapIcon(dashboard, "stuGrpCom");
        Intent broadcasts = tapIcon(dashboard, "stuClsBrd");
        Intent sale = tapIcon(dashboard, "stuInv");
        Intent track = tapIcon(dashboard, "stuTrack");
        // Changing the stored password makes every request these screens send next get refused.
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("Password", "wrong").apply();
        int toasts = ShadowToast.shownToastCount();
        start(GroupCommunicationActivity.class, groups);
        refused(toasts + 1);
        start(ClassBrodcastsActivity.class, broadcasts);
        refused(toasts + 2);
        start(StuInventorySaleActivity.class, sale);
        refused(toasts + 3);
        // The map screen only asks for positions when fetchPositions is called, so that call comes
        // right after starting it.
        fetchPositions(start(GoogleMapsActivity.class, track));
        refused(toasts + 4);
    }
}
