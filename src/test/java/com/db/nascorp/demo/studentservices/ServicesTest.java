package com.db.nascorp.demo.studentservices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.ErpTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Helpers of the student-services tests: a list row as the screen binds it, and records of the stand-in's store. */
abstract class ServicesTest extends ErpTest {

    static final String UN = "student1";
    static final String PWD = "student123";

    /**
     * -1 for a missing list or one without an adapter, so a wait for any count, even 0, cannot
     * pass before the list is bound.
     */
    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The record of a table whose field has this number. */
    static JsonObject record(String table, String field, int value) {
        // Returns the first record whose field equals the value, or null if none matches.
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsInt() == value) return o;
        }
        return null;
    }

    interface Body {
        void run() throws Exception;
    }

    /** Runs the body with the table of the stand-in's store emptied, then puts its records back. */
    static void withEmptyTable(String table, Body body) throws Exception {
        JsonArray t = server.table(table);
        // The deep copy means the restored records are copies. Objects fetched from the table
        // before the call are no longer the live ones.
        JsonArray kept = t.deepCopy();
        while (t.size() > 0) t.remove(0);
        // Restored in finally, so a failing body still leaves the table filled for later tests.
        try {
            body.run();
        } finally {
            t.addAll(kept);
        }
    }
}
