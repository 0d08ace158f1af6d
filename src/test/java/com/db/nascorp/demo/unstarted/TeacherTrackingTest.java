package com.db.nascorp.demo.unstarted;

import static org.junit.Assert.assertEquals;

import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;

/** tchTrack: the map never becomes ready under Robolectric, so the test makes the fetch its timer would make. */
public class TeacherTrackingTest extends ErpTest {

    @Test
    public void teacherSeesTheBusOfHisRouteMoveAndIsToldWhenHeHasNone() throws Exception {
        GoogleMapsActivity map = openModule("teacher1", "teacher123", "tchTrack", GoogleMapsActivity.class);
        fetchPositions(map);
        waitFor(() -> {
            try {
                // mLatitude stays at the double default 0 until a fetch fills it. kept throws
                // checked exceptions, which are rethrown as AssertionError so the test fails.
                return (double) kept(map, "mLatitude") != 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("GPS-0001", kept(map, "vehicleId"));
        assertEquals(10000L, kept(map, "mRefreshRate"));
        assertEquals(28.5402, (double) kept(map, "mLatitude"), 1e-9);
        assertEquals(77.3855, (double) kept(map, "mLongitude"), 1e-9);

        // the bus reports a new position: the next fetch shows it
        JsonObject pos = new JsonObject();
        // Adds a newer position to vehicle 1. The next fetch must report it, 28.55/77.37, in place
        // of the first one.
        pos.addProperty("lat", "28.5500");
        pos.addProperty("lng", "77.3700");
        ((JsonArray) server.find("vehicles", "id", 1).get("positions")).add(pos);
        fetchPositions(map);
        waitFor(() -> {
            try {
                // Exact equality holds because the string "28.5500" parses to the same double as
                // the literal 28.55.
                return (double) kept(map, "mLatitude") == 28.55;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(77.37, (double) kept(map, "mLongitude"), 1e-9);

        // no bus on his profile: the gateway's reason is shown
        server.account("teacher1", "teacher123").getAsJsonObject("profile").remove("busNo");
        fetchPositions(map);
        waitFor(() -> "No vehicle is assigned to you".equals(lastToast()));
    }
}
