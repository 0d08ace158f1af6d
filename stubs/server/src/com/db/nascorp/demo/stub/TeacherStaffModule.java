// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// leaves, transport attendance, groups and broadcasts, exams, waivers, payroll, meetings, admissions, newsletters, staff remarks and lesson plans.
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class TeacherStaffModule {

    private static final String[] LEAVE_ST = {"", "Pending", "Approved", "Rejected"};
    private static final String[] SELF_ST = {"", "New", "Approved", "Rejected", "Verified", "Verification Rejected"};
    private static final String[] MEETING_ST = {"", "Scheduled", "Cancelled", "Rescheduled"};

    private TeacherStaffModule() {
    }

    static void register(ErpServer s) {
        studentLeaves(s);
        selfLeaves(s);
        transport(s);
        groupsAndBroadcasts(s);
        exams(s);
        waivers(s);
        payroll(s);
        meetings(s);
        admissions(s);
        newslettersRemarksLessons(s);
        selfAndSectionAttendance(s);
    }

    // ---- student leaves (data/leaves.json, the same records the student applies) ----

    private static void studentLeaves(ErpServer s) {
        s.on("empStuLeaves", (a, p) -> {
            JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
            for (JsonElement e : s.table("leaves")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject stu = student(s, l.get("sid").getAsInt());
                if (stu == null || !teaches(a, stu.get("sectionId").getAsInt())) continue;
                int st = leaveStatus(l);
                if (st < 1 || st > 3) continue;
                JsonObject o = new JsonObject();
                o.add("id", l.get("id"));
                o.add("img", stu.get("img"));
                o.add("studentName", stu.get("name"));
                o.add("className", stu.get("className"));
                o.add("section", stu.get("section"));
                o.add("enrollmentNo", stu.get("enrollmentNo"));
                o.add("fromDate", l.get("fromDate"));
                o.add("toDate", l.get("toDate"));
                o.add("reason", l.get("reason"));
                lists[st - 1].add(o);
            }
            JsonObject d = new JsonObject();
            d.add("pending", lists[0]);
            d.add("approved", lists[1]);
            d.add("rejected", lists[2]);
            return ok(d);
        });
        s.on("empAppRejStuLeave", (a, p) -> {
            JsonObject l = s.find("leaves", "id", num(p, "lvId", 0));
            int st = num(p, "lvStId", 0);
            if (l == null) return err("No such leave");
            if (st != 2 && st != 3) return err("Unknown status");
            JsonObject stu = student(s, l.get("sid").getAsInt());
            if (stu == null || !teaches(a, stu.get("sectionId").getAsInt())) return err("Not your student");
            l.addProperty("stId", st);
            l.addProperty("st", LEAVE_ST[st]);
            l.addProperty("rem", p.getOrDefault("rem", ""));
            l.addProperty("appRejBy", name(a));
            l.addProperty("appRejOn", today());
            if (l.has("uid")) s.notify(l.get("uid").getAsInt(), "Leave " + LEAVE_ST[st], l.get("fromDate").getAsString() + " to " + l.get("toDate").getAsString(), "stuApL");
            return ok("OK");
        });
    }

    private static int leaveStatus(JsonObject l) {
        if (l.has("stId") && !l.get("stId").isJsonNull()) return l.get("stId").getAsInt();
        String st = l.has("st") ? l.get("st").getAsString() : "Pending";
        for (int i = 1; i < LEAVE_ST.length; i++) if (LEAVE_ST[i].equalsIgnoreCase(st)) return i;
        return 1;
    }

    // ---- self leaves (data/empLeaves.json; verifier and approver from employees.json) ----

    private static void selfLeaves(ErpServer s) {
        s.on("empLeaves", (a, p) -> {
            int eid = num(p, "eid", eid(a));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("empLeaves")) {
                if (e.getAsJsonObject().get("empId").getAsInt() == eid) out.add(selfLeave(s, e.getAsJsonObject()));
            }
            return ok(out);
        });
        s.on("empOtherLeavesVerify", (a, p) -> otherLeaves(s, a, p, "verifierId"));
        s.on("empOtherLeaves", (a, p) -> otherLeaves(s, a, p, "approverId"));
        s.on("empLeaveBal", (a, p) -> {
            JsonObject emp = s.find("employees", "id", num(p, "eid", eid(a)));
            if (emp == null) return err("No such employee");
            JsonArray out = new JsonArray();
            JsonObject quota = emp.has("leaveQuota") ? emp.getAsJsonObject("leaveQuota") : new JsonObject();
            for (JsonElement t : s.doc("school").getAsJsonArray("leaveTypes")) {
                int id = t.getAsJsonObject().get("id").getAsInt();
                double left = quota.has("" + id) ? quota.get("" + id).getAsDouble() : 0;
                for (JsonElement e : s.table("empLeaves")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("empId").getAsInt() == emp.get("id").getAsInt() && l.get("lt").getAsInt() == id && l.get("stId").getAsInt() == 2) left -= days(l);
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.add("name", t.getAsJsonObject().get("name"));
                o.addProperty("balance", left == Math.floor(left) ? String.valueOf((int) left) : String.valueOf(left));
                out.add(o);
            }
            return ok(out);
        });
        s.on("empApplyLeave", (a, p) -> {
            int eid = num(p, "eid", eid(a));
            JsonObject emp = s.find("employees", "id", eid);
            if (emp == null) return err("No such employee");
            if (num(p, "lt", 0) == 0 || blank(p.get("fd")) || blank(p.get("td")) || blank(p.get("rsn"))) return err("Leave type, dates and reason are required");
            if (parse(p.get("td")).before(parse(p.get("fd")))) return err("Upto date is before from date");
            JsonObject l = new JsonObject();
            l.addProperty("id", s.nextId("empLeaves", "id"));
            l.addProperty("empId", eid);
            l.addProperty("lt", num(p, "lt", 0));
            l.addProperty("fd", p.get("fd"));
            l.addProperty("fdt", num(p, "fdt", 1));
            l.addProperty("td", p.get("td"));
            l.addProperty("tdt", num(p, "tdt", 1));
            l.addProperty("rsn", p.get("rsn"));
            l.addProperty("desc", p.getOrDefault("desc", ""));
            l.addProperty("attachment", p.getOrDefault("attachment", ""));
            l.addProperty("stId", 1);
            l.addProperty("appliedOn", today());
            s.table("empLeaves").add(l);
            notifyEmp(s, emp.has("verifierId") ? emp.get("verifierId").getAsInt() : 0, "Leave request", emp.get("name").getAsString() + " applied for leave", "LeaveReq");
            return ok("OK");
        });
        s.on("empDelLeaveReq", (a, p) -> {
            JsonObject l = s.find("empLeaves", "id", num(p, "lid", 0));
            if (l == null || l.get("empId").getAsInt() != eid(a)) return err("No such leave");
            if (l.get("stId").getAsInt() != 1) return err("Only a new leave can be deleted");
            s.table("empLeaves").remove(l);
            return ok("OK");
        });
        s.on("empVerifyLeave", (a, p) -> decideLeave(s, a, p, "verifierId", 4, 5));
        s.on("empAppRejLeave", (a, p) -> decideLeave(s, a, p, "approverId", 2, 3));
    }

    private static JsonObject otherLeaves(ErpServer s, JsonObject a, Map<String, String> p, String role) {
        int eid = num(p, "eid", eid(a));
        int st = num(p, "stId", 0);
        int dept = num(p, "dId", 0);
        String fts = p.getOrDefault("fts", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("empLeaves")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject emp = s.find("employees", "id", l.get("empId").getAsInt());
            if (emp == null || !emp.has(role) || emp.get(role).getAsInt() != eid) continue;
            if (st != 0 && l.get("stId").getAsInt() != st) continue;
            if (dept != 0 && emp.get("deptId").getAsInt() != dept) continue;
            if (!blank(fts) && !fts.equals("null") && !emp.get("name").getAsString().toLowerCase().contains(fts.toLowerCase())) continue;
            out.add(selfLeave(s, l));
        }
        return ok(out);
    }

    private static JsonObject decideLeave(ErpServer s, JsonObject a, Map<String, String> p, String role, int yes, int no) {
        JsonObject l = s.find("empLeaves", "id", num(p, "lid", 0));
        if (l == null) return err("No such leave");
        JsonObject emp = s.find("employees", "id", l.get("empId").getAsInt());
        if (!emp.has(role) || emp.get(role).getAsInt() != eid(a)) return err("You cannot decide this leave");
        int st = num(p, "stId", 0);
        if (st != yes && st != no) return err("Unknown status");
        l.addProperty("stId", st);
        l.addProperty("rem", p.getOrDefault("rem", ""));
        l.addProperty("appRejBy", name(a));
        l.addProperty("appRejOn", today());
        notifyEmp(s, emp.get("id").getAsInt(), "Leave " + SELF_ST[st], l.get("fd").getAsString() + " to " + l.get("td").getAsString(), "LeaveReq");
        if (st == 4 && emp.has("approverId")) notifyEmp(s, emp.get("approverId").getAsInt(), "Leave request", emp.get("name").getAsString() + " applied for leave", "LeaveReq");
        return ok("OK");
    }

    private static JsonObject selfLeave(ErpServer s, JsonObject l) {
        JsonObject emp = s.find("employees", "id", l.get("empId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", l.get("id"));
        o.addProperty("empId", l.get("empId").getAsString());
        o.add("emp", emp == null ? null : emp.get("name"));
        o.addProperty("url", "");
        o.addProperty("type", nameOf(s.doc("school").getAsJsonArray("leaveTypes"), l.get("lt").getAsInt()));
        o.add("from", l.get("fd"));
        o.addProperty("fromType", nameOf(s.doc("school").getAsJsonArray("leaveDayTypes"), l.get("fdt").getAsInt()));
        o.add("to", l.get("td"));
        o.addProperty("toType", nameOf(s.doc("school").getAsJsonArray("leaveDayTypes"), l.get("tdt").getAsInt()));
        o.add("rsn", l.get("rsn"));
        o.add("desc", l.get("desc"));
        int st = l.get("stId").getAsInt();
        o.addProperty("stId", st);
        o.addProperty("status", SELF_ST[st]);
        o.add("appliedOn", l.get("appliedOn"));
        o.add("appRejBy", l.get("appRejBy"));
        o.add("appRejOn", l.get("appRejOn"));
        o.add("attachment", s.attachment(l.get("attachment")));
        return o;
    }

    private static double days(JsonObject l) {
        double d = (parse(l.get("td").getAsString()).getTime() - parse(l.get("fd").getAsString()).getTime()) / 86400000L + 1;
        if (l.get("fdt").getAsInt() != 1) d -= 0.5;
        if (l.get("tdt").getAsInt() != 1 && !l.get("td").getAsString().equals(l.get("fd").getAsString())) d -= 0.5;
        return d;
    }

    // ---- transport attendance (data/transport.json: routes with their incharge and students) ----

    private static void transport(ErpServer s) {
        s.on("empRouteVehicles", (a, p) -> {
            String date = p.get("date");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("tptRoutes")) {
                JsonObject r = e.getAsJsonObject();
                if (!"admin".equalsIgnoreCase(a.get("type").getAsString()) && r.get("inchargeId").getAsInt() != eid(a)) continue;
                int picked = 0, dropped = 0;
                for (JsonObject at : tptDay(s, r, date)) {
                    if (at.get("pickStatusId").getAsInt() == 1) picked++;
                    if (at.get("dropStatusId").getAsInt() == 1) dropped++;
                }
                JsonObject o = new JsonObject();
                o.add("attId", r.get("id"));
                o.addProperty("picked", String.valueOf(picked));
                o.addProperty("dropped", String.valueOf(dropped));
                o.add("route_id", idName(r.get("id"), r.get("name")));
                o.add("vehicle_id", idName(r.get("vehicleId"), r.get("vehicle")));
                out.add(o);
            }
            return ok(out);
        });
        s.on("stuTptAttDetails", (a, p) -> {
            JsonObject r = s.find("tptRoutes", "id", num(p, "rid", 0));
            if (r == null || r.get("vehicleId").getAsInt() != num(p, "vid", 0)) return err("No such route and vehicle");
            int stop = num(p, "stopId", 0);
            List<JsonObject> day = tptDay(s, r, p.get("date"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("students")) {
                JsonObject rs = e.getAsJsonObject();
                if (stop != 0 && rs.get("pickStopId").getAsInt() != stop && rs.get("dropStopId").getAsInt() != stop) continue;
                JsonObject stu = student(s, rs.get("sid").getAsInt());
                if (stu == null) continue;
                JsonObject at = null;
                for (JsonObject x : day) if (x.get("sid").getAsInt() == rs.get("sid").getAsInt()) at = x;
                if (at == null) {
                    at = new JsonObject();
                    at.addProperty("id", s.nextId("tptAttendance", "id"));
                    at.add("sid", rs.get("sid"));
                    at.add("routeId", r.get("id"));
                    at.addProperty("date", p.get("date"));
                    at.addProperty("pickStatusId", 0);
                    at.addProperty("dropStatusId", 0);
                    s.table("tptAttendance").add(at);
                }
                JsonObject o = new JsonObject();
                o.addProperty("studentSelect", false);
                o.addProperty("show", true);
                o.add("id", at.get("id"));
                o.add("remarks", at.get("remarks"));
                o.add("pick_stop_id", stopOf(r, rs.get("pickStopId").getAsInt()));
                o.add("drop_stop_id", stopOf(r, rs.get("dropStopId").getAsInt()));
                JsonObject sid = new JsonObject();
                sid.add("id", rs.get("sid"));
                sid.add("class_id", idName(stu.get("classId"), stu.get("className")));
                sid.add("section_id", idName(stu.get("sectionId"), stu.get("section")));
                JsonObject prof = new JsonObject();
                prof.add("name", stu.get("name"));
                prof.add("enrollment_no", stu.get("enrollmentNo"));
                JsonObject img = new JsonObject();
                img.add("servingUrl", stu.get("img"));
                prof.add("image", stu.get("img").isJsonNull() ? null : img);
                sid.add("profile_id", prof);
                o.add("student_id", sid);
                o.add("pick_status_id", tptStatus(s, at.get("pickStatusId").getAsInt()));
                o.add("drop_status_id", tptStatus(s, at.get("dropStatusId").getAsInt()));
                list.add(o);
            }
            JsonObject record = new JsonObject();
            record.add("list", list);
            JsonObject d = new JsonObject();
            d.add("pickStatuses", s.doc("transport").get("statuses").deepCopy());
            d.add("dropStatuses", s.doc("transport").get("statuses").deepCopy());
            d.add("stops", r.get("stops").deepCopy());
            d.add("record", record);
            return ok(d);
        });
        s.on("updStuTptAttData", (a, p) -> {
            JsonObject rec = JsonParser.parseString(p.getOrDefault("record", "{}")).getAsJsonObject();
            int saved = 0;
            for (JsonElement e : rec.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject at = o.has("id") && !o.get("id").isJsonNull() ? s.find("tptAttendance", "id", o.get("id").getAsInt()) : null;
                if (at == null) return err("The attendance of this day was not opened");
                JsonObject route = s.find("tptRoutes", "id", at.get("routeId").getAsInt());
                if (!"admin".equalsIgnoreCase(a.get("type").getAsString()) && route.get("inchargeId").getAsInt() != eid(a)) return err("Not your route");
                at.addProperty("pickStatusId", statusId(o, "pick_status_id"));
                at.addProperty("dropStatusId", statusId(o, "drop_status_id"));
                at.add("remarks", o.get("remarks"));
                saved++;
            }
            return saved > 0 ? ok("OK") : err("No student to save");
        });
    }

    private static int statusId(JsonObject row, String key) {
        JsonElement st = row.get(key);
        return st != null && st.isJsonObject() && st.getAsJsonObject().has("id") && !st.getAsJsonObject().get("id").isJsonNull() ? st.getAsJsonObject().get("id").getAsInt() : 0;
    }

    private static List<JsonObject> tptDay(ErpServer s, JsonObject route, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("tptAttendance")) {
            JsonObject at = e.getAsJsonObject();
            if (at.get("routeId").getAsInt() == route.get("id").getAsInt() && sameDay(at.get("date").getAsString(), date)) out.add(at);
        }
        return out;
    }

    private static JsonElement stopOf(JsonObject route, int stopId) {
        for (JsonElement e : route.getAsJsonArray("stops")) if (e.getAsJsonObject().get("id").getAsInt() == stopId) return e.deepCopy();
        return null;
    }

    private static JsonElement tptStatus(ErpServer s, int id) {
        for (JsonElement e : s.doc("transport").getAsJsonArray("statuses")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.deepCopy();
        return null;
    }

    // ---- group communication and class broadcasts (data/groups.json, groupMessages.json, broadcasts.json) ----

    private static void groupsAndBroadcasts(ErpServer s) {
        s.on("empCommGroups", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("commGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (AccountModule.ints(g.getAsJsonArray("eids")).contains(eid(a))) out.add(group(g));
            }
            return ok(out);
        });
        s.on("empCommGroupMsg", (a, p) -> {
            JsonObject g = s.find("commGroups", "groupId", num(p, "groupId", 0));
            if (g == null || !member(a, g)) return err("No such group");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("groupMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("groupId").getAsInt() != g.get("groupId").getAsInt()) continue;
                JsonObject o = m.deepCopy();
                o.remove("readBy");
                o.add("attachment", s.attachment(m.get("attachment")));
                o.addProperty("status", m.getAsJsonArray("readBy").size() + " read");
                out.add(o);
            }
            return ok(out);
        });
        s.on("empCommGroupCompose", (a, p) -> {
            JsonObject g = s.find("commGroups", "groupId", num(p, "groupId", 0));
            if (g == null || !member(a, g)) return err("No such group");
            if (blank(p.get("title")) || blank(p.get("desc"))) return err("Title and message are required");
            JsonObject m = new JsonObject();
            m.addProperty("comId", s.nextId("groupMessages", "comId"));
            m.add("groupId", g.get("groupId"));
            m.addProperty("title", p.get("title"));
            m.addProperty("desc", p.get("desc"));
            m.addProperty("sms", "1".equals(p.get("sms")) ? "Yes" : "No");
            m.addProperty("date", today());
            m.addProperty("createdBy", name(a));
            m.add("attachment", s.attachment(new com.google.gson.JsonPrimitive(p.getOrDefault("attachment", ""))));
            m.add("readBy", new JsonArray());
            s.table("groupMessages").add(m);
            for (int sid : AccountModule.ints(g.getAsJsonArray("sids"))) {
                JsonObject stu = student(s, sid);
                if (stu != null && stu.has("uid")) s.notify(stu.get("uid").getAsInt(), p.get("title"), p.get("desc"), "stuGrpCom");
            }
            return ok("OK");
        });
        s.on("empGetClsBrdSections", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.table("classes")) {
                for (JsonElement sec : c.getAsJsonObject().getAsJsonArray("sections")) {
                    int id = sec.getAsJsonObject().get("id").getAsInt();
                    if (teaches(a, id)) out.add(idName(sec.getAsJsonObject().get("id"), new com.google.gson.JsonPrimitive(
                            c.getAsJsonObject().get("name").getAsString() + " - " + sec.getAsJsonObject().get("name").getAsString())));
                }
            }
            return ok(out);
        });
        s.on("empGetClsBrdMsg", (a, p) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.table("classBroadcasts")) {
                JsonObject b = e.getAsJsonObject();
                if (b.has("eid") ? b.get("eid").getAsInt() == eid(a) : name(a).equals(b.get("createdBy").getAsString())) mine.add(b);
            }
            return AdminModule.broadcasts(s, p, mine);
        });
        s.on("empAddClsBrdMessage", (a, p) -> {
            List<Integer> secs = ints(p.get("sections"));
            if (blank(p.get("title")) || blank(p.get("desc")) || secs.isEmpty()) return err("Title, message and sections are required");
            JsonArray sa = new JsonArray();
            for (int sec : secs) {
                if (!teaches(a, sec)) return err("Not your section");
                sa.add(sec);
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", s.nextId("classBroadcasts", "id"));
            b.addProperty("eid", eid(a));
            b.addProperty("title", p.get("title"));
            b.addProperty("desc", p.get("desc"));
            b.addProperty("date", today());
            b.addProperty("createdBy", name(a));
            b.add("sectionIds", sa);
            b.add("attachment", s.attachment(new com.google.gson.JsonPrimitive(p.getOrDefault("attachment", ""))));
            b.add("readBy", new JsonArray());
            s.table("classBroadcasts").add(b);
            for (JsonObject stu : students(s)) {
                if (secs.contains(stu.get("sectionId").getAsInt()) && stu.has("uid")) s.notify(stu.get("uid").getAsInt(), p.get("title"), p.get("desc"), "stuClsBrd");
            }
            return ok("OK");
        });
    }

    private static JsonObject group(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("groupId", g.get("groupId"));
        o.add("name", g.get("name"));
        o.add("desc", g.get("desc"));
        o.add("image", g.get("image"));
        return o;
    }

    // ---- exams (data/exams.json: terms and activities per class and subject; results kept in examResults) ----

    private static void exams(ErpServer s) {
        s.on("getEmpExmClasses", (a, p) -> {
            int cls = num(p, "clsId", 0);
            JsonArray classes = new JsonArray();
            JsonArray filter = new JsonArray();
            for (JsonElement c : s.table("classes")) {
                JsonObject cl = c.getAsJsonObject();
                JsonArray secs = new JsonArray();
                for (JsonElement sec : cl.getAsJsonArray("sections")) {
                    if (!teaches(a, sec.getAsJsonObject().get("id").getAsInt())) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", sec.getAsJsonObject().get("id"));
                    o.addProperty("full_name", cl.get("name").getAsString() + " - " + sec.getAsJsonObject().get("name").getAsString());
                    o.add("class_id", idName(cl.get("id"), cl.get("name")));
                    secs.add(o);
                }
                if (secs.size() == 0) continue;
                filter.add(idName(cl.get("id"), cl.get("name")));
                if (cls != 0 && cls != cl.get("id").getAsInt()) continue;
                JsonObject o = idName(cl.get("id"), cl.get("name"));
                o.add("sections", secs);
                classes.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("ayObj", session(s));
            JsonArray years = new JsonArray();
            years.add(session(s));
            d.add("academicYears", years);
            d.add("filterClasses", filter);
            d.add("classes", classes);
            return ok(d);
        });
        s.on("getEmpExmSubjects", (a, p) -> {
            int cls = num(p, "clsId", 0), sec = num(p, "secId", 0);
            if (!teaches(a, sec)) return err("Not your section");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("subjects")) {
                JsonObject su = e.getAsJsonObject();
                if (su.get("class_id").getAsInt() != cls || !teachesSubject(a, su.get("id").getAsInt())) continue;
                JsonObject o = idName(su.get("id"), su.get("name"));
                o.addProperty("clsId", cls);
                o.addProperty("secId", sec);
                o.addProperty("class_id", cls);
                o.addProperty("section_id", sec);
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("ayObj", session(s));
            d.add("subjects", out);
            return ok(d);
        });
        s.on("getEmpExmTerms", (a, p) -> {
            int cls = num(p, "clsId", 0), sub = num(p, "subId", 0);
            if (!teaches(a, num(p, "secId", 0))) return err("Not your section");
            JsonArray terms = new JsonArray();
            for (JsonElement t : s.doc("exams").getAsJsonArray("terms")) {
                JsonArray acts = new JsonArray();
                for (JsonElement e : s.table("examActivities")) {
                    JsonObject act = e.getAsJsonObject();
                    if (act.get("termId").getAsInt() != t.getAsJsonObject().get("id").getAsInt() || act.get("classId").getAsInt() != cls || act.get("subjectId").getAsInt() != sub) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "abbr", "mm", "oo", "date", "locked"}) o.add(k, act.get(k));
                    o.addProperty("editable", !act.get("locked").getAsBoolean());
                    acts.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("name", t.getAsJsonObject().get("name"));
                o.add("activities", acts);
                terms.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("ayObj", session(s));
            d.add("terms", terms);
            return ok(d);
        });
        s.on("getEmpExmStudents", (a, p) -> {
            JsonObject act = s.find("examActivities", "id", num(p, "actId", 0));
            if (act == null) return err("No such activity");
            JsonObject exams = s.doc("exams");
            JsonArray active = new JsonArray(), inactive = new JsonArray();
            for (JsonObject stu : students(s)) {
                JsonObject[] cs = AccountModule.section(s, stu.get("sectionId").getAsInt());
                if (cs == null || cs[0].get("id").getAsInt() != act.get("classId").getAsInt() || !teaches(a, stu.get("sectionId").getAsInt())) continue;
                JsonObject r = null;
                for (JsonElement e : s.table("examResults")) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.get("activity_id").getAsInt() == act.get("id").getAsInt() && x.get("student_id").getAsInt() == stu.get("sid").getAsInt()) r = x;
                }
                JsonObject res = new JsonObject();
                res.add("id", r == null ? null : r.get("id"));
                res.add("activity_id", act.get("id"));
                res.add("student_id", stu.get("sid"));
                res.add("marks", r == null ? null : r.get("marks"));
                res.add("grade_id", r == null || r.get("gradeId").isJsonNull() ? null : byId(exams.getAsJsonArray("grades"), r.get("gradeId").getAsInt()));
                res.add("ab_id", r == null || r.get("abId").isJsonNull() ? null : byId(exams.getAsJsonArray("abCases"), r.get("abId").getAsInt()));
                res.add("remarks", r == null ? null : r.get("remarks"));
                JsonObject o = new JsonObject();
                o.add("image", stu.get("img"));
                o.add("name", stu.get("name"));
                o.add("enrollment_no", stu.get("enrollmentNo"));
                o.add("roll_no", stu.get("rollNo"));
                o.add("result", res);
                (stu.has("active") && !stu.get("active").getAsBoolean() ? inactive : active).add(o);
            }
            JsonObject st = new JsonObject();
            st.add("active", active);
            st.add("inactive", inactive);
            JsonObject d = new JsonObject();
            d.addProperty("editable", !act.get("locked").getAsBoolean());
            d.add("ayObj", session(s));
            d.add("entryType", act.get("entryType"));
            d.add("abCases", exams.get("abCases").deepCopy());
            d.add("grades", exams.get("grades").deepCopy());
            d.add("students", st);
            return ok(d);
        });
        s.on("updEmpExmStuResult", (a, p) -> {
            JsonArray list = JsonParser.parseString(p.getOrDefault("students", "[]")).getAsJsonArray();
            int saved = 0;
            for (JsonElement e : list) {
                JsonObject res = e.getAsJsonObject().getAsJsonObject("result");
                if (res == null || !res.has("activity_id") || !res.has("student_id")) continue;
                JsonObject act = s.find("examActivities", "id", res.get("activity_id").getAsInt());
                if (act == null) return err("No such activity");
                if (act.get("locked").getAsBoolean()) return err("The activity is locked");
                String marks = res.has("marks") && !res.get("marks").isJsonNull() ? res.get("marks").getAsString() : "";
                if (!marks.isEmpty()) {
                    try {
                        double m = Double.parseDouble(marks);
                        if (m < 0 || m > act.get("mm").getAsDouble()) return err("Marks must be between 0 and " + act.get("mm").getAsString());
                    } catch (NumberFormatException x) {
                        return err("Marks must be a number");
                    }
                }
                JsonObject r = null;
                for (JsonElement x : s.table("examResults")) {
                    JsonObject o = x.getAsJsonObject();
                    if (o.get("activity_id").getAsInt() == act.get("id").getAsInt() && o.get("student_id").getAsInt() == res.get("student_id").getAsInt()) r = o;
                }
                if (r == null) {
                    r = new JsonObject();
                    r.addProperty("id", s.nextId("examResults", "id"));
                    r.add("activity_id", act.get("id"));
                    r.add("student_id", res.get("student_id"));
                    s.table("examResults").add(r);
                }
                r.addProperty("marks", marks);
                r.add("gradeId", res.has("grade_id") && res.get("grade_id").isJsonObject() ? res.getAsJsonObject("grade_id").get("id") : null);
                r.add("abId", res.has("ab_id") && res.get("ab_id").isJsonObject() ? res.getAsJsonObject("ab_id").get("id") : null);
                r.add("remarks", res.get("remarks"));
                saved++;
            }
            return saved > 0 ? ok("OK") : err("Nothing to save");
        });
        s.on("updEmpExmActivity", (a, p) -> {
            JsonObject act = s.find("examActivities", "id", num(p, "id", 0));
            if (act == null) return err("No such activity");
            if (act.get("locked").getAsBoolean()) return err("The activity is locked");
            if (blank(p.get("name")) || num(p, "mm", 0) <= 0) return err("Name and maximum marks are required");
            act.addProperty("name", p.get("name"));
            act.addProperty("mm", String.valueOf(num(p, "mm", 0)));
            if (!blank(p.get("date"))) act.addProperty("date", p.get("date"));
            return ok("OK");
        });
    }

    // ---- concessions and waivers (data/concessions.json: kind concession, waiver or fineWaiver) ----

    private static void waivers(ErpServer s) {
        s.on("getStuConList", (a, p) -> waiverList(s, p, "concession", "concessions"));
        s.on("getStuWvrList", (a, p) -> waiverList(s, p, "waiver", "concessions"));
        s.on("getStuFineWvrList", (a, p) -> waiverList(s, p, "fineWaiver", "fineWaivers"));
        s.on("appRejStuFeeCon", (a, p) -> decideWaiver(s, a, p, "cid", "concession"));
        s.on("appRejStuFeeWvr", (a, p) -> decideWaiver(s, a, p, "wid", "waiver"));
        s.on("appRejStuFineWvr", (a, p) -> decideWaiver(s, a, p, "wid", "fineWaiver"));
    }

    private static JsonObject waiverList(ErpServer s, Map<String, String> p, String kind, String key) {
        int st = num(p, "statusId", 0);
        String fts = p.get("fts");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.table("concessions")) {
            JsonObject c = e.getAsJsonObject();
            if (!kind.equals(c.get("kind").getAsString()) || (st != 0 && c.get("statusId").getAsInt() != st)) continue;
            JsonObject stu = student(s, c.get("sid").getAsInt());
            if (stu == null) continue;
            if (!blank(fts) && !stu.get("name").getAsString().toLowerCase().contains(fts.toLowerCase())) continue;
            JsonObject o = c.deepCopy();
            o.remove("kind");
            o.remove("sid");
            o.add("imgUrl", stu.get("img"));
            o.add("stuName", stu.get("name"));
            o.add("enrollmentNo", stu.get("enrollmentNo"));
            o.add("cls", stu.get("className"));
            o.add("sec", stu.get("section"));
            o.addProperty("selected", false);
            all.add(o);
        }
        int cursor = Math.max(num(p, "cursor", 1), 1), size = 10;
        JsonArray page = new JsonArray();
        for (int i = (cursor - 1) * size; i < Math.min(all.size(), cursor * size); i++) page.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add(key, page);
        d.addProperty("cursor", cursor);
        d.addProperty("hp", cursor > 1);
        d.addProperty("hn", all.size() > cursor * size);
        return ok(d);
    }

    private static JsonObject decideWaiver(ErpServer s, JsonObject a, Map<String, String> p, String idKey, String kind) {
        int st = num(p, "statusId", 0);
        if (st != 2 && st != 3) return err("Unknown status");
        List<Integer> ids = ints(p.get(idKey));
        if (ids.isEmpty()) return err("Nothing selected");
        List<JsonObject> picked = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = s.find("concessions", "id", id);
            if (c == null || !kind.equals(c.get("kind").getAsString())) return err("No such " + kind);
            if (c.get("statusId").getAsInt() != 1) return err("Already decided");
            picked.add(c);
        }
        for (JsonObject c : picked) {
            c.addProperty("statusId", st);
            c.addProperty("remarks", p.getOrDefault("remarks", ""));
            c.addProperty("appRejBy", name(a));
            c.addProperty("appRejOn", today());
        }
        return ok("OK");
    }

    // ---- payroll: attendance (the admin's admEmpAttn.json: empId, date yyyy-MM-dd), change requests, salary slips ----

    private static void payroll(ErpServer s) {
        s.on("getEmpMonthAttendance", (a, p) -> {
            int eid = num(p, "eid", eid(a));
            Calendar now = Calendar.getInstance();
            int month = num(p, "monthId", now.get(Calendar.MONTH) + 1);
            int year = num(p, "year", now.get(Calendar.YEAR));
            boolean notPr = "true".equalsIgnoreCase(p.get("notPr")) || "1".equals(p.get("notPr"));
            JsonArray list = new JsonArray();
            for (JsonObject at : days(s)) {
                if (at.get("empId").getAsInt() != eid || !inMonth(at.get("date").getAsString(), month, year)) continue;
                if (notPr && at.get("statusId").getAsInt() == 1) continue;
                JsonObject o = new JsonObject();
                o.add("id", at.get("id"));
                o.addProperty("attnDate", dmy(at.get("date").getAsString()));
                o.add("inTime", at.get("inTime"));
                o.add("outTime", at.get("outTime"));
                o.addProperty("status", nameOf(s.doc("school").getAsJsonArray("attendanceStatuses"), at.get("statusId").getAsInt()));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("year", String.valueOf(year));
            d.addProperty("monthId", month);
            d.addProperty("monthYear", monthName(month) + " " + year);
            d.addProperty("notPr", notPr);
            d.add("leaveTypes", s.doc("school").get("leaveTypes").deepCopy());
            d.add("attStatuses", s.doc("school").get("attendanceStatuses").deepCopy());
            d.add("attendance", list);
            return ok(d);
        });
        s.on("addEmpAttChangeReq", (a, p) -> {
            JsonObject at = null;
            for (JsonObject x : days(s)) if (x.get("id").getAsInt() == num(p, "attId", 0)) at = x;
            if (at == null || at.get("empId").getAsInt() != eid(a)) return err("No such attendance");
            int st = num(p, "attStatusId", 0);
            if (nameOf(s.doc("school").getAsJsonArray("attendanceStatuses"), st) == null) return err("Select the status");
            if (blank(p.get("remarks"))) return err("Remarks are required");
            for (JsonElement e : s.table("empAttRequests")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("eid").getAsInt() == eid(a) && sameDay(r.get("date").getAsString(), at.get("date").getAsString()) && r.get("statusId").getAsInt() == 1) {
                    return err("A request for this day is already pending");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("reqId", s.nextId("empAttRequests", "reqId"));
            r.add("eid", at.get("empId"));
            r.add("date", at.get("date"));
            r.addProperty("reqStatusId", st);
            r.addProperty("leaveTypeId", num(p, "leaveTypeId", 0));
            r.addProperty("remarks", p.get("remarks"));
            r.addProperty("reqOn", today());
            r.addProperty("statusId", 1);
            s.table("empAttRequests").add(r);
            JsonObject emp = s.find("employees", "id", eid(a));
            if (emp != null && emp.has("approverId")) notifyEmp(s, emp.get("approverId").getAsInt(), "Attendance change request", name(a), "AttendanceChangeRequestNotification");
            return ok("OK");
        });
        s.on("getEmpAttChangeReqSelf", (a, p) -> attRequests(s, p, num(p, "eid", eid(a)), 0));
        s.on("getEmpAttChangeReqTeam", (a, p) -> attRequests(s, p, 0, eid(a)));
        s.on("appRejAttChangeReq", (a, p) -> {
            JsonObject r = s.find("empAttRequests", "reqId", num(p, "reqId", 0));
            if (r == null) return err("No such request");
            JsonObject emp = s.find("employees", "id", r.get("eid").getAsInt());
            if (emp == null || !emp.has("approverId") || emp.get("approverId").getAsInt() != eid(a)) return err("You cannot decide this request");
            int st = num(p, "statusId", 0);
            if (st != 2 && st != 3) return err("Unknown status");
            if (r.get("statusId").getAsInt() != 1) return err("Already decided");
            r.addProperty("statusId", st);
            r.addProperty("updatedBy", name(a));
            r.addProperty("updatedRemarks", p.getOrDefault("remarks", ""));
            JsonObject at = day(s, r.get("eid").getAsInt(), r.get("date").getAsString());
            if (st == 2 && at != null) {
                at.add("statusId", r.get("reqStatusId"));
                if (r.get("leaveTypeId").getAsInt() != 0) at.add("leaveTypeId", r.get("leaveTypeId"));
            }
            notifyEmp(s, emp.get("id").getAsInt(), "Attendance change request " + (st == 2 ? "approved" : "rejected"), name(a), "empPayRoll");
            return ok("OK");
        });
        s.on("updEmpAttn", (a, p) -> {
            JsonArray list = JsonParser.parseString(p.getOrDefault("data", "[]")).getAsJsonArray();
            int saved = 0;
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                JsonObject emp = null;
                for (JsonElement x : s.table("employees")) {
                    JsonObject em = x.getAsJsonObject();
                    String code = em.has("code") ? em.get("code").getAsString() : "EMP-" + em.get("id").getAsInt();
                    if (o.has("empCode") && code.equals(o.get("empCode").getAsString())) emp = em;
                }
                if (emp == null || !o.has("date") || !o.has("statusId")) continue;
                JsonObject at = day(s, emp.get("id").getAsInt(), o.get("date").getAsString());
                if (at == null) {
                    at = new JsonObject();
                    at.addProperty("id", s.nextId("admEmpAttn", "id"));
                    at.add("empId", emp.get("id"));
                    at.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(parse(o.get("date").getAsString())));
                    s.table("admEmpAttn").add(at);
                }
                at.add("statusId", o.get("statusId"));
                if (o.has("leaveTypeId")) at.add("leaveTypeId", o.get("leaveTypeId"));
                if (o.has("inTime")) at.add("inTime", o.get("inTime"));
                if (o.has("outTime")) at.add("outTime", o.get("outTime"));
                saved++;
            }
            return saved > 0 ? ok("OK") : err("Nothing to save");
        });
        s.on("getSalaryMonths", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("salaries")) {
                JsonObject sl = e.getAsJsonObject();
                if (sl.get("eid").getAsInt() != eid(a)) continue;
                JsonObject o = new JsonObject();
                o.add("id", sl.get("eid"));
                o.add("monthlyId", sl.get("monthlyId"));
                o.addProperty("month", monthName(sl.get("month").getAsInt()));
                o.addProperty("year", sl.get("year").getAsString());
                o.addProperty("salary", net(sl));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("salMonths", out);
            return ok(d);
        });
        s.onPage("genSalarySlip", (a, p) -> {
            JsonObject sl = s.find("salaries", "monthlyId", num(p, "monthlyId", 0));
            if (sl == null || sl.get("eid").getAsInt() != num(p, "id", 0) || sl.get("eid").getAsInt() != eid(a)) return err("No such salary slip");
            StringBuilder html = new StringBuilder("<html><body><h3>Salary slip: ").append(name(a)).append(", ")
                    .append(monthName(sl.get("month").getAsInt())).append(' ').append(sl.get("year").getAsString()).append("</h3><table>");
            for (Map.Entry<String, JsonElement> en : sl.getAsJsonObject("earnings").entrySet()) html.append("<tr><td>").append(en.getKey()).append("</td><td>").append(en.getValue().getAsString()).append("</td></tr>");
            for (Map.Entry<String, JsonElement> en : sl.getAsJsonObject("deductions").entrySet()) html.append("<tr><td>").append(en.getKey()).append("</td><td>-").append(en.getValue().getAsString()).append("</td></tr>");
            html.append("<tr><th>Net</th><th>").append(net(sl)).append("</th></tr></table></body></html>");
            JsonObject d = new JsonObject();
            d.addProperty("html", html.toString());
            return ok(d);
        });
        s.on("empMarkSelfAtt", (a, p) -> {
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            JsonObject at = day(s, eid(a), date);
            String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
            if (at == null) {
                at = new JsonObject();
                at.addProperty("id", s.nextId("admEmpAttn", "id"));
                at.addProperty("empId", eid(a));
                at.addProperty("date", date);
                at.addProperty("statusId", 1);
                at.addProperty("inTime", time);
                at.addProperty("inLocation", p.getOrDefault("inOutLoc", ""));
                s.table("admEmpAttn").add(at);
            } else {
                at.addProperty("outTime", time);
                at.addProperty("outLocation", p.getOrDefault("inOutLoc", ""));
            }
            return ok("OK");
        });
    }

    // ---- own attendance list (admEmpAttn.json, newest first, pages of 10) and the day's section attendance sheets ----

    private static void selfAndSectionAttendance(ErpServer s) {
        s.on("empGetSelfAtt", (a, p) -> {
            int cursor = Math.max(num(p, "cursor", 1), 1), size = 10;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject at : days(s)) {
                if (at.get("empId").getAsInt() == eid(a) && (blank(p.get("date")) || sameDay(at.get("date").getAsString(), p.get("date")))) mine.add(at);
            }
            mine.sort((x, y) -> parse(y.get("date").getAsString()).compareTo(parse(x.get("date").getAsString())));
            JsonArray list = new JsonArray();
            for (int i = (cursor - 1) * size; i < Math.min(mine.size(), cursor * size); i++) {
                JsonObject at = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(parse(at.get("date").getAsString())));
                if (at.has("inTime")) o.add("inTime", at.get("inTime"));
                if (at.has("inLocation")) o.add("inLocation", at.get("inLocation"));
                if (at.has("outTime")) o.add("outTime", at.get("outTime"));
                if (at.has("outLocation")) o.add("outLocation", at.get("outLocation"));
                o.addProperty("status", nameOf(s.doc("school").getAsJsonArray("attendanceStatuses"), at.get("statusId").getAsInt()));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("cursor", cursor);
            d.addProperty("hp", cursor > 1);
            d.addProperty("hn", mine.size() > cursor * size);
            d.add("list", list);
            return ok(d);
        });
        s.on("empViewStuAttn", (a, p) -> {
            String date = TeacherClassModule.norm(p.get("date"));
            if (date == null) return err("Select a date");
            List<Integer> mine = TeacherClassModule.mySections(s, a);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("attendanceSheets")) {
                JsonObject r = e.getAsJsonObject();
                int sec = r.get("secId").getAsInt();
                if (!date.equals(TeacherClassModule.str(r, "date")) || !mine.contains(sec)) continue;
                if (!blank(p.get("attId")) && r.get("attId").getAsInt() != num(p, "attId", 0)) continue;
                boolean period = r.has("periodId") && !r.get("periodId").isJsonNull();
                int subId = r.has("subId") && !r.get("subId").isJsonNull() ? r.get("subId").getAsInt() : 0;
                JsonObject o = new JsonObject();
                o.add("attId", r.get("attId"));
                o.addProperty("clsId", TeacherClassModule.classId(s, sec));
                o.addProperty("secId", sec);
                if (period) o.add("periodId", r.get("periodId"));
                o.addProperty("subId", subId);
                o.addProperty("date", date);
                if (period) o.addProperty("period", periodName(s, sec, r.get("periodId").getAsInt()));
                o.addProperty("clsSec", TeacherClassModule.clsSec(s, sec));
                o.addProperty("subject", TeacherClassModule.subjectName(s, subId));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("attendance", list);
            return ok(d);
        });
    }

    /** The name of a period of a section's bell schedule (timetable.json). */
    private static String periodName(ErpServer s, int sec, int periodId) {
        for (JsonElement e : s.table("timetable")) {
            JsonObject tt = e.getAsJsonObject();
            if (tt.get("sectionId").getAsInt() != sec) continue;
            for (JsonElement b : tt.getAsJsonArray("periods")) {
                if (b.getAsJsonObject().get("id").getAsInt() == periodId) return TeacherClassModule.str(b.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The days of admEmpAttn.json, each given an id (kept) the first time it is read. */
    private static List<JsonObject> days(ErpServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("admEmpAttn")) {
            JsonObject at = e.getAsJsonObject();
            if (!at.has("id")) at.addProperty("id", s.nextId("admEmpAttn", "id"));
            out.add(at);
        }
        return out;
    }

    private static JsonObject day(ErpServer s, int empId, String date) {
        for (JsonObject at : days(s)) if (at.get("empId").getAsInt() == empId && sameDay(at.get("date").getAsString(), date)) return at;
        return null;
    }

    private static String dmy(String date) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(parse(date));
    }

    private static JsonObject attRequests(ErpServer s, Map<String, String> p, int eid, int approver) {
        Calendar now = Calendar.getInstance();
        int month = num(p, "monthId", now.get(Calendar.MONTH) + 1);
        int year = num(p, "year", now.get(Calendar.YEAR));
        String fts = p.get("fts");
        int dept = num(p, "dId", 0);
        JsonArray list = new JsonArray();
        String[] st = {"", "Pending", "Approved", "Rejected"};
        JsonArray statuses = s.doc("school").getAsJsonArray("attendanceStatuses");
        for (JsonElement e : s.table("empAttRequests")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject emp = s.find("employees", "id", r.get("eid").getAsInt());
            JsonObject at = day(s, r.get("eid").getAsInt(), r.get("date").getAsString());
            if (emp == null || !inMonth(r.get("date").getAsString(), month, year)) continue;
            if (eid != 0 && r.get("eid").getAsInt() != eid) continue;
            if (approver != 0 && (!emp.has("approverId") || emp.get("approverId").getAsInt() != approver)) continue;
            if (dept != 0 && emp.get("deptId").getAsInt() != dept) continue;
            if (!blank(fts) && !emp.get("name").getAsString().toLowerCase().contains(fts.toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.add("reqId", r.get("reqId"));
            o.addProperty("date", dmy(r.get("date").getAsString()));
            o.add("img", emp.get("img"));
            o.addProperty("reqStatus", nameOf(statuses, r.get("reqStatusId").getAsInt()));
            o.addProperty("actualStatus", at == null ? null : nameOf(statuses, at.get("statusId").getAsInt()));
            o.add("statusId", r.get("statusId"));
            o.addProperty("status", st[r.get("statusId").getAsInt()]);
            o.addProperty("empCode", emp.has("code") ? emp.get("code").getAsString() : "EMP-" + emp.get("id").getAsInt());
            o.add("empName", emp.get("name"));
            o.add("updatedBy", r.get("updatedBy"));
            o.add("updatedRemarks", r.get("updatedRemarks"));
            o.add("reqOn", r.get("reqOn"));
            o.add("remarks", r.get("remarks"));
            list.add(o);
        }
        int cursor = Math.max(num(p, "cursor", 1), 1), size = 10;
        JsonArray page = new JsonArray();
        for (int i = (cursor - 1) * size; i < Math.min(list.size(), cursor * size); i++) page.add(list.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("cursor", cursor);
        d.addProperty("hn", list.size() > cursor * size);
        d.addProperty("hp", cursor > 1);
        d.addProperty("year", String.valueOf(year));
        d.addProperty("monthId", month);
        d.addProperty("monthYear", monthName(month) + " " + year);
        d.add("attRequests", page);
        return ok(d);
    }

    private static String net(JsonObject sl) {
        double n = 0;
        for (Map.Entry<String, JsonElement> en : sl.getAsJsonObject("earnings").entrySet()) n += en.getValue().getAsDouble();
        for (Map.Entry<String, JsonElement> en : sl.getAsJsonObject("deductions").entrySet()) n -= en.getValue().getAsDouble();
        return String.valueOf((long) n);
    }

    // ---- meetings (data/meetings.json, meetingAttendees.json) ----

    private static void meetings(ErpServer s) {
        s.on("empInternalMeetingDetails", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("meetings")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("hostId").getAsInt() != eid(a) && attendee(s, m.get("id").getAsInt(), eid(a)) == null) continue;
                JsonObject host = s.find("employees", "id", m.get("hostId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("id", m.get("id"));
                o.add("title", m.get("title"));
                o.add("desc", m.get("desc"));
                o.addProperty("date", m.get("startsOn").getAsString().split(" ")[0]);
                o.add("startsOn", m.get("startsOn"));
                o.add("endsOn", m.get("endsOn"));
                o.add("hostedBy", host == null ? null : host.get("name"));
                o.add("mom", m.get("mom"));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("canCreate", !"student".equalsIgnoreCase(a.get("type").getAsString()));
            d.add("meetings", out);
            return ok(d);
        });
        s.on("createMeeting", (a, p) -> {
            if (blank(p.get("title")) || blank(p.get("startDt")) || blank(p.get("endDt"))) return err("Title, start and end are required");
            Date start = parseDt(p.get("startDt")), end = parseDt(p.get("endDt"));
            if (start == null || end == null) return err("Dates must be dd-MM-yyyy HH:mm");
            if (!end.after(start)) return err("The meeting must end after it starts");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("meetings", "id"));
            m.addProperty("hostId", num(p, "hostId", eid(a)));
            m.addProperty("title", p.get("title"));
            m.addProperty("desc", p.getOrDefault("desc", ""));
            m.addProperty("loc", p.getOrDefault("loc", ""));
            m.addProperty("startsOn", p.get("startDt"));
            m.addProperty("endsOn", p.get("endDt"));
            m.addProperty("statusId", 1);
            m.addProperty("mom", "");
            s.table("meetings").add(m);
            return ok("OK");
        });
        s.on("meetingAttendees", (a, p) -> {
            JsonObject m = s.find("meetings", "id", num(p, "mId", 0));
            if (m == null) return err("No such meeting");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("meetingAttendees")) {
                JsonObject at = e.getAsJsonObject();
                if (at.get("mId").getAsInt() != m.get("id").getAsInt()) continue;
                JsonObject emp = s.find("employees", "id", at.get("empId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("id", at.get("id"));
                o.add("mId", at.get("mId"));
                o.add("name", emp == null ? null : emp.get("name"));
                o.addProperty("empCode", "E" + at.get("empId").getAsInt());
                o.addProperty("dept", emp == null ? null : nameOf(s.doc("school").getAsJsonArray("departments"), emp.get("deptId").getAsInt()));
                o.add("statusId", at.get("statusId"));
                o.add("empRemarks", at.get("empRemarks"));
                o.add("hostRemarks", at.get("hostRemarks"));
                o.addProperty("selected", false);
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("attendees", out);
            return ok(d);
        });
        s.on("addMeetingAttendees", (a, p) -> {
            JsonObject m = s.find("meetings", "id", num(p, "mId", 0));
            if (m == null) return err("No such meeting");
            if (m.get("hostId").getAsInt() != eid(a)) return err("Only the host can add attendees");
            List<Integer> ids = ints(p.get("attendees"));
            if (ids.isEmpty()) return err("Select the attendees");
            for (int id : ids) {
                if (s.find("employees", "id", id) == null) return err("No such employee");
                if (attendee(s, m.get("id").getAsInt(), id) != null) continue;
                JsonObject at = new JsonObject();
                at.addProperty("id", s.nextId("meetingAttendees", "id"));
                at.add("mId", m.get("id"));
                at.addProperty("empId", id);
                at.addProperty("statusId", 1);
                at.addProperty("empRemarks", "");
                at.addProperty("hostRemarks", "");
                s.table("meetingAttendees").add(at);
                notifyEmp(s, id, "Meeting: " + m.get("title").getAsString(), m.get("startsOn").getAsString(), "empMeet");
            }
            return ok("OK");
        });
        s.on("deleteMeetingAttendee", (a, p) -> {
            List<Integer> ids = ints(p.get("attendees"));
            if (ids.isEmpty()) return err("Select the attendees");
            List<JsonObject> gone = new ArrayList<>();
            for (int id : ids) {
                JsonObject at = s.find("meetingAttendees", "id", id);
                if (at == null) return err("No such attendee");
                JsonObject m = s.find("meetings", "id", at.get("mId").getAsInt());
                if (m.get("hostId").getAsInt() != eid(a)) return err("Only the host can remove attendees");
                gone.add(at);
            }
            gone.forEach(s.table("meetingAttendees")::remove);
            return ok("OK");
        });
        s.on("updateHostRemarks", (a, p) -> {
            JsonObject at = s.find("meetingAttendees", "id", num(p, "id", 0));
            if (at == null) return err("No such attendee");
            if (s.find("meetings", "id", at.get("mId").getAsInt()).get("hostId").getAsInt() != eid(a)) return err("Only the host can add remarks");
            at.addProperty("hostRemarks", p.getOrDefault("hostRemarks", ""));
            return ok("OK");
        });
        s.on("updMeetingStatus", (a, p) -> {
            JsonObject m = s.find("meetings", "id", num(p, "mId", 0));
            if (m == null) return err("No such meeting");
            if (m.get("hostId").getAsInt() != eid(a)) return err("Only the host can change the meeting");
            int st = num(p, "statusId", 0);
            if (st == 3) {
                Date start = parseDt(p.get("newStartDT")), end = parseDt(p.get("newEndDT"));
                if (start == null || end == null || !end.after(start)) return err("Give the new start and end");
                m.addProperty("startsOn", p.get("newStartDT"));
                m.addProperty("endsOn", p.get("newEndDT"));
            } else if (st != 2) {
                return err("Unknown status");
            }
            m.addProperty("statusId", st);
            m.addProperty("remarks", p.getOrDefault("remarks", ""));
            for (JsonElement e : s.table("meetingAttendees")) {
                JsonObject at = e.getAsJsonObject();
                if (at.get("mId").getAsInt() == m.get("id").getAsInt()) notifyEmp(s, at.get("empId").getAsInt(), "Meeting " + MEETING_ST[st] + ": " + m.get("title").getAsString(), m.get("startsOn").getAsString(), "empMeet");
            }
            return ok("OK");
        });
        s.on("updateAttendeeStatus", (a, p) -> {
            JsonObject at = attendee(s, num(p, "mId", 0), eid(a));
            if (at == null) return err("You are not invited to this meeting");
            int st = num(p, "statusId", 0);
            if (st != 2 && st != 3) return err("Unknown status");
            at.addProperty("statusId", st);
            at.addProperty("empRemarks", p.getOrDefault("remarks", ""));
            return ok("OK");
        });
        s.on("updateMinutesOfMeeting", (a, p) -> {
            JsonObject m = s.find("meetings", "id", num(p, "mId", 0));
            if (m == null) return err("No such meeting");
            if (m.get("hostId").getAsInt() != eid(a)) return err("Only the host can write the minutes");
            if (blank(p.get("mom"))) return err("The minutes are empty");
            m.addProperty("mom", p.get("mom"));
            return ok("OK");
        });
    }

    private static JsonObject attendee(ErpServer s, int mId, int empId) {
        for (JsonElement e : s.table("meetingAttendees")) {
            JsonObject at = e.getAsJsonObject();
            if (at.get("mId").getAsInt() == mId && at.get("empId").getAsInt() == empId) return at;
        }
        return null;
    }

    // ---- admission registration (data/admissions.json: masters, documents and registrations) ----

    private static void admissions(ErpServer s) {
        s.on("regDropDownData", (a, p) -> ok(s.doc("admRegistration").getAsJsonObject("masters").deepCopy()));
        s.on("getDocListOnAdmCode", (a, p) -> {
            int adm = num(p, "admId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.doc("admRegistration").getAsJsonArray("documents")) {
                if (e.getAsJsonObject().get("admId").getAsInt() == adm) out.add(e.deepCopy());
            }
            JsonObject d = new JsonObject();
            d.add("documents", out);
            return ok(d);
        });
        s.on("getAdmRegList", (a, p) -> {
            String fts = p.get("fts");
            String date = p.get("date");
            int ay = num(p, "ayId", 0);
            List<JsonObject> all = new ArrayList<>();
            JsonObject masters = s.doc("admRegistration").getAsJsonObject("masters");
            for (JsonElement e : s.table("registrations")) {
                JsonObject r = e.getAsJsonObject();
                if (ay != 0 && r.get("ayId").getAsInt() != ay) continue;
                if (!blank(date) && !sameDay(r.get("date").getAsString(), date)) continue;
                if (!blank(fts) && !r.get("name").getAsString().toLowerCase().contains(fts.toLowerCase()) && !r.get("regNo").getAsString().equalsIgnoreCase(fts)) continue;
                JsonObject o = new JsonObject();
                JsonObject admCode = byId(masters.getAsJsonArray("admCodes"), r.get("admId").getAsInt());
                JsonObject admId = new JsonObject();
                admId.add("class_id", idName(admCode == null ? null : admCode.get("id"), admCode == null ? null : admCode.get("name")));
                o.add("adm_id", admId);
                o.add("amount", r.get("amount"));
                JsonObject cnd = new JsonObject();
                cnd.add("name", r.get("name"));
                cnd.add("image", r.get("image"));
                cnd.add("mobile_no", r.get("mobile"));
                cnd.add("dob", r.get("dob"));
                JsonObject g = byId(masters.getAsJsonArray("genders"), r.get("genderId").getAsInt());
                cnd.add("gender", g == null ? null : g.get("name"));
                cnd.add("address", r.get("address"));
                o.add("cnd_id", cnd);
                o.add("date", r.get("date"));
                JsonObject form = new JsonObject();
                form.add("id", r.get("id"));
                form.add("form_no", r.get("regNo"));
                o.add("form_id", form);
                JsonObject pm = byId(masters.getAsJsonArray("payModes"), r.get("payModeId").getAsInt());
                o.add("pay_mode_id", idName(pm == null ? null : pm.get("id"), pm == null ? null : pm.get("name")));
                o.add("receipt_no", r.get("receiptNo"));
                o.add("reg_no", r.get("regNo"));
                all.add(o);
            }
            int cursor = Math.max(num(p, "cursor", 1), 1), size = 10;
            JsonArray page = new JsonArray();
            for (int i = (cursor - 1) * size; i < Math.min(all.size(), cursor * size); i++) page.add(all.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("cursor", cursor);
            d.addProperty("date", date);
            d.addProperty("fts", fts);
            d.addProperty("ayId", ay);
            d.addProperty("hp", cursor > 1);
            d.addProperty("hn", all.size() > cursor * size);
            d.add("registrations", page);
            return ok(d);
        });
        s.on("addRegFormData", (a, p) -> {
            JsonObject masters = s.doc("admRegistration").getAsJsonObject("masters");
            int adm = num(p, "adm_id", 0);
            if (byId(masters.getAsJsonArray("admCodes"), adm) == null) return err("Select the admission code");
            if (blank(p.get("name")) || blank(p.get("dob")) || blank(p.get("mobile_no"))) return err("Name, date of birth and mobile number are required");
            if (byId(masters.getAsJsonArray("genders"), num(p, "gender_id", 0)) == null) return err("Select the gender");
            JsonObject r = new JsonObject();
            int id = s.nextId("registrations", "id");
            r.addProperty("id", id);
            r.addProperty("ayId", s.doc("school").getAsJsonObject("session").get("id").getAsInt());
            r.addProperty("admId", adm);
            r.addProperty("regNo", "REG-" + (1000 + id));
            r.addProperty("receiptNo", blank(p.get("amount")) ? "" : "RCPT-" + (1000 + id));
            r.addProperty("date", today());
            r.addProperty("name", p.get("name"));
            r.addProperty("dob", p.get("dob"));
            r.addProperty("mobile", p.get("mobile_no"));
            r.addProperty("genderId", num(p, "gender_id", 0));
            r.addProperty("address", p.getOrDefault("address", ""));
            r.addProperty("image", blank(p.get("image")) ? null : s.fileUrl(p.get("image")));
            r.addProperty("amount", p.getOrDefault("amount", ""));
            r.addProperty("payModeId", num(p, "pay_mode_id", 0));
            JsonObject form = new JsonObject();
            p.forEach((k, v) -> {
                if (!k.equals("un") && !k.equals("pwd")) form.addProperty(k, v);
            });
            r.add("form", form);
            s.table("registrations").add(r);
            return ok("OK");
        });
    }

    // ---- newsletters (data/newsletters.json), staff remarks (empRemarks.json), lesson plans (lessonPlans.json) ----

    private static void newslettersRemarksLessons(ErpServer s) {
        s.on("tchNewsLetters", (a, p) -> {
            JsonObject emp = s.find("employees", "id", num(p, "eid", eid(a)));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("newsletters")) {
                JsonObject n = e.getAsJsonObject();
                boolean forMe = n.has("allDept") ? n.get("allDept").getAsInt() == 1
                        || emp != null && AccountModule.ints(n.getAsJsonArray("departments")).contains(emp.get("deptId").getAsInt())
                        : n.has("allCls") && n.get("allCls").getAsInt() == 1;
                if (!forMe) continue;
                JsonObject o = new JsonObject();
                o.add("date", n.get("date"));
                o.add("title", n.get("title"));
                o.add("desc", n.get("desc"));
                o.add("attachment", s.attachment(n.get("attachment")));
                out.add(o);
            }
            return ok(out);
        });
        s.on("getEmpRemarks", (a, p) -> {
            boolean admin = "admin".equalsIgnoreCase(a.get("type").getAsString());
            JsonObject masters = s.doc("empRemarkMasters");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("empRemarks")) {
                JsonObject r = e.getAsJsonObject();
                if (!admin && r.get("empId").getAsInt() != eid(a) && r.get("givenById").getAsInt() != eid(a)) continue;
                JsonObject emp = s.find("employees", "id", r.get("empId").getAsInt());
                JsonObject by = s.find("employees", "id", r.get("givenById").getAsInt());
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("date", r.get("date"));
                o.addProperty("type", nameOf(masters.getAsJsonArray("type"), r.get("typeId").getAsInt()));
                o.addProperty("category", nameOf(masters.getAsJsonArray("categories"), r.get("categoryId").getAsInt()));
                o.add("remarks", r.get("remarks"));
                o.add("givenBy", by == null ? null : by.get("name"));
                o.add("empName", emp == null ? null : emp.get("name"));
                o.add("empReply", r.get("empReply"));
                o.add("attachment", s.attachment(r.get("attachment")));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("categories", masters.get("categories").deepCopy());
            d.add("type", masters.get("type").deepCopy());
            d.add("remarks", out);
            return ok(d);
        });
        s.on("addEmployeeRemarks", (a, p) -> {
            JsonObject masters = s.doc("empRemarkMasters");
            JsonObject emp = s.find("employees", "id", num(p, "empId", 0));
            if (emp == null) return err("Select the employee");
            if (nameOf(masters.getAsJsonArray("type"), num(p, "typeId", 0)) == null || nameOf(masters.getAsJsonArray("categories"), num(p, "categoryId", 0)) == null) return err("Select the type and category");
            if (blank(p.get("remarks"))) return err("Remarks are required");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("empRemarks", "id"));
            r.addProperty("empId", emp.get("id").getAsInt());
            r.addProperty("date", blank(p.get("date")) ? today() : p.get("date"));
            r.addProperty("typeId", num(p, "typeId", 0));
            r.addProperty("categoryId", num(p, "categoryId", 0));
            r.addProperty("remarks", p.get("remarks"));
            r.addProperty("givenById", num(p, "givenById", eid(a)));
            r.addProperty("empReply", "");
            r.addProperty("attachment", p.getOrDefault("attachment", ""));
            s.table("empRemarks").add(r);
            notifyEmp(s, emp.get("id").getAsInt(), "New remark", p.get("remarks"), "staffRem");
            return ok("OK");
        });
        s.on("updEmpRemarksReply", (a, p) -> {
            JsonObject r = s.find("empRemarks", "id", num(p, "remarkId", 0));
            if (r == null || r.get("empId").getAsInt() != eid(a)) return err("No such remark");
            if (blank(p.get("reply"))) return err("The reply is empty");
            r.addProperty("empReply", p.get("reply"));
            notifyEmp(s, r.get("givenById").getAsInt(), "Reply to your remark", p.get("reply"), "staffRem");
            return ok("OK");
        });
        s.on("lessonList", (a, p) -> {
            int cls = num(p, "clId", 0), sub = num(p, "subId", 0);
            JsonObject lp = s.doc("lessonPlans");
            JsonArray pending = new JsonArray(), completed = new JsonArray(), future = new JsonArray();
            Date now = parse(today());
            for (JsonElement e : s.table("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("eid").getAsInt() != eid(a) || (cls != 0 && l.get("classId").getAsInt() != cls) || (sub != 0 && l.get("subjectId").getAsInt() != sub)) continue;
                JsonObject o = new JsonObject();
                o.add("lesson_plan_id", l.get("planId"));
                o.add("lp_detail_id", l.get("id"));
                o.add("status_id", l.get("statusId"));
                JsonObject su = s.find("subjects", "id", l.get("subjectId").getAsInt());
                o.add("subject_id", idName(l.get("subjectId"), su == null ? null : su.get("name")));
                JsonObject[] cs = AccountModule.section(s, l.get("sectionId").getAsInt());
                o.add("section_id", idName(l.get("sectionId"), cs == null ? null : cs[1].get("name")));
                o.add("class_id", idName(l.get("classId"), cs == null ? null : cs[0].get("name")));
                o.add("chapter_id", idName(l.get("chapterId"), l.get("chapter")));
                o.add("topic_id", idName(l.get("topicId"), l.get("topic")));
                if (l.get("statusId").getAsInt() == lp.get("completedStatusId").getAsInt()) completed.add(o);
                else if (parse(l.get("planned").getAsString()).after(now)) future.add(o);
                else pending.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("delayReasons", lp.get("delayReasons").deepCopy());
            d.add("statuses", lp.get("statuses").deepCopy());
            d.add("pending", pending);
            d.add("completed", completed);
            d.add("futurePlans", future);
            return ok(d);
        });
        s.on("lpDailyProgressAdd", (a, p) -> {
            JsonObject l = s.find("lessons", "id", num(p, "lp_detail_id", 0));
            if (l == null || l.get("eid").getAsInt() != eid(a)) return err("No such lesson");
            JsonObject lp = s.doc("lessonPlans");
            int st = num(p, "status_id", 0);
            if (nameOf(lp.getAsJsonArray("statuses"), st) == null) return err("Select the status");
            if (st == lp.get("delayedStatusId").getAsInt() && nameOf(lp.getAsJsonArray("delayReasons"), num(p, "delay_reason_id", 0)) == null) return err("Select the delay reason");
            l.addProperty("statusId", st);
            boolean done = st == lp.get("completedStatusId").getAsInt();
            l.addProperty("completedOn", !done ? null : parse(p.get("completed_on")) == null ? today() : dmy(p.get("completed_on")));
            JsonObject prog = new JsonObject();
            p.forEach((k, v) -> {
                if (!k.equals("un") && !k.equals("pwd")) prog.addProperty(k, v);
            });
            l.add("progress", prog);
            return ok("OK");
        });
    }

    // ---- helpers ----

    /** The students: each student account and each record of data/students.json, in one shape. */
    static List<JsonObject> students(ErpServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (!"student".equalsIgnoreCase(acc.get("type").getAsString()) || !acc.has("sectionId")) continue;
            JsonObject pr = acc.getAsJsonObject("profile");
            JsonObject o = new JsonObject();
            o.add("sid", pr.get("sid"));
            o.add("uid", acc.get("uid"));
            o.add("name", pr.get("name"));
            o.add("img", pr.get("img"));
            o.add("enrollmentNo", pr.has("enrollmentNo") && pr.get("enrollmentNo").isJsonObject() ? pr.getAsJsonObject("enrollmentNo").get("data") : pr.get("enrollmentNo"));
            o.add("rollNo", pr.has("rollNo") ? pr.get("rollNo") : new com.google.gson.JsonPrimitive("1"));
            o.add("sectionId", acc.get("sectionId"));
            out.add(o);
        }
        for (JsonElement e : s.table("students")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("sid", r.has("sid") ? r.get("sid") : r.get("id"));
            if (r.has("uid")) o.add("uid", r.get("uid"));
            o.add("name", r.get("name"));
            o.add("img", r.has("img") ? r.get("img") : r.get("image"));
            o.add("enrollmentNo", r.has("enrollmentNo") ? r.get("enrollmentNo") : r.get("enrollment_no"));
            o.add("rollNo", r.has("rollNo") ? r.get("rollNo") : r.get("roll_no"));
            o.add("sectionId", r.has("sectionId") ? r.get("sectionId") : r.has("secId") ? r.get("secId") : r.get("section_id"));
            if (r.has("active")) o.add("active", r.get("active"));
            if (o.get("sid") == null || o.get("sectionId") == null || !o.get("sectionId").isJsonPrimitive()) continue;
            boolean dup = false;
            for (JsonObject x : out) dup |= x.get("sid").getAsInt() == o.get("sid").getAsInt();
            if (!dup) out.add(o);
        }
        for (JsonObject o : out) {
            JsonObject[] cs = AccountModule.section(s, o.get("sectionId").getAsInt());
            if (cs == null) continue;
            o.add("classId", cs[0].get("id"));
            o.add("className", cs[0].get("name"));
            o.add("section", cs[1].get("name"));
        }
        return out;
    }

    static JsonObject student(ErpServer s, int sid) {
        for (JsonObject o : students(s)) if (o.get("sid").getAsInt() == sid) return o;
        return null;
    }

    /** A member of the group, or the admin (who has every group). */
    private static boolean member(JsonObject acc, JsonObject group) {
        return "admin".equalsIgnoreCase(acc.get("type").getAsString()) || AccountModule.ints(group.getAsJsonArray("eids")).contains(eid(acc));
    }

    private static boolean teaches(JsonObject acc, int sectionId) {
        if ("admin".equalsIgnoreCase(acc.get("type").getAsString())) return true;
        return acc.has("sections") && AccountModule.ints(acc.getAsJsonArray("sections")).contains(sectionId);
    }

    private static boolean teachesSubject(JsonObject acc, int subjectId) {
        if ("admin".equalsIgnoreCase(acc.get("type").getAsString())) return true;
        return acc.has("subjects") && AccountModule.ints(acc.getAsJsonArray("subjects")).contains(subjectId);
    }

    private static int eid(JsonObject acc) {
        return acc.getAsJsonObject("profile").get("id").getAsInt();
    }

    private static String name(JsonObject acc) {
        return acc.getAsJsonObject("profile").get("name").getAsString();
    }

    /** A notification for the account of an employee id, if the employee has one. */
    private static void notifyEmp(ErpServer s, int empId, String title, String message, String type) {
        for (JsonElement e : s.table("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (!"student".equalsIgnoreCase(acc.get("type").getAsString()) && eid(acc) == empId) s.notify(acc.get("uid").getAsInt(), title, message, type);
        }
    }

    private static JsonObject session(ErpServer s) {
        return s.doc("school").getAsJsonObject("session").deepCopy();
    }

    private static JsonObject idName(JsonElement id, JsonElement name) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.add("name", name);
        return o;
    }

    private static JsonObject byId(JsonArray a, int id) {
        if (a == null) return null;
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static String nameOf(JsonArray a, int id) {
        JsonObject o = byId(a, id);
        return o == null ? null : o.get("name").getAsString();
    }

    private static List<Integer> ints(String text) {
        List<Integer> out = new ArrayList<>();
        if (text == null) return out;
        Matcher m = Pattern.compile("-?\\d+").matcher(text);
        while (m.find()) out.add(Integer.parseInt(m.group()));
        return out;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /** A day as the app writes it: d-M-yyyy or d/M/yyyy (or yyyy-MM-dd). */
    private static Date parse(String d) {
        try {
            String t = d.trim().replace('/', '-').split(" ")[0];
            return new SimpleDateFormat(t.matches("\\d{4}-.*") ? "yyyy-M-d" : "d-M-yyyy", Locale.ENGLISH).parse(t);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    private static Date parseDt(String d) {
        try {
            return new SimpleDateFormat("d-M-yyyy H:mm", Locale.ENGLISH).parse(d.trim().replace('/', '-'));
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean sameDay(String a, String b) {
        return b != null && parse(a).equals(parse(b));
    }

    private static boolean inMonth(String date, int month, int year) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(date));
        return c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.YEAR) == year;
    }

    private static String monthName(int month) {
        return new java.text.DateFormatSymbols(Locale.ENGLISH).getMonths()[month - 1];
    }
}
