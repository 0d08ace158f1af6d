// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the admin's figures and screens (admissions, students, fee, logins, attendance, staff, mail, tracking, payroll, lesson plans, tasks).
// Every figure is counted or summed from the store at the time of the call.
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class AdminModule {

    private static final int PAGE = 10;
    private static final String[] FEE_MODES = {"UPI", "DD", "NEFT", "Credit/Debit Card", "IMPS", "Bank Deposit",
            "Cash", "Cheque", "Online", "Snapwork"};

    private AdminModule() {
    }

    static void register(ErpServer s) {
        s.on("admAdmission", (a, p) -> admission(s));
        s.on("admStuGenderCount", (a, p) -> genderCount(s));
        s.on("admLoginInfo", (a, p) -> loginInfo(s, p));
        s.on("admStuFee", (a, p) -> stuFee(s));
        s.on("admGetFeeOnDate", (a, p) -> {
            Date d = parse(p.get("dt"), "d-M-yyyy");
            if (d == null) return err("Select a date");
            return ok(collectionOn(s, d));
        });
        s.on("admFeeSummary", (a, p) -> feeSummary(s));
        s.on("admStuAttendance", (a, p) -> {
            Date d = parse(p.get("date"), "d-M-yyyy");
            if (d == null) return err("Select a date");
            return ok(studentAttendance(s, d));
        });
        s.on("admEmpList", (a, p) -> staff(s, p));
        s.on("admCommAll", (a, p) -> mails(s));
        s.on("getAdmTrackUrl", (a, p) -> track(s, p));
        s.on("getEmpAttendanceDetails", (a, p) -> {
            Date d = p.get("date") == null ? today() : parse(p.get("date"), "yyyy-M-d");
            if (d == null) return err("Select a date");
            Integer statusId = p.get("statusId") == null ? null : num(p, "statusId", 0);
            return ok(empAttendance(s, d, statusId));
        });
        s.on("lpLessonDashboard", (a, p) -> ok(lessonDashboard(s, optNum(p, "clId"), optNum(p, "scId"), optNum(p, "empId"))));
        // ---- the shared screens as an admin opens them: the whole school's records ----
        s.on("admAnnouncements", (a, p) -> ok(announcements(s, false)));
        // The staff's news (the teacher's screen): what is for the employees or for all
        s.on("tchAnnouncements", (a, p) -> ok(announcements(s, true)));
        s.on("admAddAnnouncement", (a, p) -> {
            String title = p.get("title"), desc = p.get("desc");
            if (title == null || title.trim().isEmpty() || desc == null || desc.trim().isEmpty()) return err("The title and the text are needed");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("announcements", "id"));
            int forId = num(p, "forId", 3);
            c.addProperty("for", forId == 1 ? "students" : forId == 2 ? "employees" : "all");
            c.add("sectionIds", new JsonArray());
            c.addProperty("title", title.trim());
            c.addProperty("desc", desc.trim());
            c.addProperty("date", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(parse(p.get("dt"), "dd-MM-yyyy")));
            c.add("readBy", new JsonArray());
            s.table("announcements").add(c);
            return ok("Saved");
        });
        s.on("admGetClsBrdMsg", (a, p) -> broadcasts(s, p, rows(s, "classBroadcasts")));
        s.on("admCommGroups", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : rows(s, "commGroups")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"groupId", "name", "desc", "image"}) o.add(k, g.get(k));
                out.add(o);
            }
            return ok(out);
        });
        s.on("empLibIssued", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : libraryIssues(s, a)) {
                if (!i.get("returnDate").isJsonNull()) continue;
                JsonObject o = libRow(s, i);
                o.add("issueDate", i.get("issueDate"));
                o.add("dueDate", i.get("dueDate"));
                out.add(o);
            }
            return ok(out);
        });
        s.on("empLibHistory", (a, p) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : libraryIssues(s, a)) {
                list.add(libEvent(s, i, "Issued", i.get("issueDate").getAsString()));
                if (!i.get("returnDate").isJsonNull()) list.add(libEvent(s, i, "Returned", i.get("returnDate").getAsString()));
            }
            list.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
            return ok(rowsArray(list));
        });
        s.on("admNewsLetters", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : rows(s, "newsletters")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"date", "title", "desc"}) o.add(k, n.get(k));
                o.add("attachment", s.attachment(n.get("attachment")));
                out.add(o);
            }
            return ok(out);
        });
        s.on("admGetEmpTTDetails", (a, p) -> {
            JsonObject emp = s.find("employees", "id", num(p, "eid", 0));
            if (emp == null) return err("Select a teacher");
            return ok(TeacherClassModule.timetableOf(s, emp.get("name").getAsString()));
        });
        s.on("getEmployeeTasks", (a, p) -> {
            int eid = num(p, "eid", 0);
            if (eid == 0) eid = a.getAsJsonObject("profile").get("id").getAsInt();
            return ok(tasks(s, a, eid));
        });
        s.on("admAddNewsLetter", (a, p) -> addNewsletter(s, p));
        s.on("admGetClassTTDetails", (a, p) -> {
            JsonObject cl = s.find("classes", "id", num(p, "clId", 0));
            if (cl == null) return err("Select a class");
            return ok(classTimetable(s, cl));
        });
    }

    // ---- newsletters written by the admin (newsletters.json), read by the three newsletter lists ----

    private static JsonObject addNewsletter(ErpServer s, Map<String, String> p) {
        String title = p.get("title"), desc = p.get("desc");
        if (blank(title) || blank(desc)) return err("The title and the text are needed");
        Date d = parse(p.get("dt"), "d-M-yyyy");
        if (d == null) return err("Select a date");
        int forId = num(p, "forId", 3);
        boolean students = forId != 1, staff = forId != 2;
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId("newsletters", "id"));
        n.addProperty("allCls", students && num(p, "allCls", 0) == 1 ? 1 : 0);
        n.add("classes", students ? idList(p.get("classes")) : new JsonArray());
        n.addProperty("allDept", staff && num(p, "allDept", 0) == 1 ? 1 : 0);
        n.add("departments", staff ? idList(p.get("departments")) : new JsonArray());
        n.addProperty("forId", forId);
        n.addProperty("admStId", num(p, "admStId", 1));
        n.addProperty("date", fmt(d, "dd-MM-yyyy"));
        n.addProperty("title", title.trim());
        n.addProperty("desc", desc.trim());
        String att = p.get("attachment");
        n.add("attachment", blank(att) ? null : JsonParser.parseString(att));
        s.table("newsletters").add(n);
        return ok("Saved");
    }

    /** "[1, 2]" as the app sends a list of ids. */
    private static JsonArray idList(String v) {
        JsonArray a = new JsonArray();
        if (blank(v)) return a;
        for (String x : v.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!x.isEmpty()) a.add(Integer.parseInt(x));
        }
        return a;
    }

    // ---- a class's timetable (timetable.json), section by section ----

    private static JsonObject classTimetable(ErpServer s, JsonObject cl) {
        JsonArray sections = new JsonArray();
        JsonArray bells = new JsonArray();
        for (JsonObject sec : rows(cl.getAsJsonArray("sections"))) {
            JsonObject tt = null;
            for (JsonObject t : rows(s, "timetable")) {
                if (t.get("sectionId").getAsInt() == sec.get("id").getAsInt()) tt = t;
            }
            if (tt == null) continue;
            if (bells.size() == 0) {
                for (JsonObject b : rows(tt.getAsJsonArray("periods"))) {
                    JsonObject o = b.deepCopy();
                    o.add("starts_on", b.get("startsOn"));
                    o.add("ends_on", b.get("endsOn"));
                    bells.add(o);
                }
            }
            JsonArray days = new JsonArray();
            for (JsonObject day : rows(tt.getAsJsonArray("days"))) {
                JsonArray cells = new JsonArray();
                for (JsonObject c : rows(day.getAsJsonArray("periods"))) {
                    JsonObject o = new JsonObject();
                    o.add("key", c.get("key"));
                    o.addProperty("secName", cl.get("name").getAsString() + " - " + sec.get("name").getAsString());
                    o.add("subject", c.get("subject"));
                    o.add("subjects", c.get("subject"));
                    o.add("employees", c.get("employees"));
                    cells.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("name", day.get("name"));
                o.add("periods", cells);
                days.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("sec", sec.get("name"));
            o.add("days", days);
            sections.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("sections", sections);
        d.add("periods", bells);
        return d;
    }

    // ---- admissions ----

    private static JsonObject admission(ErpServer s) {
        JsonObject doc = s.doc("admissions");
        List<String> stages = strings(doc.getAsJsonArray("stages"));
        List<String> sources = strings(doc.getAsJsonArray("sources"));
        List<JsonObject> enquiries = rows(doc.getAsJsonArray("enquiries"));
        JsonArray admTable = new JsonArray();
        JsonArray soiTable = new JsonArray();
        int[] stageTotals = new int[stages.size()];
        int[] sourceTotals = new int[sources.size()];
        for (JsonObject cl : rows(s, "classes")) {
            int[] byStage = new int[stages.size()];
            int[] bySource = new int[sources.size()];
            for (JsonObject e : enquiries) {
                if (e.get("classId").getAsInt() != cl.get("id").getAsInt()) continue;
                for (int k = 0; k < stages.size(); k++) {
                    if (e.get("stage").getAsInt() > k) byStage[k]++;
                }
                int src = sources.indexOf(e.get("source").getAsString());
                if (src >= 0) bySource[src]++;
            }
            for (int k = 0; k < byStage.length; k++) stageTotals[k] += byStage[k];
            for (int k = 0; k < bySource.length; k++) sourceTotals[k] += bySource[k];
            admTable.add(nameData(cl.get("name").getAsString(), byStage));
            soiTable.add(nameData(cl.get("name").getAsString(), bySource));
        }
        JsonObject admChart = new JsonObject();
        admChart.addProperty("title", "Admission Summary");
        admChart.add("xAxis", array(stages));
        admChart.add("data", ints(stageTotals));
        JsonArray soiData = new JsonArray();
        JsonArray soi = new JsonArray();
        for (int k = 0; k < sources.size(); k++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", sources.get(k));
            o.addProperty("y", sourceTotals[k]);
            soiData.add(o);
            JsonObject n = new JsonObject();
            n.addProperty("name", sources.get(k));
            soi.add(n);
        }
        JsonObject soiChart = new JsonObject();
        soiChart.addProperty("title", "Enquiry Distribution");
        soiChart.add("data", soiData);
        JsonObject d = new JsonObject();
        d.add("ayId", new JsonObject());
        d.add("adm", array(stages));
        d.add("admChart", admChart);
        d.add("soiChart", soiChart);
        d.add("aYears", doc.has("years") ? doc.get("years").deepCopy() : new JsonArray());
        d.add("soi", soi);
        d.add("admTable", admTable);
        d.add("soiTable", soiTable);
        return ok(d);
    }

    // ---- students by gender ----

    private static JsonObject genderCount(ErpServer s) {
        List<String> names = new ArrayList<>();
        List<int[]> counts = new ArrayList<>();
        int[] total = new int[4];
        for (JsonObject[] cs : sections(s)) {
            int[] c = new int[4];
            for (JsonObject st : activeStudents(s)) {
                if (st.get("sectionId").getAsInt() != cs[1].get("id").getAsInt()) continue;
                String g = st.has("gender") ? st.get("gender").getAsString() : "";
                if (g.equalsIgnoreCase("M")) c[0]++;
                else if (g.equalsIgnoreCase("F")) c[1]++;
                else c[2]++;
                c[3]++;
            }
            names.add(sectionName(cs));
            counts.add(c);
            for (int k = 0; k < 4; k++) total[k] += c[k];
        }
        String[] series = {"Boys", "Girls", "TG", "Total"};
        JsonArray data = new JsonArray();
        for (int k = 0; k < series.length; k++) {
            int[] col = new int[counts.size()];
            for (int i = 0; i < col.length; i++) col[i] = counts.get(i)[k];
            data.add(nameData(series[k], col));
        }
        JsonObject t = new JsonObject();
        t.addProperty("boy", total[0]);
        t.addProperty("girl", total[1]);
        t.addProperty("tg", total[2]);
        t.addProperty("all", total[3]);
        JsonObject d = new JsonObject();
        d.add("categories", array(names));
        d.add("data", data);
        d.add("total", t);
        return ok(d);
    }

    // ---- logins per day ----

    private static JsonObject loginInfo(ErpServer s, Map<String, String> p) {
        Date to = blank(p.get("td")) ? today() : parse(p.get("td"), "dd-MM-yyyy");
        Date from = blank(p.get("fd")) ? (to == null ? null : addDays(to, -6)) : parse(p.get("fd"), "dd-MM-yyyy");
        if (from == null || to == null || from.after(to)) return err("Select a valid date range");
        List<String> days = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Date d = from; !d.after(to); d = addDays(d, 1)) {
            days.add(fmt(d, "dd-MM-yyyy"));
            labels.add(fmt(d, "dd-MMM"));
        }
        int[][] stu = new int[2][days.size()];
        int[][] emp = new int[2][days.size()];
        for (JsonObject l : rows(s, "logins")) {
            int i = days.indexOf(l.get("on").getAsString().substring(0, 10));
            if (i < 0) continue;
            String os = l.has("os") && !l.get("os").isJsonNull() ? l.get("os").getAsString() : "";
            int mode = os.equalsIgnoreCase("Android") || os.equalsIgnoreCase("iOS") ? 1 : 0;
            if (l.get("type").getAsString().equalsIgnoreCase("student")) stu[mode][i]++;
            else emp[mode][i]++;
        }
        JsonObject d = new JsonObject();
        d.add("categories", array(labels));
        d.add("student", series(stu));
        d.add("employee", series(emp));
        return ok(d);
    }

    private static JsonArray series(int[][] webMobile) {
        JsonArray a = new JsonArray();
        a.add(nameData("Web", webMobile[0]));
        a.add(nameData("Mobile", webMobile[1]));
        return a;
    }

    // ---- fee: dues of fees.json, paid by the receipts of feeReceipts.json ----

    /** Each due of the active sessions of active students: {sid, sessionId, monthId, monthName, component, amount, dueDate, paid}. */
    private static List<JsonObject> dues(ErpServer s) {
        List<Integer> active = new ArrayList<>();
        for (JsonObject st : activeStudents(s)) active.add(st.get("sid").getAsInt());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows(s, "fees")) {
            int sid = f.get("sid").getAsInt();
            if (!active.contains(sid)) continue;
            for (JsonObject ses : rows(f.getAsJsonArray("sessions"))) {
                if (ses.has("active") && !ses.get("active").getAsBoolean()) continue;
                int sesId = ses.get("id").getAsInt();
                List<String> paid = new ArrayList<>();
                for (JsonObject r : rows(s, "feeReceipts")) {
                    if (r.get("sid").getAsInt() == sid && r.get("ayId").getAsInt() == sesId) paid.addAll(strings(r.getAsJsonArray("months")));
                }
                Map<String, String> monthNames = new LinkedHashMap<>();
                for (JsonObject m : rows(ses.getAsJsonArray("months"))) monthNames.put(m.get("id").getAsString(), m.get("name").getAsString());
                for (JsonObject due : rows(ses.getAsJsonArray("dues"))) {
                    JsonObject o = due.deepCopy();
                    o.addProperty("sid", sid);
                    o.addProperty("sessionId", sesId);
                    o.addProperty("monthName", monthNames.get(due.get("monthId").getAsString()));
                    o.addProperty("paid", paid.contains(due.get("monthId").getAsString()));
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> receipts(ErpServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(s, "feeReceipts")) {
            if (activeSession(s, r.get("sid").getAsInt(), r.get("ayId").getAsInt())) out.add(r);
        }
        return out;
    }

    private static boolean activeSession(ErpServer s, int sid, int ayId) {
        for (JsonObject f : rows(s, "fees")) {
            if (f.get("sid").getAsInt() != sid) continue;
            for (JsonObject ses : rows(f.getAsJsonArray("sessions"))) {
                if (ses.get("id").getAsInt() == ayId) return !ses.has("active") || ses.get("active").getAsBoolean();
            }
        }
        return false;
    }

    private static JsonObject stuFee(ErpServer s) {
        List<JsonObject> dues = dues(s);
        List<String> names = new ArrayList<>();
        JsonArray pending = new JsonArray();
        for (JsonObject[] cs : sections(s)) {
            long sum = 0;
            for (JsonObject st : activeStudents(s)) {
                if (st.get("sectionId").getAsInt() != cs[1].get("id").getAsInt()) continue;
                for (JsonObject due : dues) {
                    if (due.get("sid").getAsInt() == st.get("sid").getAsInt() && !due.get("paid").getAsBoolean()) sum += due.get("amount").getAsLong();
                }
            }
            names.add(sectionName(cs));
            pending.add(sum);
        }
        JsonObject pendingData = new JsonObject();
        pendingData.addProperty("name", "Pending");
        pendingData.add("data", pending);
        JsonArray pendingSeries = new JsonArray();
        pendingSeries.add(pendingData);
        JsonObject pend = new JsonObject();
        pend.add("categories", array(names));
        pend.add("data", pendingSeries);
        Map<String, Long> byMode = new LinkedHashMap<>();
        for (JsonObject r : receipts(s)) byMode.merge(r.get("mode").getAsString(), r.get("amount").getAsLong(), Long::sum);
        JsonArray total = new JsonArray();
        byMode.forEach((mode, sum) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", mode);
            o.addProperty("y", String.valueOf(sum));
            total.add(o);
        });
        JsonObject d = new JsonObject();
        d.add("today", collectionOn(s, today()));
        d.add("pending", pend);
        d.add("totalCollection", total);
        return ok(d);
    }

    /** FeeToday: the receipts of one day, in all and by mode (modes without a receipt are left out). */
    private static JsonObject collectionOn(ErpServer s, Date day) {
        String key = fmt(day, "yyyy-MM-dd");
        Map<String, Long> byMode = new LinkedHashMap<>();
        long total = 0;
        for (JsonObject r : rows(s, "feeReceipts")) {
            if (!r.get("date").getAsString().equals(key)) continue;
            byMode.merge(r.get("mode").getAsString(), r.get("amount").getAsLong(), Long::sum);
            total += r.get("amount").getAsLong();
        }
        JsonObject modes = new JsonObject();
        for (String m : FEE_MODES) {
            if (byMode.containsKey(m)) modes.addProperty(m, String.valueOf(byMode.get(m)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.add("modes", modes);
        return o;
    }

    private static JsonObject feeSummary(ErpServer s) {
        List<JsonObject> dues = dues(s);
        Date now = today();
        long receivable = 0, received = 0, pendingToday = 0;
        Map<String, long[]> byMonth = new LinkedHashMap<>();
        for (JsonObject due : dues) {
            long amount = due.get("amount").getAsLong();
            boolean paid = due.get("paid").getAsBoolean();
            receivable += amount;
            if (paid) received += amount;
            Date dueDate = parse(due.get("dueDate").getAsString(), "dd-MM-yyyy");
            if (!paid && dueDate != null && !dueDate.after(now)) pendingToday += amount;
            long[] m = byMonth.computeIfAbsent(due.get("monthName").getAsString(), k -> new long[2]);
            m[0] += amount;
            if (paid) m[1] += amount;
        }
        JsonArray details = new JsonArray();
        byMonth.forEach((month, m) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", month);
            o.addProperty("receivable", String.valueOf(m[0]));
            o.addProperty("received", String.valueOf(m[1]));
            o.addProperty("pending", String.valueOf(m[0] - m[1]));
            details.add(o);
        });
        JsonObject summary = new JsonObject();
        summary.addProperty("receivable", String.valueOf(receivable));
        summary.addProperty("received", String.valueOf(received));
        summary.addProperty("pending", String.valueOf(receivable - received));
        summary.add("details", details);

        long collected = 0, total = 0, fine = 0;
        Map<String, long[]> collection = new LinkedHashMap<>();
        for (JsonObject r : receipts(s)) {
            Date d = parse(r.get("date").getAsString(), "yyyy-MM-dd");
            long amount = r.get("amount").getAsLong();
            long f = r.has("fine") ? r.get("fine").getAsLong() : 0;
            if (d != null && !d.after(now)) collected += amount;
            total += amount;
            fine += f;
            long[] m = collection.computeIfAbsent(d == null ? "" : fmt(d, "MMM yyyy"), k -> new long[2]);
            m[0] += amount;
            m[1] += f;
        }
        JsonArray colDetails = new JsonArray();
        collection.forEach((month, m) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", month);
            o.addProperty("amount", String.valueOf(m[0]));
            o.addProperty("fine", String.valueOf(m[1]));
            colDetails.add(o);
        });
        JsonObject col = new JsonObject();
        col.addProperty("total", String.valueOf(total));
        col.addProperty("fine", String.valueOf(fine));
        col.add("details", colDetails);
        JsonObject asOn = new JsonObject();
        asOn.addProperty("pending", String.valueOf(pendingToday));
        asOn.addProperty("collected", String.valueOf(collected));
        JsonObject d = new JsonObject();
        d.add("summary", summary);
        d.add("asOnDate", asOn);
        d.add("collection", col);
        return ok(d);
    }

    // ---- student attendance of a day: the day sheets (periodId null) that teachers take (attendanceSheets) ----

    private static JsonObject studentAttendance(ErpServer s, Date day) {
        String key = fmt(day, "dd-MM-yyyy");
        JsonArray sections = new JsonArray();
        JsonArray absentees = new JsonArray();
        int[] total = new int[4];
        for (JsonObject[] cs : sections(s)) {
            int secId = cs[1].get("id").getAsInt();
            JsonObject rec = null;
            for (JsonObject r : rows(s, "attendanceSheets")) {
                if (r.get("secId").getAsInt() == secId && key.equals(r.get("date").getAsString())
                        && (!r.has("periodId") || r.get("periodId").isJsonNull())) rec = r;
            }
            if (rec == null) continue;
            int[] c = new int[4];
            for (JsonObject line : rows(rec.getAsJsonArray("lines"))) {
                int st = line.get("status_id").getAsInt();
                if (st == 2) {
                    c[1]++;
                    JsonObject stu = student(s, line.get("sid").getAsInt());
                    if (stu != null) {
                        JsonObject o = new JsonObject();
                        o.add("name", stu.get("name"));
                        o.addProperty("clsSec", sectionName(cs));
                        o.add("imgUrl", stu.get("img"));
                        o.addProperty("attStatus", statusName(s, st));
                        o.add("enrollmentNo", stu.get("enrollmentNo"));
                        absentees.add(o);
                    }
                } else if (st == 3) {
                    c[2]++;
                } else {
                    c[0]++;
                }
                c[3]++;
            }
            int totStu = 0;
            for (JsonObject stu : activeStudents(s)) {
                if (stu.get("sectionId").getAsInt() == secId) totStu++;
            }
            JsonObject o = counts(c);
            o.addProperty("name", sectionName(cs));
            o.addProperty("totStu", String.valueOf(totStu));
            sections.add(o);
            for (int k = 0; k < 4; k++) total[k] += c[k];
        }
        JsonObject d = new JsonObject();
        d.add("sections", sections);
        d.add("total", counts(total));
        d.add("absentees", absentees);
        return d;
    }

    private static JsonObject counts(int[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("p", String.valueOf(c[0]));
        o.addProperty("a", String.valueOf(c[1]));
        o.addProperty("l", String.valueOf(c[2]));
        o.addProperty("t", String.valueOf(c[3]));
        return o;
    }

    private static String statusName(ErpServer s, int id) {
        for (JsonObject st : rows(s.doc("school").getAsJsonArray("attendanceStatuses"))) {
            if (st.get("id").getAsInt() == id) return st.get("name").getAsString();
        }
        return "";
    }

    // ---- staff ----

    private static JsonObject staff(ErpServer s, Map<String, String> p) {
        int page = Math.max(1, num(p, "cursor", 1));
        Integer dept = optNum(p, "deptId");
        String fts = blank(p.get("fts")) ? null : p.get("fts").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : rows(s, "employees")) {
            if (dept != null && e.get("deptId").getAsInt() != dept) continue;
            JsonObject o = employee(s, e);
            if (fts != null && !o.get("name").getAsString().toLowerCase().contains(fts)
                    && !o.get("code").getAsString().toLowerCase().contains(fts)) continue;
            found.add(o);
        }
        JsonArray list = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)).forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("employees", list);
        d.addProperty("cursor", page);
        d.addProperty("fts", fts);
        d.addProperty("hn", found.size() > page * PAGE);
        d.addProperty("hp", page > 1);
        return ok(d);
    }

    /** Employees entity: the employee record with its department and its account's profile. */
    private static JsonObject employee(ErpServer s, JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("name", e.get("name"));
        o.addProperty("code", e.has("code") ? e.get("code").getAsString() : "EMP-" + e.get("id").getAsInt());
        o.addProperty("dept", deptName(s, e.get("deptId").getAsInt()));
        o.add("dsgn", e.get("designation"));
        for (JsonObject acc : rows(s, "accounts")) {
            JsonObject prof = acc.getAsJsonObject("profile");
            if (acc.get("type").getAsString().equalsIgnoreCase("student") || prof.get("id").getAsInt() != e.get("id").getAsInt()) continue;
            for (String k : new String[]{"img", "mobileNo", "address", "dob"}) {
                if (prof.has(k)) o.add(k, prof.get(k));
            }
        }
        return o;
    }

    private static String deptName(ErpServer s, int id) {
        for (JsonObject d : rows(s.doc("school").getAsJsonArray("departments"))) {
            if (d.get("id").getAsInt() == id) return d.get("name").getAsString();
        }
        return "";
    }

    // ---- school mail: every thread of messages.json, newest first ----

    private static JsonObject mails(ErpServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(s, "messages")) {
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.add("from", m.get("fromName"));
            o.add("to", m.get("toName"));
            o.add("subject", m.get("subject"));
            JsonArray posts = m.getAsJsonArray("posts");
            o.add("receivedOn", posts != null && posts.size() > 0
                    ? posts.get(posts.size() - 1).getAsJsonObject().get("sent_on") : m.get("sentOn"));
            list.add(o);
        }
        list.sort((x, y) -> {
            Date dx = parse(x.get("receivedOn").getAsString(), "dd-MM-yyyy HH:mm");
            Date dy = parse(y.get("receivedOn").getAsString(), "dd-MM-yyyy HH:mm");
            return dx == null || dy == null ? 0 : dy.compareTo(dx);
        });
        JsonObject d = new JsonObject();
        d.add("mails", rowsArray(list));
        return ok(d);
    }

    // ---- tracking: the vehicles of vehicles.json, each followed through the GPS feed ----

    private static JsonObject track(ErpServer s, Map<String, String> p) {
        Integer vehicleId = optNum(p, "vehicleId");
        JsonArray vehicles = new JsonArray();
        for (JsonObject v : rows(s, "vehicles")) {
            if (vehicleId == null) {
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("regNo", v.get("busNo"));
                vehicles.add(o);
            } else if (v.get("id").getAsInt() == vehicleId) {
                JsonObject d = new JsonObject();
                d.addProperty("type", "D");
                d.add("vehicleId", v.get("deviceId"));
                d.add("refreshRate", v.get("refreshRate"));
                d.addProperty("method", "GET");
                d.addProperty("url", s.base() + ErpServer.PREFIX + "tptGpsFeed?vid=" + v.get("id").getAsInt());
                return ok(d);
            }
        }
        if (vehicleId != null) return err("No such vehicle");
        JsonObject d = new JsonObject();
        d.add("vehicles", vehicles);
        return ok(d);
    }

    // ---- staff attendance of a day (admEmpAttn.json) ----

    private static JsonObject empAttendance(ErpServer s, Date day, Integer statusId) {
        JsonObject school = s.doc("school");
        List<JsonObject> statuses = rows(school.getAsJsonArray("attendanceStatuses"));
        String key = fmt(day, "yyyy-MM-dd");
        List<JsonObject> marked = new ArrayList<>();
        for (JsonObject r : rows(s, "admEmpAttn")) {
            if (key.equals(r.get("date").getAsString())) marked.add(r);
        }
        JsonArray summary = new JsonArray();
        JsonArray statusList = new JsonArray();
        JsonArray allStatuses = new JsonArray();
        JsonArray deptWise = new JsonArray();
        JsonArray details = new JsonArray();
        if (!marked.isEmpty()) {
            for (JsonObject st : statuses) {
                int n = 0;
                for (JsonObject r : marked) {
                    if (r.get("statusId").getAsInt() == st.get("id").getAsInt()) n++;
                }
                JsonObject o = new JsonObject();
                o.add("status", st.get("name"));
                o.addProperty("count", n);
                summary.add(o);
                statusList.add(st.get("name"));
            }
            for (JsonObject dept : rows(school.getAsJsonArray("departments"))) {
                JsonArray att = new JsonArray();
                int all = 0;
                for (JsonObject st : statuses) {
                    int n = 0;
                    for (JsonObject r : marked) {
                        JsonObject e = s.find("employees", "id", r.get("empId").getAsInt());
                        if (e != null && e.get("deptId").getAsInt() == dept.get("id").getAsInt()
                                && r.get("statusId").getAsInt() == st.get("id").getAsInt()) n++;
                    }
                    att.add(n);
                    all += n;
                }
                att.add(all);
                JsonObject o = new JsonObject();
                o.add("deptName", dept.get("name"));
                o.add("attList", att);
                deptWise.add(o);
            }
        }
        for (JsonObject r : marked) {
            if (statusId != null && r.get("statusId").getAsInt() != statusId) continue;
            JsonObject e = s.find("employees", "id", r.get("empId").getAsInt());
            if (e == null) continue;
            JsonObject emp = employee(s, e);
            JsonObject o = new JsonObject();
            o.addProperty("date", key);
            o.add("empName", emp.get("name"));
            o.add("empCode", emp.get("code"));
            o.add("dept", emp.get("dept"));
            o.add("imgUrl", emp.get("img"));
            o.add("inTime", r.get("inTime"));
            o.add("outTime", r.get("outTime"));
            o.add("statusId", r.get("statusId"));
            o.addProperty("status", statusName(s, r.get("statusId").getAsInt()));
            if (r.has("leaveTypeId")) {
                o.add("leaveTypeId", r.get("leaveTypeId"));
                for (JsonObject lt : rows(school.getAsJsonArray("leaveTypes"))) {
                    if (lt.get("id").getAsInt() == r.get("leaveTypeId").getAsInt()) o.add("leaveType", lt.get("name"));
                }
            }
            details.add(o);
        }
        for (JsonObject st : statuses) {
            JsonObject o = st.deepCopy();
            o.addProperty("count_as", st.get("id").getAsInt() == 1 || st.get("id").getAsInt() == 4 ? 1 : 0);
            allStatuses.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("summary", summary);
        d.add("attDetails", details);
        d.add("allStatuses", allStatuses);
        d.add("deptWise", deptWise);
        d.add("statusList", statusList);
        d.add("leaveTypes", school.has("leaveTypes") ? school.get("leaveTypes").deepCopy() : new JsonArray());
        return d;
    }

    // ---- lesson plans (the teachers' lessons.json): planned topics and the ones completed ----

    private static JsonObject lessonDashboard(ErpServer s, Integer clId, Integer scId, Integer empId) {
        Date now = today();
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : rows(s, "lessons")) {
            if (scId != null && t.get("sectionId").getAsInt() != scId) continue;
            if (scId == null && clId != null && t.get("classId").getAsInt() != clId) continue;
            if (empId != null && t.get("eid").getAsInt() != empId) continue;
            topics.add(t);
        }
        int today = 0, completed = 0, delayed = 0;
        Map<String, float[]> byClass = new LinkedHashMap<>();
        for (JsonObject cl : rows(s, "classes")) byClass.put(cl.get("name").getAsString(), new float[2]);
        Map<String, float[]> bySubject = new LinkedHashMap<>();
        Map<String, float[]> byTeacher = new LinkedHashMap<>();
        Map<String, List<String>> subjectTeachers = new LinkedHashMap<>();
        for (JsonObject t : topics) {
            Date planned = parse(t.get("planned").getAsString(), "dd-MM-yyyy");
            Date done = t.has("completedOn") && !t.get("completedOn").isJsonNull()
                    ? parse(t.get("completedOn").getAsString(), "dd-MM-yyyy") : null;
            boolean expected = planned != null && !planned.after(now);
            if (planned != null && fmt(planned, "dd-MM-yyyy").equals(fmt(now, "dd-MM-yyyy"))) today++;
            if (done != null) completed++;
            if (planned != null && (done == null ? planned.before(now) : done.after(planned))) delayed++;
            JsonObject cl = s.find("classes", "id", t.get("classId").getAsInt());
            JsonObject sub = s.find("subjects", "id", t.get("subjectId").getAsInt());
            JsonObject emp = s.find("employees", "id", t.get("eid").getAsInt());
            JsonObject[] cs = AccountModule.section(s, t.get("sectionId").getAsInt());
            String className = cl == null ? "" : cl.get("name").getAsString();
            String subName = sub == null ? "" : (clId == null ? className + " " : "") + sub.get("name").getAsString();
            String tchName = emp == null ? "" : emp.get("name").getAsString();
            String teacherAxis = empId == null ? tchName : (cs == null ? "" : sectionName(cs) + " ") + (sub == null ? "" : sub.get("name").getAsString());
            for (float[] f : new float[][]{byClass.computeIfAbsent(className, k -> new float[2]),
                    bySubject.computeIfAbsent(subName, k -> new float[2]), byTeacher.computeIfAbsent(teacherAxis, k -> new float[2])}) {
                if (expected) f[0]++;
                if (done != null) f[1]++;
            }
            List<String> names = subjectTeachers.computeIfAbsent(subName, k -> new ArrayList<>());
            if (!names.contains(tchName)) names.add(tchName);
        }
        JsonArray classes = new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonObject cl : rows(s, "classes")) {
            classes.add(AccountModule.idName(cl));
            for (JsonObject sec : rows(cl.getAsJsonArray("sections"))) {
                JsonObject o = AccountModule.idName(sec);
                o.add("classId", cl.get("id"));
                sections.add(o);
            }
        }
        JsonArray teachers = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject t : rows(s, "lessons")) {
            int id = t.get("eid").getAsInt();
            JsonObject emp = s.find("employees", "id", id);
            if (emp == null || seen.contains(id)) continue;
            seen.add(id);
            teachers.add(AccountModule.idName(emp));
        }
        JsonArray subTch = new JsonArray();
        subjectTeachers.forEach((sub, names) -> {
            JsonObject o = new JsonObject();
            o.addProperty("subName", sub);
            o.addProperty("tchNames", String.join(", ", names));
            subTch.add(o);
        });
        JsonArray pc = new JsonArray();
        pc.add(slice("Pending", topics.size() - completed, "#E65B5B"));
        pc.add(slice("Completed", completed, "#82B9EC"));
        JsonObject pcs = new JsonObject();
        pcs.add("data", pc);
        JsonObject d = new JsonObject();
        d.addProperty("TNT", topics.size());
        d.addProperty("topicsCount", today);
        d.addProperty("topicsCompletedCount", completed);
        d.addProperty("topicsDelayedCount", delayed);
        d.add("clsSummary", expectedActual(byClass));
        d.add("subSummary", expectedActual(bySubject));
        d.add("teacherWiseSummary", expectedActual(byTeacher));
        d.add("pendingCompletedSummary", pcs);
        d.add("classes", classes);
        d.add("sections", sections);
        d.add("subjects", new JsonArray());
        d.add("tchSec", teachers);
        d.add("subTchArr", subTch);
        return d;
    }

    private static JsonObject expectedActual(Map<String, float[]> m) {
        JsonArray expected = new JsonArray();
        JsonArray actual = new JsonArray();
        m.values().forEach(f -> {
            expected.add(f[0]);
            actual.add(f[1]);
        });
        JsonArray data = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("name", "Expected");
        e.add("data", expected);
        data.add(e);
        JsonObject a = new JsonObject();
        a.addProperty("name", "Actual");
        a.add("data", actual);
        data.add(a);
        JsonObject o = new JsonObject();
        o.add("xAxis", array(new ArrayList<>(m.keySet())));
        o.add("data", data);
        return o;
    }

    private static JsonObject slice(String name, int y, String clr) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("clr", clr);
        o.addProperty("y", y);
        o.addProperty("sliced", false);
        o.addProperty("selected", false);
        return o;
    }

    // ---- tasks (admTasks.json): the ones an employee created, was given or was copied on ----

    private static JsonObject tasks(ErpServer s, JsonObject acc, int eid) {
        String[] priorities = {"", "High", "Medium", "Low"};
        String[] statuses = {"", "Pending", "In Progress", "Completed"};
        Date now = today();
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(s, "admTasks")) {
            List<Integer> copy = AccountModule.ints(t.getAsJsonArray("copyTo"));
            boolean creator = t.get("createdBy").getAsInt() == eid;
            if (!creator && t.get("assignTo").getAsInt() != eid && !copy.contains(eid)) continue;
            List<String> copyNames = new ArrayList<>();
            for (int id : copy) copyNames.add(empName(s, id));
            int statusId = t.get("statusId").getAsInt();
            Date by = parse(t.get("compByDate").getAsString(), "dd-MM-yyyy");
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("task", t.get("task"));
            o.addProperty("createdByName", empName(s, t.get("createdBy").getAsInt()));
            o.addProperty("assignToName", empName(s, t.get("assignTo").getAsInt()));
            o.addProperty("markCopyToName", String.join(", ", copyNames));
            o.add("priorityId", t.get("priorityId"));
            o.addProperty("priorityName", priorities[t.get("priorityId").getAsInt()]);
            o.add("date", t.get("date"));
            o.add("compByDate", t.get("compByDate"));
            o.addProperty("statusId", statusId);
            o.addProperty("status", statuses[statusId]);
            o.add("compPer", t.get("compPer"));
            o.addProperty("isCreator", creator);
            o.addProperty("isDelayed", statusId != 3 && by != null && by.before(now));
            o.add("progressList", new JsonArray());
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("canCreate", acc.get("type").getAsString().equalsIgnoreCase("admin"));
        d.add("tasks", out);
        return d;
    }

    private static String empName(ErpServer s, int id) {
        JsonObject e = s.find("employees", "id", id);
        return e == null ? "" : e.get("name").getAsString();
    }

    // ---- the shared screens ----

    /** The announcements newest first: all of them, or the staff's (those not only for the students). */
    private static JsonArray announcements(ErpServer s, boolean staffOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(s, "announcements")) {
            if (!staffOnly || !c.get("for").getAsString().equals("students")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "desc", "date"}) o.add(k, c.get(k));
                list.add(o);
            }
        }
        list.sort((x, y) -> {
            int byDate = compareDates(y.get("date").getAsString(), x.get("date").getAsString(), "dd-MMM-yyyy");
            return byDate != 0 ? byDate : y.get("id").getAsInt() - x.get("id").getAsInt();
        });
        return rowsArray(list);
    }

    private static int compareDates(String x, String y, String pattern) {
        Date dx = parse(x, pattern), dy = parse(y, pattern);
        if (dx == null || dy == null) return x.compareTo(y);
        return dx.compareTo(dy);
    }

    /** These class broadcasts (the admin's: every one of the school), newest first, a page of ten per cursor. */
    static JsonObject broadcasts(ErpServer s, Map<String, String> p, List<JsonObject> all) {
        all.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        int cursor = Math.max(num(p, "cursor", 1), 1);
        JsonArray page = new JsonArray();
        for (int i = (cursor - 1) * PAGE; i < Math.min(all.size(), cursor * PAGE); i++) {
            JsonObject b = all.get(i);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "desc", "date", "createdBy"}) o.add(k, b.get(k));
            List<String> secs = new ArrayList<>();
            for (int sec : AccountModule.ints(b.getAsJsonArray("sectionIds"))) {
                JsonObject[] cs = AccountModule.section(s, sec);
                if (cs != null) secs.add(cs[0].get("name").getAsString() + " - " + cs[1].get("name").getAsString());
            }
            o.addProperty("sections", String.join(", ", secs));
            o.addProperty("status", b.getAsJsonArray("readBy").size() + " read");
            o.add("attachment", s.attachment(b.get("attachment")));
            page.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("cursor", cursor);
        d.addProperty("hp", cursor > 1);
        d.addProperty("hn", all.size() > cursor * PAGE);
        d.add("messages", page);
        return ok(d);
    }

    /** The books issued to the signed-in employee (libraryIssues rows with its eid). */
    private static List<JsonObject> libraryIssues(ErpServer s, JsonObject acc) {
        int eid = acc.getAsJsonObject("profile").get("id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : rows(s, "libraryIssues")) {
            if (i.has("eid") && i.get("eid").getAsInt() == eid) out.add(i);
        }
        return out;
    }

    private static JsonObject libRow(ErpServer s, JsonObject issue) {
        JsonObject o = new JsonObject();
        o.add("accessionNo", issue.get("accessionNo"));
        String title = "";
        for (JsonObject b : rows(s, "libraryBooks")) {
            if (b.get("accessionNo").getAsString().equals(issue.get("accessionNo").getAsString())) title = b.get("title").getAsString();
        }
        o.addProperty("title", title);
        return o;
    }

    private static JsonObject libEvent(ErpServer s, JsonObject issue, String type, String date) {
        JsonObject o = libRow(s, issue);
        o.addProperty("type", type);
        o.addProperty("date", date);
        return o;
    }

    // ---- helpers ----

    private static List<JsonObject[]> sections(ErpServer s) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject cl : rows(s, "classes")) {
            for (JsonObject sec : rows(cl.getAsJsonArray("sections"))) out.add(new JsonObject[]{cl, sec});
        }
        return out;
    }

    private static String sectionName(JsonObject[] cs) {
        return cs[0].get("name").getAsString() + "-" + cs[1].get("name").getAsString();
    }

    private static List<JsonObject> activeStudents(ErpServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows(s, "students")) {
            if (!st.has("active") || st.get("active").getAsBoolean()) out.add(st);
        }
        return out;
    }

    private static JsonObject student(ErpServer s, int sid) {
        return s.find("students", "sid", sid);
    }

    private static JsonObject nameData(String name, int[] data) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("data", ints(data));
        return o;
    }

    private static JsonArray ints(int[] data) {
        JsonArray a = new JsonArray();
        for (int v : data) a.add(v);
        return a;
    }

    private static JsonArray array(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonArray rowsArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private static List<JsonObject> rows(ErpServer s, String table) {
        return rows(s.table(table));
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static Integer optNum(Map<String, String> p, String key) {
        int v = num(p, key, Integer.MIN_VALUE);
        return v == Integer.MIN_VALUE ? null : v;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    private static Date parse(String v, String pattern) {
        if (blank(v)) return null;
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setLenient(false);
        try {
            return f.parse(v.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    private static Date today() {
        return parse(fmt(new Date(), "dd-MM-yyyy"), "dd-MM-yyyy");
    }

    private static Date addDays(Date d, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTime();
    }
}
