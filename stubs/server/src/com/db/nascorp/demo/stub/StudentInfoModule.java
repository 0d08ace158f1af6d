// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// what the school shares with the student (profile, attendance, homework, circulars, remarks, calendar, downloads, results, announcements, gallery, newsletters, documents, timetable, policies).
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class StudentInfoModule {

    private static final String NO_STUDENT = "No such student";

    private StudentInfoModule() {
    }

    static void register(ErpServer s) {
        // ---- profile photo change request (kept in profileImageRequests: statusId 1 pending) ----
        s.on("stuGetProImgChangeReq", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject req = pendingImgReq(s, st.get("sid").getAsInt());
            if (req == null) return err("No pending request");
            JsonObject ex = new JsonObject();
            ex.add("imgUrl", req.get("newImg"));
            ex.add("date", req.get("date"));
            JsonObject d = new JsonObject();
            d.add("existingReq", ex);
            return ok(d);
        });
        s.on("stuAddProImgChangeReq", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject file = file(p.get("image"));
            if (file == null) return err("No image given");
            int sid = st.get("sid").getAsInt();
            if (pendingImgReq(s, sid) != null) return err("A request is already waiting for approval");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("profileImageRequests", "id"));
            r.addProperty("sid", sid);
            r.addProperty("date", today("dd-MM-yyyy"));
            r.add("oldImg", st.has("img") ? st.get("img") : a.getAsJsonObject("profile").get("img"));
            r.add("newImg", file.get("servingUrl"));
            r.addProperty("statusId", 1);
            s.table("profileImageRequests").add(r);
            return ok("Request saved");
        });
        s.on("stuDelProImgChangeReq", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject req = pendingImgReq(s, st.get("sid").getAsInt());
            if (req == null) return err("No pending request");
            s.table("profileImageRequests").remove(req);
            return ok("Deleted");
        });

        // ---- attendance ----
        s.on("stuAttendance", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            int[] n = new int[5];
            JsonArray dateWise = new JsonArray();
            for (JsonObject r : rows(s, "attendance", st.get("sid").getAsInt())) {
                int ca = intOf(r.get("ca"));
                if (ca >= 1 && ca <= 4) n[ca]++;
                n[0]++;
                JsonObject o = new JsonObject();
                o.add("date", r.get("date"));
                o.add("ca", r.get("ca"));
                dateWise.add(o);
            }
            JsonObject total = new JsonObject();
            total.addProperty("present", String.valueOf(n[1]));
            total.addProperty("absent", String.valueOf(n[2]));
            total.addProperty("leave", String.valueOf(n[3]));
            total.addProperty("percentage", n[0] == 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", (n[1] + n[4] / 2.0) * 100 / n[0]));
            JsonObject d = new JsonObject();
            d.add("total", total);
            d.add("dateWise", dateWise);
            return ok(d);
        });
        s.on("stuGetPeriodWiseAtt", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            String day = p.get("date") == null || p.get("date").isEmpty() ? today("yyyy-MM-dd") : reformat(p.get("date"), "d-M-yyyy", "yyyy-MM-dd");
            if (day == null) return err("Invalid date");
            JsonArray dates = new JsonArray();
            JsonArray details = new JsonArray();
            for (JsonObject r : rows(s, "attendance", st.get("sid").getAsInt())) {
                JsonArray periods = r.has("periods") ? r.getAsJsonArray("periods") : new JsonArray();
                if (periods.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.add("date", r.get("date"));
                dates.add(o);
                if (day.equals(r.get("date").getAsString())) details.addAll(periods.deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("dates", dates);
            d.add("attDetails", details);
            return ok(d);
        });

        // ---- homework ----
        s.on("stuAssignments", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            int sec = st.get("sectionId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("homework")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("sectionId").getAsInt() != sec) continue;
                JsonObject o = h.deepCopy();
                o.remove("sectionId");
                o.addProperty("id", String.valueOf(h.get("id").getAsInt()));
                putClassSection(s, o, sec);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("informatives", list);
            return ok(d);
        });
        s.on("addStuAssignments", (a, p) -> {
            Map<String, String> q = new java.util.HashMap<>(p);
            if (p.containsKey("sId")) q.put("sid", p.get("sId"));
            JsonObject st = student(s, a, q);
            if (st == null) return err(NO_STUDENT);
            JsonObject h = s.find("homework", "id", num(p, "assignmentId", 0));
            if (h == null || h.get("sectionId").getAsInt() != st.get("sectionId").getAsInt()) return err("No such homework");
            String answer = p.get("answer") == null ? "" : p.get("answer").trim();
            JsonObject file = file(p.get("attachment"));
            if (answer.isEmpty() && file == null) return err("Write an answer or attach a file");
            int sid = st.get("sid").getAsInt();
            JsonObject sub = null;
            for (JsonElement e : s.table("homeworkSubmissions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("sid").getAsInt() == sid && o.get("assignmentId").getAsInt() == h.get("id").getAsInt()) sub = o;
            }
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("id", s.nextId("homeworkSubmissions", "id"));
                sub.addProperty("assignmentId", h.get("id").getAsInt());
                sub.addProperty("sid", sid);
                s.table("homeworkSubmissions").add(sub);
            }
            sub.addProperty("answer", answer);
            sub.add("attachment", file == null ? JsonNull.INSTANCE : file);
            sub.addProperty("statusId", 1);
            sub.addProperty("date", today("dd-MM-yyyy"));
            return ok("Submitted");
        });

        // ---- circulars, remarks, calendar, downloads ----
        s.on("stuCirculars", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonArray list = forSection(s, "circulars", st, c -> {
                JsonObject o = pick(c, "title", "description", "date", "circular_no", "attachment");
                o.addProperty("id", String.valueOf(c.get("id").getAsInt()));
                return o;
            });
            return ok(newestFirst(list, "yyyy-MM-dd"));
        });
        s.on("stuUpdCircularRead", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject c = s.find("circulars", "id", num(p, "circularId", 0));
            if (c == null || !inSection(c, st.get("sectionId").getAsInt())) return err("No such circular");
            markRead(c, st.get("sid").getAsInt());
            return ok("OK");
        });
        s.on("stuRemarks", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonArray list = new JsonArray();
            for (JsonObject r : rows(s, "remarks", st.get("sid").getAsInt())) {
                JsonObject o = pick(r, "date", "type", "category", "givenBy", "remarks", "attachment");
                o.add("studentName", st.get("name"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("remarks", newestFirst(list, "yyyy-MM-dd"));
            return ok(d);
        });
        s.on("stuCalendar", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject d = new JsonObject();
            d.add("events", forSection(s, "calendar", st, c -> pick(c, "date", "name", "type", "description", "holiday")));
            return ok(d);
        });
        s.on("stuDownloads", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            return ok(forSection(s, "downloads", st, c -> pick(c, "title", "description", "date", "attachment")));
        });

        // ---- results ----
        s.on("stuResult", (a, p) -> {
            JsonObject st = null;
            for (JsonElement e : s.table("students")) {
                if (e.getAsJsonObject().get("pid").getAsInt() == num(p, "pid", 0)) st = e.getAsJsonObject();
            }
            if (st == null || !mayRead(a, st)) return err(NO_STUDENT);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("results")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("pid").getAsInt() == st.get("pid").getAsInt()) list.add(pick(r, "section", "session", "rollNo", "reports"));
            }
            return ok(list);
        });

        // ---- announcements ----
        s.on("stuAnnouncements", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonArray list = new JsonArray();
            for (JsonElement e : forSection(s, "announcements", st, c -> c)) {
                JsonObject c = e.getAsJsonObject();
                String f = c.has("for") ? c.get("for").getAsString() : "all";
                if (f.equals("all") || f.equals("students")) list.add(pick(c, "id", "title", "desc", "date"));
            }
            return ok(newestFirst(list, "dd-MMM-yyyy"));
        });
        s.on("stuUpdAncRead", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject c = s.find("announcements", "id", num(p, "ancId", 0));
            if (c == null || !inSection(c, st.get("sectionId").getAsInt())) return err("No such announcement");
            markRead(c, st.get("sid").getAsInt());
            return ok("OK");
        });

        // ---- image gallery, newsletters ----
        s.on("stuImgGallery", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject d = new JsonObject();
            d.add("gallery", forSection(s, "gallery", st, c -> pick(c, "name", "url", "images")));
            return ok(d);
        });
        s.on("stuNewsLetters", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject[] cs = AccountModule.section(s, st.get("sectionId").getAsInt());
            int cls = cs == null ? 0 : cs[0].get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("newsletters")) {
                JsonObject n = e.getAsJsonObject();
                if (intOf(n.get("allCls")) == 1 || AccountModule.ints(n.getAsJsonArray("classes")).contains(cls)) {
                    list.add(pick(n, "date", "title", "desc", "attachment"));
                }
            }
            return ok(newestFirst(list, "dd-MM-yyyy"));
        });

        // ---- my documents ----
        s.on("getStudentDocuments", (a, p) -> {
            JsonObject st = student(s, a, Map.of());
            if (st == null) return err(NO_STUDENT);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("docTypes")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = pick(t, "id", "name", "stu_add");
                JsonObject doc = studentDoc(s, st.get("sid").getAsInt(), t.get("id").getAsInt());
                o.add("attachment", doc == null ? JsonNull.INSTANCE : doc.get("attachment"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return ok(d);
        });
        s.on("addStudDocument", (a, p) -> {
            JsonObject st = student(s, a, Map.of());
            if (st == null) return err(NO_STUDENT);
            JsonObject t = s.find("docTypes", "id", num(p, "docId", 0));
            if (t == null) return err("No such document");
            if (!t.get("stu_add").getAsBoolean()) return err("The school adds this document");
            JsonObject file = file(p.get("attachment"));
            if (file == null) return err("No file attached");
            int sid = st.get("sid").getAsInt();
            JsonObject doc = studentDoc(s, sid, t.get("id").getAsInt());
            if (doc == null) {
                doc = new JsonObject();
                doc.addProperty("sid", sid);
                doc.addProperty("docId", t.get("id").getAsInt());
                s.table("studentDocs").add(doc);
            }
            doc.add("attachment", file);
            return ok("Saved");
        });

        // ---- timetable and online classes ----
        s.on("stuGetTimetableDetails", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject d = new JsonObject();
            d.add("periods", new JsonArray());
            d.add("days", new JsonArray());
            int sec = st.get("sectionId").getAsInt();
            JsonObject[] cs = AccountModule.section(s, sec);
            for (JsonElement e : s.table("timetable")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("sectionId").getAsInt() != sec) continue;
                d.add("periods", t.getAsJsonArray("periods").deepCopy());
                JsonArray days = t.getAsJsonArray("days").deepCopy();
                for (JsonElement day : days) {
                    for (JsonElement per : day.getAsJsonObject().getAsJsonArray("periods")) {
                        if (cs != null) per.getAsJsonObject().addProperty("secName", cs[0].get("name").getAsString() + " - " + cs[1].get("name").getAsString());
                    }
                }
                d.add("days", days);
            }
            return ok(d);
        });
        s.on("stuGetOnlineSchedules", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            String day = p.get("date") == null || p.get("date").isEmpty() ? today("dd-MM-yyyy") : reformat(p.get("date"), "d-M-yyyy", "dd-MM-yyyy");
            if (day == null) return err("Invalid date");
            int sec = st.get("sectionId").getAsInt();
            JsonArray periods = new JsonArray();
            for (JsonElement e : s.table("onlineClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("sectionId").getAsInt() != sec || !day.equals(c.get("date").getAsString())) continue;
                JsonObject o = pick(c, "id", "period", "subject", "startsOn", "ends_on", "meetLink", "topic", "studyMaterial", "tchAid", "activity");
                putClassSection(s, o, sec);
                periods.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("date", day);
            d.add("periods", periods);
            return ok(d);
        });
        s.on("updSchAttStatus", (a, p) -> {
            if (!a.get("type").getAsString().equalsIgnoreCase("student")) return ok("OK"); // staff joining: nothing to record
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            JsonObject c = s.find("onlineClasses", "id", num(p, "schId", 0));
            if (c == null || c.get("sectionId").getAsInt() != st.get("sectionId").getAsInt()) return err("No such class");
            if (!c.has("joined")) c.add("joined", new JsonArray());
            if (!AccountModule.ints(c.getAsJsonArray("joined")).contains(st.get("sid").getAsInt())) {
                c.getAsJsonArray("joined").add(st.get("sid").getAsInt());
            }
            return ok("OK");
        });

        // ---- organization policies ----
        s.on("getStuPolicies", (a, p) -> {
            JsonObject st = student(s, a, p);
            if (st == null) return err(NO_STUDENT);
            return policies(s, "students");
        });
    }

    /** The school's policies for "students" or "employees" (and those "for" all), with the types they fall in. */
    static JsonObject policies(ErpServer s, String forWhom) {
        JsonArray list = new JsonArray();
        JsonArray types = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : s.table("policies")) {
            JsonObject c = e.getAsJsonObject();
            String f = c.has("for") ? c.get("for").getAsString() : "all";
            if (!f.equals("all") && !f.equals(forWhom)) continue;
            list.add(pick(c, "title", "description", "typeName", "attachment"));
            String type = c.get("typeName").getAsString();
            if (!seen.contains(type)) {
                seen.add(type);
                JsonObject t = new JsonObject();
                t.addProperty("name", type);
                types.add(t);
            }
        }
        JsonObject d = new JsonObject();
        d.add("PoliciesType", types);
        d.add("policies", list);
        return ok(d);
    }

    // ---- helpers ----

    /** The student the call is about: the signed-in student, or for an admin the student of the sid sent; null when neither. */
    private static JsonObject student(ErpServer s, JsonObject a, Map<String, String> p) {
        JsonObject prof = a.getAsJsonObject("profile");
        int own = a.has("sectionId") && prof.has("sid") ? prof.get("sid").getAsInt() : 0;
        int sid = num(p, "sid", own);
        boolean admin = a.get("type").getAsString().equalsIgnoreCase("admin");
        if (sid == 0 || (!admin && sid != own)) return null;
        JsonObject st = s.find("students", "sid", sid);
        if (st != null) return st;
        if (sid != own) return null;
        st = new JsonObject();
        st.addProperty("sid", own);
        st.add("pid", prof.get("pid"));
        st.add("sectionId", a.get("sectionId"));
        st.add("name", prof.get("name"));
        st.add("img", prof.get("img"));
        return st;
    }

    private static boolean mayRead(JsonObject a, JsonObject st) {
        if (a.get("type").getAsString().equalsIgnoreCase("admin")) return true;
        JsonObject prof = a.getAsJsonObject("profile");
        return a.has("sectionId") && prof.has("sid") && prof.get("sid").getAsInt() == st.get("sid").getAsInt();
    }

    /** The records of a table that belong to a student (field sid). */
    private static List<JsonObject> rows(ErpServer s, String table, int sid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sid").getAsInt() == sid) l.add(o);
        }
        return l;
    }

    /** A record meant for a section: sectionIds empty (whole school) or holding it. */
    private static boolean inSection(JsonObject o, int sec) {
        JsonArray ids = o.has("sectionIds") ? o.getAsJsonArray("sectionIds") : null;
        return ids == null || ids.size() == 0 || AccountModule.ints(ids).contains(sec);
    }

    private static JsonArray forSection(ErpServer s, String table, JsonObject st, Function<JsonObject, JsonObject> shape) {
        JsonArray out = new JsonArray();
        int sec = st.get("sectionId").getAsInt();
        for (JsonElement e : s.table(table)) {
            if (inSection(e.getAsJsonObject(), sec)) out.add(shape.apply(e.getAsJsonObject()));
        }
        return out;
    }

    private static void markRead(JsonObject o, int sid) {
        if (!o.has("readBy")) o.add("readBy", new JsonArray());
        if (!AccountModule.ints(o.getAsJsonArray("readBy")).contains(sid)) o.getAsJsonArray("readBy").add(sid);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private static void putClassSection(ErpServer s, JsonObject o, int sec) {
        JsonObject[] cs = AccountModule.section(s, sec);
        if (cs == null) return;
        o.add("className", cs[0].get("name"));
        o.add("section", cs[1].get("name"));
    }

    private static JsonObject pendingImgReq(ErpServer s, int sid) {
        for (JsonObject r : rows(s, "profileImageRequests", sid)) {
            if (r.get("statusId").getAsInt() == 1) return r;
        }
        return null;
    }

    private static JsonObject studentDoc(ErpServer s, int sid, int docId) {
        for (JsonObject d : rows(s, "studentDocs", sid)) {
            if (d.get("docId").getAsInt() == docId) return d;
        }
        return null;
    }

    /** An attachment the app sends as the JSON of the file object that uplFileMul answered; null when none. */
    private static JsonObject file(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonObject() || !e.getAsJsonObject().has("download_file_path")) return null;
            return e.getAsJsonObject();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static int intOf(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    private static String reformat(String date, String from, String to) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(from, Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat(to, Locale.ENGLISH).format(in.parse(date.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonArray newestFirst(JsonArray list, String pattern) {
        List<JsonObject> l = new ArrayList<>();
        list.forEach(e -> l.add(e.getAsJsonObject()));
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        l.sort((x, y) -> Long.compare(time(f, y), time(f, x)));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    private static long time(SimpleDateFormat f, JsonObject o) {
        try {
            return f.parse(o.get("date").getAsString()).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
