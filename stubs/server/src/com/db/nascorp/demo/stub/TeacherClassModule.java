// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the teacher's students, birthdays, attendance, homework, circulars, remarks, calendar, messages, gallery and online classes.
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.db.nascorp.demo.stub.AccountModule.ints;
import static com.db.nascorp.demo.stub.AccountModule.section;
import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class TeacherClassModule {

    private static final int PAGE = 20;
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private TeacherClassModule() {
    }

    static void register(ErpServer s) {
        VisitorModule.datesFromToday(s, "substitutions");
        // ---- my students, birthdays, profile picture requests ----
        s.on("empStuList", (a, p) -> {
            int clId = num(p, "clId", 0), scId = num(p, "scId", 0);
            String fts = text(p, "fts").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            List<Integer> mine = mySections(s, a);
            for (JsonElement e : s.table("students")) {
                JsonObject st = e.getAsJsonObject();
                int sec = st.get("sectionId").getAsInt();
                if (!active(st) || !mine.contains(sec)) continue;
                if (scId != 0 && sec != scId) continue;
                if (clId != 0 && classId(s, sec) != clId) continue;
                if (!fts.isEmpty() && !str(st, "name").toLowerCase(Locale.ROOT).contains(fts)
                        && !str(st, "enrollmentNo").toLowerCase(Locale.ROOT).contains(fts)) continue;
                found.add(st);
            }
            int cursor = Math.max(1, num(p, "cursor", 1));
            JsonArray list = new JsonArray();
            for (int i = (cursor - 1) * PAGE; i < Math.min(found.size(), cursor * PAGE); i++) {
                list.add(studentRow(s, found.get(i)));
            }
            JsonObject d = new JsonObject();
            d.add("students", list);
            d.addProperty("cursor", cursor);
            d.addProperty("hn", found.size() > cursor * PAGE);
            d.addProperty("hp", cursor > 1);
            if (!fts.isEmpty()) d.addProperty("fts", fts);
            return ok(d);
        });
        s.on("empBthStuList", (a, p) -> {
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            List<Integer> mine = mySections(s, a);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.table("students")) {
                JsonObject st = e.getAsJsonObject();
                String dob = str(st, "dob");
                if (!active(st) || !mine.contains(st.get("sectionId").getAsInt()) || dob.length() < 10) continue;
                if (Integer.parseInt(dob.substring(3, 5)) != month) continue;
                JsonObject[] cs = section(s, st.get("sectionId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("name", st.get("name"));
                o.add("img", st.get("img"));
                o.add("className", cs[0].get("name"));
                o.add("section", cs[1].get("name"));
                o.add("enrollmentNo", st.get("enrollmentNo"));
                o.addProperty("dob", dob);
                list.add(o);
            }
            list.sort((x, y) -> x.get("dob").getAsString().substring(0, 2).compareTo(y.get("dob").getAsString().substring(0, 2)));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            JsonObject d = new JsonObject();
            d.add("students", out);
            return ok(d);
        });
        s.on("empGetStuProImgChangeReq", (a, p) -> {
            List<Integer> mine = mySections(s, a);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("profileImageRequests")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject st = s.find("students", "sid", r.get("sid").getAsInt());
                if (r.get("statusId").getAsInt() != 1 || st == null || !mine.contains(st.get("sectionId").getAsInt())) continue;
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("name", st.get("name"));
                o.addProperty("clsSec", clsSec(s, st.get("sectionId").getAsInt()));
                o.add("date", r.get("date"));
                o.add("oldImg", str(r, "oldImg").isEmpty() ? JsonNull.INSTANCE : r.get("oldImg"));
                o.add("newImg", r.get("newImg"));
                o.add("enrollmentNo", st.get("enrollmentNo"));
                list.add(o);
            }
            int cursor = Math.max(1, num(p, "cursor", 1));
            JsonArray page = new JsonArray();
            for (int i = (cursor - 1) * PAGE; i < Math.min(list.size(), cursor * PAGE); i++) page.add(list.get(i));
            JsonObject d = new JsonObject();
            d.add("students", page);
            d.addProperty("cursor", cursor);
            d.addProperty("hn", list.size() > cursor * PAGE);
            d.addProperty("hp", cursor > 1);
            return ok(d);
        });
        s.on("empAppRejStuProImage", (a, p) -> {
            JsonObject r = s.find("profileImageRequests", "id", num(p, "reqId", 0));
            int status = num(p, "statusId", 0);
            if (r == null || r.get("statusId").getAsInt() != 1) return err("No such pending request");
            if (status != 2 && status != 3) return err("Unknown status");
            r.addProperty("statusId", status);
            if (status == 2) setStudentImg(s, r.get("sid").getAsInt(), r.get("newImg").getAsString());
            return ok(status == 2 ? "Approved" : "Rejected");
        });
        s.on("updMyClassStuImg", (a, p) -> {
            JsonObject st = s.find("students", "sid", num(p, "sid", 0));
            JsonObject file = fileFrom(p.get("image"));
            if (st == null) return err("No such student");
            if (file == null) return err("No image was sent");
            setStudentImg(s, st.get("sid").getAsInt(), file.get("servingUrl").getAsString());
            return ok("Image updated");
        });
        s.on("admStuDetail", (a, p) -> {
            JsonObject acc = studentAccount(s, num(p, "sid", 0));
            return acc == null ? err("This student has no login") : ok(AccountModule.loginData(s, acc));
        });

        // ---- attendance ----
        s.on("getTeacherAccessibleSections", (a, p) -> {
            String date = norm(p.get("date"));
            List<Integer> mine = mySections(s, a);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("attendanceSheets")) {
                JsonObject r = e.getAsJsonObject();
                int sec = r.get("secId").getAsInt();
                if (!r.get("periodId").isJsonNull() || !date.equals(str(r, "date")) || !mine.contains(sec)) continue;
                JsonObject[] cs = section(s, sec);
                JsonObject o = new JsonObject();
                o.add("attId", r.get("attId"));
                o.add("ayId", s.doc("school").getAsJsonObject("session").get("id"));
                o.add("clsId", cs[0].get("id"));
                o.addProperty("secId", sec);
                o.addProperty("date", date);
                o.add("ayName", s.doc("school").getAsJsonObject("session").get("name"));
                o.add("section", cs[1].get("name"));
                o.add("class", cs[0].get("name"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("sections", list);
            return ok(d);
        });
        s.on("empUpdateStuAttn", (a, p) -> {
            if ("update".equals(p.get("type"))) return updateLines(s, p.get("data"));
            int sec = num(p, "scId", 0);
            String date = norm(p.get("date"));
            if (date == null) return fail("Select a date");
            if (!mySections(s, a).contains(sec)) return fail("You cannot take attendance of this section");
            if (attendance(s, sec, null, date) != null) return fail("Attendance of this section is already taken for " + date);
            JsonObject r = newAttendance(s, a, sec, null, 0, date, num(p, "stId", 0) == 0 ? 1 : num(p, "stId", 1));
            if (r.getAsJsonArray("lines").size() == 0) return fail("No students in this section");
            s.table("attendanceSheets").add(r);
            mirror(s, r);
            return ok("Attendance saved");
        });
        s.on("empViewStudentAttn", (a, p) -> {
            int attId = num(p, "attId", 0);
            JsonObject r = attId != 0 ? s.find("attendanceSheets", "attId", attId) : attendance(s, num(p, "scId", 0), null, norm(p.get("date")));
            if (r == null) return err("No attendance taken for this date");
            JsonObject d = new JsonObject();
            d.add("attendance", lines(s, r));
            return ok(d);
        });
        s.on("empTTDaySlots", (a, p) -> {
            String date = norm(p.get("date"));
            JsonArray list = new JsonArray();
            for (JsonObject slot : slots(s, a, date)) {
                int sec = slot.get("secId").getAsInt(), pd = slot.get("periodId").getAsInt();
                JsonObject r = attendance(s, sec, pd, date);
                JsonObject o = new JsonObject();
                o.addProperty("attId", r == null ? 0 : r.get("attId").getAsInt());
                o.addProperty("clsId", classId(s, sec));
                o.addProperty("secId", sec);
                o.addProperty("periodId", pd);
                o.addProperty("subId", subjectId(s, sec, str(slot, "subject")));
                o.addProperty("date", date);
                o.addProperty("period", periodName(s, sec, pd));
                o.addProperty("clsSec", clsSec(s, sec));
                o.add("subject", slot.get("subject"));
                list.add(o);
            }
            return ok(list);
        });
        s.on("empStuPeriodAttendance", (a, p) -> {
            int attId = num(p, "attId", 0), sec = num(p, "secId", 0), pd = num(p, "pdId", 0);
            String date = norm(p.get("date"));
            JsonObject r = attId != 0 ? s.find("attendanceSheets", "attId", attId) : attendance(s, sec, pd, date);
            if (r == null) {
                if (date == null || pd == 0 || !mySections(s, a).contains(sec)) return err("No such period");
                r = newAttendance(s, a, sec, pd, num(p, "subId", 0), date, 1);
                s.table("attendanceSheets").add(r);
                mirror(s, r);
            }
            return ok(lines(s, r));
        });
        s.on("empUpdStuPdWiseAttendance", (a, p) -> updateLines(s, p.get("data")));

        // ---- homework ----
        s.on("empAssignments", (a, p) -> {
            int clId = num(p, "clId", 0);
            JsonArray informatives = new JsonArray(), pending = new JsonArray(), rejected = new JsonArray();
            for (JsonElement e : s.table("homework")) {
                JsonObject h = e.getAsJsonObject();
                if (!givenByMe(a, h, "eid") || (clId != 0 && classId(s, h.get("sectionId").getAsInt()) != clId)) continue;
                informatives.add(homeworkRow(s, h, h.get("id").getAsInt(), h.get("sectionId").getAsInt(), str(h, "date"), str(h, "description"), str(h, "givenBy"), h.getAsJsonArray("attachmentList").deepCopy()));
            }
            for (JsonElement e : s.table("homeworkSubmissions")) {
                JsonObject sub = e.getAsJsonObject();
                JsonObject h = s.find("homework", "id", sub.get("assignmentId").getAsInt());
                int st = sub.get("statusId").getAsInt();
                if (st == 2 || h == null || !givenByMe(a, h, "eid") || (clId != 0 && classId(s, h.get("sectionId").getAsInt()) != clId)) continue;
                JsonObject stu = s.find("students", "sid", sub.get("sid").getAsInt());
                JsonArray att = new JsonArray();
                if (sub.has("attachment") && sub.get("attachment").isJsonObject()) att.add(sub.get("attachment").deepCopy());
                (st == 1 ? pending : rejected).add(homeworkRow(s, h, sub.get("id").getAsInt(), h.get("sectionId").getAsInt(), str(sub, "date"), str(sub, "answer"), str(stu, "name"), att));
            }
            JsonObject d = new JsonObject();
            d.add("informatives", informatives);
            d.add("rejected", rejected);
            d.add("pending", pending);
            return ok(d);
        });
        s.on("empAddAssignment", (a, p) -> {
            List<Integer> secs = idList(p.get("sections"));
            String name = text(p, "name"), date = norm(p.get("date"));
            if (secs.isEmpty()) return fail("Select a section");
            if (!mySections(s, a).containsAll(secs)) return fail("You do not teach the selected section");
            if (name.isEmpty()) return fail("Fill the title");
            if (date == null) return fail("Select a date");
            String subject = subjectName(s, num(p, "subId", 0));
            for (int sec : secs) {
                JsonObject h = new JsonObject();
                h.addProperty("id", s.nextId("homework", "id"));
                h.addProperty("sectionId", sec);
                h.addProperty("name", name);
                h.addProperty("subject", subject);
                h.addProperty("date", date);
                h.addProperty("description", text(p, "desc"));
                h.add("givenBy", a.getAsJsonObject("profile").get("name"));
                h.addProperty("type", listName(s.doc("school").getAsJsonArray("assignmentTypes"), num(p, "typeId", 0)));
                h.add("attachmentList", files(p, "attachment", "attachment2", "attachment3", "attachment4", "attachment5"));
                h.addProperty("eid", eid(a));
                h.addProperty("clsId", num(p, "clsId", 0));
                h.addProperty("subId", num(p, "subId", 0));
                h.addProperty("typeId", num(p, "typeId", 0));
                h.addProperty("ndSub", "true".equals(p.get("ndSub")));
                String lsd = norm(p.get("lsd"));
                h.addProperty("lsd", lsd == null ? "" : lsd);
                s.table("homework").add(h);
                notifySection(s, sec, "Homework", subject + " homework: " + name, "stuHW");
            }
            return ok("Assignment saved");
        });
        s.on("empAppRejAssignment", (a, p) -> {
            JsonObject sub = s.find("homeworkSubmissions", "id", num(p, "id", 0));
            int st = num(p, "stId", 0);
            if (sub == null) return err("No such submission");
            if (st != 2 && st != 3) return err("Unknown status");
            sub.addProperty("statusId", st);
            notifyStudent(s, sub.get("sid").getAsInt(), "Homework", st == 2 ? "Your homework was approved" : "Your homework was rejected", "stuHW");
            return ok(st == 2 ? "Approved" : "Rejected");
        });

        // ---- circulars ----
        s.on("empCirculars", (a, p) -> {
            int dept = deptOf(s, eid(a));
            JsonArray out = new JsonArray();
            for (JsonObject c : newestFirst(s, "circulars", "id")) {
                if (!c.has("deptIds") || intOf(c, "allDept") == 1 || ints(c.getAsJsonArray("deptIds")).contains(dept)) out.add(circularRow(c));
            }
            return ok(out);
        });
        s.on("admCirculars", (a, p) -> {
            String fts = text(p, "fts").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject c : newestFirst(s, "circulars", "id")) {
                if (fts.isEmpty() || (str(c, "title") + " " + str(c, "description")).toLowerCase(Locale.ROOT).contains(fts)) out.add(circularRow(c));
            }
            return ok(out);
        });
        s.on("admAddCircular", (a, p) -> {
            String title = text(p, "title"), date = norm(p.get("dt"));
            List<Integer> secs = idList(p.get("sections")), depts = idList(p.get("departments"));
            int allCls = num(p, "allCls", 0), allDept = num(p, "allDept", 0);
            if (title.isEmpty()) return err("The title is empty");
            if (date == null) return err("Select a date");
            if (allCls != 1 && secs.isEmpty()) return err("Select a section");
            if (allDept != 1 && depts.isEmpty()) return err("Select a department");
            if (allCls == 1) {
                secs.clear();
                for (JsonElement e : s.table("classes")) {
                    for (JsonElement sec : e.getAsJsonObject().getAsJsonArray("sections")) secs.add(sec.getAsJsonObject().get("id").getAsInt());
                }
            }
            JsonObject c = new JsonObject();
            int id = s.nextId("circulars", "id");
            c.addProperty("id", id);
            c.add("sectionIds", toArray(secs));
            c.addProperty("circular_no", "CIR/" + date.substring(6) + "/" + id);
            c.addProperty("title", title);
            c.addProperty("description", text(p, "desc"));
            c.addProperty("date", iso(date));
            JsonObject file = fileFrom(p.get("attachment"));
            c.add("attachment", file == null ? JsonNull.INSTANCE : file);
            c.add("readBy", new JsonArray());
            c.addProperty("allDept", allDept);
            c.add("deptIds", toArray(depts));
            s.table("circulars").add(c);
            for (int sec : secs) notifySection(s, sec, "Circular", title, "stuCrl");
            return ok("Circular saved");
        });

        // ---- remarks ----
        s.on("empRemarks", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : newestFirst(s, "remarks", "id")) {
                if (!givenByMe(a, r, "givenById")) continue;
                JsonObject st = s.find("students", "sid", r.get("sid").getAsInt());
                JsonObject o = new JsonObject();
                o.add("date", r.get("date"));
                o.add("type", r.get("type"));
                o.add("category", r.get("category"));
                o.add("givenBy", r.get("givenBy"));
                o.add("studentName", st == null ? JsonNull.INSTANCE : st.get("name"));
                o.add("remarks", r.get("remarks"));
                o.add("attachment", r.get("attachment"));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("remarks", out);
            return ok(d);
        });
        s.on("empGetStuRemarkConfig", (a, p) -> {
            JsonObject cfg = s.doc("remarkConfig");
            JsonArray classes = new JsonArray(), sections = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (int sec : mySections(s, a)) {
                JsonObject[] cs = section(s, sec);
                int cl = cs[0].get("id").getAsInt();
                if (!seen.contains(cl)) {
                    seen.add(cl);
                    classes.add(AccountModule.idName(cs[0]));
                }
                JsonObject o = AccountModule.idName(cs[1]);
                o.addProperty("full_name", clsSec(s, sec));
                o.addProperty("class_id", cl);
                sections.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("types", cfg.get("types").deepCopy());
            d.add("classes", classes);
            d.add("categories", cfg.get("categories").deepCopy());
            d.add("sections", sections);
            return ok(d);
        });
        s.on("empStuOnClsSec", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : studentsOf(s, num(p, "scId", 0))) {
                JsonObject o = new JsonObject();
                o.add("id", st.get("sid"));
                o.add("name", st.get("name"));
                JsonObject en = new JsonObject();
                en.add("data", st.get("enrollmentNo"));
                o.add("enrollmentNo", en);
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("students", out);
            return ok(d);
        });
        s.on("empAddStuRemarks", (a, p) -> {
            List<Integer> sids = idList(p.get("students"));
            String text = text(p, "remarks");
            int typeId = num(p, "typeId", 0), catId = num(p, "categoryId", 0);
            JsonObject cfg = s.doc("remarkConfig");
            if (sids.isEmpty()) return err("Select students");
            if (text.isEmpty()) return err("Remarks can not be empty");
            if (listName(cfg.getAsJsonArray("types"), typeId) == null || listName(cfg.getAsJsonArray("categories"), catId) == null) return err("Unknown remark type or category");
            JsonObject file = fileFrom(p.get("attachment"));
            for (int sid : sids) {
                JsonObject st = s.find("students", "sid", sid);
                if (st == null) return err("No such student " + sid);
                JsonObject r = new JsonObject();
                r.addProperty("id", s.nextId("remarks", "id"));
                r.addProperty("sid", sid);
                r.addProperty("clsId", num(p, "clsId", 0));
                r.add("secId", st.get("sectionId"));
                r.addProperty("typeId", typeId);
                r.addProperty("type", listName(cfg.getAsJsonArray("types"), typeId));
                r.addProperty("categoryId", catId);
                r.addProperty("category", listName(cfg.getAsJsonArray("categories"), catId));
                r.addProperty("remarks", text);
                r.addProperty("date", iso(today()));
                r.addProperty("givenById", eid(a));
                r.add("givenBy", a.getAsJsonObject("profile").get("name"));
                r.add("attachment", file == null ? JsonNull.INSTANCE : file.deepCopy());
                s.table("remarks").add(r);
                notifyStudent(s, sid, "Remark", text, "stuRem");
            }
            return ok("Remarks saved");
        });

        // ---- calendar, gallery ----
        s.on("empCalendar", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("calendar")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"holiday", "name", "type", "description", "date"}) o.add(k, ev.get(k));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("events", out);
            return ok(d);
        });
        s.on("empImgGallery", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("gallery")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("name", g.get("name"));
                o.add("url", g.get("url"));
                o.add("images", g.get("images").deepCopy());
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("gallery", out);
            return ok(d);
        });

        // ---- messages ----
        s.on("empInbox", (a, p) -> ok(threads(s, "employee", eid(a), false)));
        s.on("empSentMsg", (a, p) -> ok(threads(s, "employee", eid(a), true)));
        s.on("empReadInboxMsg", (a, p) -> {
            JsonObject t = s.find("messages", "id", num(p, "id", 0));
            String me = "employee:" + eid(a);
            if (t == null || !involves(t, me) && !isAdmin(a)) return err("No such message"); // the admin reads every thread
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("posts")) {
                JsonObject post = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("new_subject", t.get("subject"));
                o.add("msg", post.get("msg"));
                o.add("sent_on", post.get("sent_on"));
                o.addProperty("from", me.equals(str(post, "byType") + ":" + post.get("byId").getAsInt()) ? "me" : str(post, "by"));
                o.add("attachments", post.get("attachments").deepCopy());
                o.addProperty("readId", 2);
                out.add(o);
            }
            markRead(t, me);
            return ok(out);
        });
        s.on("empReplyComm", (a, p) -> {
            JsonObject t = s.find("messages", "id", num(p, "id", 0));
            String me = "employee:" + eid(a);
            if (t == null || !involves(t, me)) return err("No such message");
            if (text(p, "message").isEmpty()) return err("The message is empty");
            addPost(t, "employee", eid(a), a.getAsJsonObject("profile").get("name").getAsString(), text(p, "message"),
                    files(p, "attachment", "attachment2", "attachment3", "attachment4", "attachment5"));
            if ("student".equals(str(t, "fromType"))) notifyStudent(s, t.get("fromId").getAsInt(), "Message", str(t, "subject"), "stuCom");
            if ("student".equals(str(t, "toType"))) notifyStudent(s, t.get("toId").getAsInt(), "Message", str(t, "subject"), "stuCom");
            return ok("Sent");
        });
        s.on("empComposeComm", (a, p) -> {
            String subject = text(p, "subject"), message = text(p, "message");
            List<Integer> to = new ArrayList<>();
            boolean students = num(p, "type", 0) == 1;
            if (students) {
                if (num(p, "all_stu", 0) == 1) {
                    for (JsonObject st : studentsOf(s, num(p, "scid", 0))) to.add(st.get("sid").getAsInt());
                } else {
                    to.addAll(idList(p.get("students")));
                }
            } else if (num(p, "all_emp", 0) == 1) {
                for (JsonElement e : s.table("employees")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    if (id != eid(a)) to.add(id);
                }
            } else {
                to.addAll(idList(p.get("employees")));
            }
            if (to.isEmpty()) return err("Select at least one recipient");
            if (subject.isEmpty() || message.isEmpty()) return err("The subject or the message is empty");
            JsonArray att = files(p, "attachment", "attachment2", "attachment3", "attachment4", "attachment5");
            String myName = a.getAsJsonObject("profile").get("name").getAsString();
            for (int id : to) {
                JsonObject rec = students ? s.find("students", "sid", id) : s.find("employees", "id", id);
                if (rec == null) return err("No such recipient " + id);
                JsonObject t = new JsonObject();
                t.addProperty("id", s.nextId("messages", "id"));
                t.addProperty("subject", subject);
                t.addProperty("fromType", "employee");
                t.addProperty("fromId", eid(a));
                t.addProperty("fromName", myName);
                t.addProperty("toType", students ? "student" : "employee");
                t.addProperty("toId", id);
                t.add("toName", rec.get("name"));
                t.addProperty("sentOn", now());
                t.add("posts", new JsonArray());
                addPost(t, "employee", eid(a), myName, message, att.deepCopy());
                s.table("messages").add(t);
                if (students) notifyStudent(s, id, "Message", subject, "stuCom");
            }
            return ok("Message sent");
        });

        // ---- timetable and online classes ----
        s.on("empGetOnlineSchedules", (a, p) -> {
            String date = p.get("date") == null || p.get("date").isEmpty() ? today() : norm(p.get("date"));
            if (date == null) return err("Select a date");
            JsonArray periods = new JsonArray();
            for (JsonElement e : s.table("onlineClasses")) {
                JsonObject oc = e.getAsJsonObject();
                if (!date.equals(str(oc, "date")) || !isMine(s, a, oc)) continue;
                JsonObject[] cs = section(s, oc.get("sectionId").getAsInt());
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "period", "subject", "startsOn", "ends_on", "meetLink", "topic", "studyMaterial", "tchAid", "activity"}) o.add(k, oc.get(k));
                o.add("className", cs[0].get("name"));
                o.add("section", cs[1].get("name"));
                periods.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("date", date);
            d.add("periods", periods);
            return ok(d);
        });
        s.on("empUpdTTSchAddInfo", (a, p) -> {
            JsonObject oc = s.find("onlineClasses", "id", num(p, "id", 0));
            if (oc == null || !isMine(s, a, oc)) return err("No such class");
            for (String k : new String[]{"topic", "studyMaterial", "tchAid", "activity"}) oc.addProperty(k, text(p, k));
            return ok("Saved");
        });
        s.on("empGetTimetableDetails", (a, p) -> ok(timetableOf(s, a.getAsJsonObject("profile").get("name").getAsString())));

        // ---- library search, organization policies ----
        s.on("empSearchBook", (a, p) -> {
            String fts = text(p, "fts").toLowerCase(Locale.ROOT);
            int page = Math.max(1, num(p, "cursor", 1)), size = 10;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("libraryBooks")) {
                JsonObject b = e.getAsJsonObject();
                String acc = b.get("accessionNo").getAsString();
                if (!fts.isEmpty() && !str(b, "title").toLowerCase(Locale.ROOT).contains(fts)
                        && !acc.toLowerCase(Locale.ROOT).contains(fts)) continue;
                JsonObject o = b.deepCopy();
                boolean out = false;
                for (JsonElement i : s.table("libraryIssues")) {
                    JsonObject is = i.getAsJsonObject();
                    if (str(is, "accessionNo").equals(acc) && is.get("returnDate").isJsonNull()) out = true;
                }
                o.addProperty("status", out ? "Issued" : "Available");
                found.add(o);
            }
            JsonArray books = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) books.add(found.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("cursor", page);
            d.addProperty("hp", page > 1);
            d.addProperty("hn", found.size() > page * size);
            d.add("books", books);
            return ok(d);
        });
        s.on("getEmpPolicies", (a, p) -> StudentInfoModule.policies(s, "employees"));
    }

    /** The weekly timetable of one employee: each section's structure where the timetable names them. */
    static JsonObject timetableOf(ErpServer s, String me) {
        JsonArray structures = new JsonArray();
        for (JsonElement e : s.table("timetable")) {
            JsonObject tt = e.getAsJsonObject();
            int sec = tt.get("sectionId").getAsInt();
            boolean any = false;
            JsonArray days = new JsonArray();
            for (JsonElement de : tt.getAsJsonArray("days")) {
                JsonArray cells = new JsonArray();
                for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("periods")) {
                    JsonObject cell = new JsonObject();
                    cell.add("key", ce.getAsJsonObject().get("key"));
                    if (str(ce.getAsJsonObject(), "employees").contains(me)) {
                        any = true;
                        cell.addProperty("secName", clsSec(s, sec));
                        cell.add("subject", ce.getAsJsonObject().get("subject"));
                        cell.add("subjects", ce.getAsJsonObject().get("subject"));
                        cell.addProperty("employees", me);
                    }
                    cells.add(cell);
                }
                JsonObject d = new JsonObject();
                d.add("name", de.getAsJsonObject().get("name"));
                d.add("periods", cells);
                days.add(d);
            }
            if (!any) continue;
            JsonArray bells = new JsonArray();
            for (JsonElement be : tt.getAsJsonArray("periods")) {
                JsonObject b = be.getAsJsonObject().deepCopy();
                b.add("starts_on", b.get("startsOn"));
                b.add("ends_on", b.get("endsOn"));
                bells.add(b);
            }
            JsonObject structure = new JsonObject();
            structure.addProperty("name", clsSec(s, sec));
            structure.add("periods", bells);
            structure.add("days", days);
            structures.add(structure);
        }
        JsonObject d = new JsonObject();
        d.add("structures", structures);
        d.add("substitutions", substitutions(s, me));
        return d;
    }

    /** Today's substitutions (data/substitutions.json) that this employee takes, as the timetable's Substitution tab reads them. */
    private static JsonArray substitutions(ErpServer s, String me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("substitutions")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "date").equals(today()) || !str(r, "substitute").equals(me)) continue;
            JsonObject o = new JsonObject();
            o.add("period", r.get("period"));
            for (JsonElement t : s.table("timetable")) {
                if (t.getAsJsonObject().get("sectionId").getAsInt() != r.get("sectionId").getAsInt()) continue;
                for (JsonElement b : t.getAsJsonObject().getAsJsonArray("periods")) {
                    if (!str(b.getAsJsonObject(), "name").equals(str(r, "period"))) continue;
                    o.add("startsOn", b.getAsJsonObject().get("startsOn"));
                    o.add("endsOn", b.getAsJsonObject().get("endsOn"));
                }
            }
            o.addProperty("sections", clsSec(s, r.get("sectionId").getAsInt()));
            o.add("actEmp", r.get("absent"));
            out.add(o);
        }
        return out;
    }

    // ---- the signed-in employee ----

    static int eid(JsonObject a) {
        return a.getAsJsonObject("profile").get("id").getAsInt();
    }

    static boolean isAdmin(JsonObject a) {
        return "admin".equalsIgnoreCase(a.get("type").getAsString());
    }

    /** The sections the account teaches (all for an admin). */
    static List<Integer> mySections(ErpServer s, JsonObject a) {
        if (!isAdmin(a)) return ints(a.getAsJsonArray("sections"));
        List<Integer> all = new ArrayList<>();
        for (JsonElement c : s.table("classes")) {
            for (JsonElement sec : c.getAsJsonObject().getAsJsonArray("sections")) all.add(sec.getAsJsonObject().get("id").getAsInt());
        }
        return all;
    }

    /** A record the account wrote: by its employee id, or by name in records that carry none (admins see all). */
    private static boolean givenByMe(JsonObject a, JsonObject r, String idField) {
        if (isAdmin(a)) return true;
        if (r.has(idField)) return r.get(idField).getAsInt() == eid(a);
        return str(r, "givenBy").equals(a.getAsJsonObject("profile").get("name").getAsString());
    }

    static int deptOf(ErpServer s, int eid) {
        JsonObject e = s.find("employees", "id", eid);
        return e == null ? 0 : e.get("deptId").getAsInt();
    }

    // ---- students ----

    static boolean active(JsonObject st) {
        return !st.has("active") || st.get("active").getAsBoolean();
    }

    static List<JsonObject> studentsOf(ErpServer s, int sec) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table("students")) {
            JsonObject st = e.getAsJsonObject();
            if (active(st) && st.get("sectionId").getAsInt() == sec) l.add(st);
        }
        return l;
    }

    private static JsonObject studentRow(ErpServer s, JsonObject st) {
        JsonObject[] cs = section(s, st.get("sectionId").getAsInt());
        JsonObject o = new JsonObject();
        for (String k : new String[]{"sid", "pid", "uid", "name", "img", "rollNo", "mobileNo", "fatherName", "fatherMobileNo",
                "motherName", "motherMobileNo", "email", "address", "dob", "house"}) {
            if (st.has(k)) o.add(k, st.get(k));
        }
        o.addProperty("addImage", true);
        o.add("className", cs[0].get("name"));
        o.add("section", cs[1].get("name"));
        JsonObject en = new JsonObject();
        en.add("data", st.get("enrollmentNo"));
        o.add("enrollmentNo", en);
        return o;
    }

    static JsonObject studentAccount(ErpServer s, int sid) {
        for (JsonElement e : s.table("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if ("student".equalsIgnoreCase(acc.get("type").getAsString()) && acc.getAsJsonObject("profile").get("sid").getAsInt() == sid) return acc;
        }
        return null;
    }

    private static void setStudentImg(ErpServer s, int sid, String url) {
        JsonObject st = s.find("students", "sid", sid);
        if (st != null) st.addProperty("img", url);
        JsonObject acc = studentAccount(s, sid);
        if (acc != null) acc.getAsJsonObject("profile").addProperty("img", url);
    }

    static void notifyStudent(ErpServer s, int sid, String title, String message, String type) {
        JsonObject acc = studentAccount(s, sid);
        if (acc != null) s.notify(acc.get("uid").getAsInt(), title, message, type);
    }

    private static void notifySection(ErpServer s, int sec, String title, String message, String type) {
        for (JsonObject st : studentsOf(s, sec)) notifyStudent(s, st.get("sid").getAsInt(), title, message, type);
    }

    // ---- classes, subjects, timetable ----

    static int classId(ErpServer s, int sec) {
        JsonObject[] cs = section(s, sec);
        return cs == null ? 0 : cs[0].get("id").getAsInt();
    }

    static String clsSec(ErpServer s, int sec) {
        JsonObject[] cs = section(s, sec);
        return cs == null ? "" : cs[0].get("name").getAsString() + " - " + cs[1].get("name").getAsString();
    }

    static String subjectName(ErpServer s, int id) {
        JsonObject su = s.find("subjects", "id", id);
        return su == null ? "" : su.get("name").getAsString();
    }

    private static String listName(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    static int subjectId(ErpServer s, int sec, String name) {
        int cl = classId(s, sec);
        for (JsonElement e : s.table("subjects")) {
            JsonObject su = e.getAsJsonObject();
            if (su.get("class_id").getAsInt() == cl && su.get("name").getAsString().equals(name)) return su.get("id").getAsInt();
        }
        return 0;
    }

    /** A bell period of a section's timetable. */
    private static JsonObject bell(ErpServer s, int sec, int periodId) {
        for (JsonElement e : s.table("timetable")) {
            JsonObject tt = e.getAsJsonObject();
            if (tt.get("sectionId").getAsInt() != sec) continue;
            for (JsonElement b : tt.getAsJsonArray("periods")) {
                if (b.getAsJsonObject().get("id").getAsInt() == periodId) return b.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String periodName(ErpServer s, int sec, int periodId) {
        return str(bell(s, sec, periodId), "name");
    }

    private static String dayName(String ddMMyyyy) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(ddMMyyyy));
        return DAYS[(c.get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    /** The employee's periods on the weekday of a date (dd-MM-yyyy), from the sections' timetables: secId, periodId, subject. */
    static List<JsonObject> slots(ErpServer s, JsonObject a, String date) {
        List<JsonObject> l = new ArrayList<>();
        if (date == null) return l;
        String day = dayName(date), me = a.getAsJsonObject("profile").get("name").getAsString();
        for (JsonElement e : s.table("timetable")) {
            JsonObject tt = e.getAsJsonObject();
            for (JsonElement d : tt.getAsJsonArray("days")) {
                if (!day.equals(str(d.getAsJsonObject(), "name"))) continue;
                for (JsonElement ce : d.getAsJsonObject().getAsJsonArray("periods")) {
                    JsonObject cell = ce.getAsJsonObject();
                    if (!str(cell, "employees").contains(me)) continue;
                    JsonObject slot = new JsonObject();
                    slot.add("secId", tt.get("sectionId"));
                    slot.addProperty("periodId", Integer.parseInt(str(cell, "key")));
                    slot.add("subject", cell.get("subject"));
                    l.add(slot);
                }
            }
        }
        return l;
    }

    /** An online class the employee takes: the timetable names them for its period, or they teach its subject. */
    private static boolean isMine(ErpServer s, JsonObject a, JsonObject oc) {
        int sec = oc.get("sectionId").getAsInt();
        if (!mySections(s, a).contains(sec)) return false;
        if (isAdmin(a)) return true;
        for (JsonObject slot : slots(s, a, str(oc, "date"))) {
            if (slot.get("secId").getAsInt() == sec && periodName(s, sec, slot.get("periodId").getAsInt()).equals(str(oc, "period"))) return true;
        }
        return ints(a.getAsJsonArray("subjects")).contains(subjectId(s, sec, str(oc, "subject")));
    }

    // ---- attendance ----

    private static JsonObject attendance(ErpServer s, int sec, Integer periodId, String date) {
        for (JsonElement e : s.table("attendanceSheets")) {
            JsonObject r = e.getAsJsonObject();
            boolean samePeriod = periodId == null ? r.get("periodId").isJsonNull() : !r.get("periodId").isJsonNull() && r.get("periodId").getAsInt() == periodId;
            if (r.get("secId").getAsInt() == sec && samePeriod && str(r, "date").equals(date)) return r;
        }
        return null;
    }

    private static JsonObject newAttendance(ErpServer s, JsonObject a, int sec, Integer periodId, int subId, String date, int statusId) {
        int line = 0;
        for (JsonElement e : s.table("attendanceSheets")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) line = Math.max(line, l.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject r = new JsonObject();
        r.addProperty("attId", s.nextId("attendanceSheets", "attId"));
        r.addProperty("secId", sec);
        r.addProperty("date", date);
        r.addProperty("periodId", periodId);
        r.addProperty("subId", subId);
        r.addProperty("takenBy", eid(a));
        JsonArray lines = new JsonArray();
        for (JsonObject st : studentsOf(s, sec)) {
            JsonObject l = new JsonObject();
            l.addProperty("id", ++line);
            l.add("sid", st.get("sid"));
            l.addProperty("status_id", statusId);
            l.addProperty("remarks", "");
            lines.add(l);
        }
        r.add("lines", lines);
        return r;
    }

    /** Writes a sheet into the students' attendance (sid, date yyyy-MM-dd, ca = day status id, periods). */
    private static void mirror(ErpServer s, JsonObject sheet) {
        String date = iso(str(sheet, "date"));
        for (JsonElement e : sheet.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            int stId = l.get("status_id").getAsInt();
            JsonObject day = null;
            for (JsonElement d : s.table("attendance")) {
                JsonObject o = d.getAsJsonObject();
                if (o.get("sid").getAsInt() == l.get("sid").getAsInt() && date.equals(str(o, "date"))) day = o;
            }
            if (day == null) {
                day = new JsonObject();
                day.add("sid", l.get("sid"));
                day.addProperty("date", date);
                day.addProperty("ca", String.valueOf(stId));
                day.add("periods", new JsonArray());
                s.table("attendance").add(day);
            }
            if (sheet.get("periodId").isJsonNull()) {
                day.addProperty("ca", String.valueOf(stId));
                continue;
            }
            String period = periodName(s, sheet.get("secId").getAsInt(), sheet.get("periodId").getAsInt());
            JsonObject entry = null;
            for (JsonElement pe : day.getAsJsonArray("periods")) {
                if (period.equals(str(pe.getAsJsonObject(), "period"))) entry = pe.getAsJsonObject();
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("period", period);
                entry.addProperty("subject", subjectName(s, intOf(sheet, "subId")));
                day.getAsJsonArray("periods").add(entry);
            }
            entry.addProperty("status", listName(s.doc("school").getAsJsonArray("attendanceStatuses"), stId).substring(0, 1));
        }
    }

    private static JsonArray lines(ErpServer s, JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject st = s.find("students", "sid", l.get("sid").getAsInt());
            JsonObject student = new JsonObject();
            student.add("name", st.get("name"));
            student.add("enrollmentNo", st.get("enrollmentNo"));
            if (!str(st, "img").isEmpty()) {
                JsonObject img = new JsonObject();
                img.add("servingUrl", st.get("img"));
                student.add("img", img);
            }
            int stId = l.get("status_id").getAsInt();
            JsonObject status = new JsonObject();
            status.addProperty("id", stId);
            status.addProperty("name", listName(s.doc("school").getAsJsonArray("attendanceStatuses"), stId));
            JsonObject o = new JsonObject();
            o.add("id", l.get("id"));
            o.add("student", student);
            o.add("status", status);
            o.addProperty("status_id", String.valueOf(stId));
            o.add("remarks", l.get("remarks"));
            out.add(o);
        }
        return out;
    }

    /** Sets status and remarks of attendance lines: data = [{id, status_id, remarks}]. */
    private static JsonObject updateLines(ErpServer s, String data) {
        JsonArray changes;
        try {
            changes = JsonParser.parseString(data == null ? "" : data).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Nothing to save");
        }
        if (changes.size() == 0) return fail("Nothing to save");
        List<JsonObject[]> todo = new ArrayList<>();
        for (JsonElement c : changes) {
            JsonObject ch = c.getAsJsonObject();
            JsonObject line = null, sheet = null;
            for (JsonElement e : s.table("attendanceSheets")) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) {
                    if (l.getAsJsonObject().get("id").getAsInt() == ch.get("id").getAsInt()) {
                        line = l.getAsJsonObject();
                        sheet = e.getAsJsonObject();
                    }
                }
            }
            int stId = ch.has("status_id") ? Integer.parseInt(ch.get("status_id").getAsString()) : 0;
            if (line == null) return fail("No such attendance entry " + ch.get("id"));
            if (listName(s.doc("school").getAsJsonArray("attendanceStatuses"), stId) == null) return fail("Unknown attendance status");
            todo.add(new JsonObject[]{line, ch, sheet});
        }
        for (JsonObject[] t : todo) {
            t[0].addProperty("status_id", Integer.parseInt(t[1].get("status_id").getAsString()));
            t[0].addProperty("remarks", t[1].has("remarks") && !t[1].get("remarks").isJsonNull() ? t[1].get("remarks").getAsString() : "");
        }
        for (JsonObject[] t : todo) mirror(s, t[2]);
        return ok("Attendance updated");
    }

    // ---- homework, circulars ----

    private static JsonObject homeworkRow(ErpServer s, JsonObject h, int id, int sec, String date, String description, String by, JsonArray attachments) {
        JsonObject[] cs = section(s, sec);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.add("name", h.get("name"));
        o.add("className", cs[0].get("name"));
        o.add("section", cs[1].get("name"));
        o.add("subject", h.get("subject"));
        o.addProperty("date", date);
        o.addProperty("description", description);
        o.addProperty("givenBy", by);
        o.add("type", h.get("type"));
        o.add("attachments", attachments);
        return o;
    }

    private static JsonObject circularRow(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        for (String k : new String[]{"title", "description", "date", "circular_no", "attachment"}) o.add(k, c.get(k));
        return o;
    }

    // ---- messages ----

    private static JsonArray threads(ErpServer s, String type, int id, boolean sent) {
        String me = type + ":" + id;
        JsonArray out = new JsonArray();
        for (JsonObject t : newestFirst(s, "messages", "id")) {
            String other = sent ? str(t, "fromType") + ":" + t.get("fromId").getAsInt() : str(t, "toType") + ":" + t.get("toId").getAsInt();
            if (!other.equals(me)) continue;
            JsonArray posts = t.getAsJsonArray("posts");
            JsonObject from = "student".equals(str(t, "fromType")) ? s.find("students", "sid", t.get("fromId").getAsInt()) : null;
            JsonObject o = new JsonObject();
            o.addProperty("id", t.get("id").getAsString());
            o.add("from", t.get("fromName"));
            o.add("to", t.get("toName"));
            o.add("subject", t.get("subject"));
            o.add("image", from == null ? JsonNull.INSTANCE : from.get("img"));
            o.add("receivedOn", posts.get(posts.size() - 1).getAsJsonObject().get("sent_on"));
            o.add("sentOn", t.get("sentOn"));
            o.addProperty("readId", readBy(t, me) ? 2 : 1);
            out.add(o);
        }
        return out;
    }

    private static boolean involves(JsonObject t, String who) {
        return who.equals(str(t, "fromType") + ":" + t.get("fromId").getAsInt()) || who.equals(str(t, "toType") + ":" + t.get("toId").getAsInt());
    }

    private static boolean readBy(JsonObject t, String who) {
        for (JsonElement e : t.getAsJsonArray("readBy")) if (e.getAsString().equals(who)) return true;
        return false;
    }

    private static void markRead(JsonObject t, String who) {
        if (!readBy(t, who)) t.getAsJsonArray("readBy").add(who);
    }

    private static void addPost(JsonObject t, String type, int id, String name, String msg, JsonArray attachments) {
        JsonObject post = new JsonObject();
        post.addProperty("byType", type);
        post.addProperty("byId", id);
        post.addProperty("by", name);
        post.addProperty("msg", msg);
        post.addProperty("sent_on", now());
        post.add("attachments", attachments);
        t.getAsJsonArray("posts").add(post);
        JsonArray read = new JsonArray();
        read.add(type + ":" + id);
        t.add("readBy", read);
    }

    // ---- files ----

    /** The file object the app sends back as JSON text (null for none). */
    static JsonObject fileFrom(String json) {
        if (json == null || json.trim().isEmpty() || json.trim().equals("null")) return null;
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() && e.getAsJsonObject().has("servingUrl") ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray files(Map<String, String> p, String... keys) {
        JsonArray out = new JsonArray();
        for (String k : keys) {
            JsonObject f = fileFrom(p.get(k));
            if (f != null) out.add(f);
        }
        return out;
    }

    // ---- small helpers ----

    /** An answer the screens read through a {status, data} entity: the message is in data too. */
    static JsonObject fail(String message) {
        JsonObject o = err(message);
        o.addProperty("data", message);
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int intOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static String text(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** "[11, 12]" or "11,12" as numbers. */
    static List<Integer> idList(String v) {
        List<Integer> l = new ArrayList<>();
        if (v == null) return l;
        for (String part : v.replace("[", "").replace("]", "").split(",")) {
            if (part.trim().matches("\\d+")) l.add(Integer.parseInt(part.trim()));
        }
        return l;
    }

    private static JsonArray toArray(List<Integer> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<JsonObject> newestFirst(ErpServer s, String table, String idField) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table(table)) l.add(e.getAsJsonObject());
        l.sort((x, y) -> y.get(idField).getAsInt() - x.get(idField).getAsInt());
        return l;
    }

    /** A date the app sends (d/M/yyyy, d-M-yyyy or yyyy-MM-dd) as dd-MM-yyyy; null when it is none. */
    static String norm(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        String t = v.trim();
        String pattern = t.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? "yyyy-M-d" : t.contains("/") ? "d/M/yyyy" : "d-M-yyyy";
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            f.setLenient(false);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(f.parse(t));
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(ddMMyyyy);
        } catch (ParseException e) {
            throw new IllegalArgumentException(ddMMyyyy);
        }
    }

    /** dd-MM-yyyy as yyyy-MM-dd. */
    static String iso(String ddMMyyyy) {
        return ddMMyyyy.substring(6) + "-" + ddMMyyyy.substring(3, 5) + "-" + ddMMyyyy.substring(0, 2);
    }

    static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date());
    }
}
