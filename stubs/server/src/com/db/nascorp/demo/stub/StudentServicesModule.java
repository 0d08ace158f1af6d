// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the student's fees, payments, library, messages, leave, groups, broadcasts, online exams, transport, inventory and e-learning.
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class StudentServicesModule {

    private static final int PAGE = 10;

    private StudentServicesModule() {
    }

    static void register(ErpServer s) {
        // ---- fee and paying online ----
        s.on("stuFee", (a, p) -> {
            JsonObject f = feeRecord(s, a);
            if (f == null) return err("No fee is set for this student");
            JsonObject ses = session(f, p);
            if (ses == null) return err("No such session");
            JsonObject d = feeData(s, a, f, ses, p);
            d.remove("scope");
            return ok(d);
        });
        s.on("stuPayOnlineFee", (a, p) -> {
            JsonObject f = feeRecord(s, a);
            if (f == null) return err("No fee is set for this student");
            JsonObject ses = session(f, p);
            if (ses == null) return err("No such session");
            if (blank(p.get("email")) || blank(p.get("mob"))) return err("The e-mail and the phone number are needed");
            JsonObject d = feeData(s, a, f, ses, p);
            int due = Integer.parseInt(d.getAsJsonObject("due").get("total").getAsString());
            int amount = num(p, "amount", -1);
            if (amount >= 0 && f.get("custAmt").getAsBoolean() && amount < f.get("minCustAmt").getAsInt()) {
                return err("The amount is less than the minimum of " + f.get("minCustAmt").getAsInt());
            }
            if (amount < 0) amount = due;
            if (amount <= 0) return err("Nothing is due for the selected period");
            JsonObject pay = new JsonObject();
            String token = UUID.randomUUID().toString().replace("-", "");
            pay.addProperty("id", s.nextId("onlinePayments", "id"));
            pay.addProperty("token", token);
            pay.addProperty("sid", sid(a));
            pay.add("ayId", ses.get("id"));
            pay.add("months", d.get("scope"));
            pay.addProperty("amount", amount);
            pay.addProperty("email", p.get("email"));
            pay.addProperty("mob", p.get("mob"));
            pay.addProperty("payTypeId", num(p, "payTypeId", 0));
            pay.addProperty("status", "Initiated");
            pay.addProperty("on", now());
            s.table("onlinePayments").add(pay);
            JsonObject o = ok(pay.deepCopy());
            o.addProperty("paytoken", token);
            return o;
        });
        s.onPage("stuFeeRctPrint", (a, p) -> {
            JsonObject r = s.find("feeReceipts", "id", num(p, "rctId", 0));
            if (r == null || r.get("sid").getAsInt() != sid(a)) return err("No such receipt");
            JsonObject prof = a.getAsJsonObject("profile");
            StringBuilder months = new StringBuilder();
            for (JsonElement m : r.getAsJsonArray("months")) months.append(months.length() > 0 ? ", " : "").append(m.getAsString());
            String html = "<html><body><h3>" + s.doc("school").getAsJsonObject("info").get("name").getAsString() + "</h3>"
                    + "<p>Receipt No: " + r.get("receiptNo").getAsString() + "</p>"
                    + "<p>Student: " + prof.get("name").getAsString() + "</p>"
                    + "<p>Date: " + r.get("date").getAsString() + "</p>"
                    + "<p>Months: " + months + "</p>"
                    + "<p>Mode: " + r.get("mode").getAsString() + "</p>"
                    + "<p>Amount: " + r.get("amount").getAsString() + "</p></body></html>";
            return ok(html);
        });

        // ---- library ----
        s.on("stuLibIssued", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : rows(s, "libraryIssues")) {
                if (!i.has("sid") || i.get("sid").getAsInt() != sid(a) || !i.get("returnDate").isJsonNull()) continue;
                JsonObject o = new JsonObject();
                o.add("accessionNo", i.get("accessionNo"));
                o.addProperty("title", bookTitle(s, i.get("accessionNo").getAsString()));
                o.add("issueDate", i.get("issueDate"));
                o.add("dueDate", i.get("dueDate"));
                out.add(o);
            }
            return ok(out);
        });
        s.on("stuLibHistory", (a, p) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : rows(s, "libraryIssues")) {
                if (!i.has("sid") || i.get("sid").getAsInt() != sid(a)) continue;
                list.add(libEvent(s, i, "Issued", i.get("issueDate").getAsString()));
                if (!i.get("returnDate").isJsonNull()) list.add(libEvent(s, i, "Returned", i.get("returnDate").getAsString()));
            }
            list.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
            return ok(array(list));
        });
        s.on("stuSearchBook", (a, p) -> {
            String fts = p.get("fts") == null ? "" : p.get("fts").trim().toLowerCase(Locale.ROOT);
            int page = Math.max(1, num(p, "cursor", 1));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : rows(s, "libraryBooks")) {
                String acc = b.get("accessionNo").getAsString();
                if (!fts.isEmpty() && !b.get("title").getAsString().toLowerCase(Locale.ROOT).contains(fts)
                        && !acc.toLowerCase(Locale.ROOT).contains(fts)) continue;
                JsonObject o = b.deepCopy();
                boolean out = false;
                for (JsonObject i : rows(s, "libraryIssues")) {
                    if (i.get("accessionNo").getAsString().equals(acc) && i.get("returnDate").isJsonNull()) out = true;
                }
                o.addProperty("status", out ? "Issued" : "Available");
                found.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("cursor", page);
            d.addProperty("hp", page > 1);
            d.addProperty("hn", found.size() > page * PAGE);
            d.add("books", array(found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE))));
            return ok(d);
        });

        // ---- messages ----
        s.on("stuInbox", (a, p) -> ok(mailbox(s, a, true)));
        s.on("stuSentMsg", (a, p) -> ok(mailbox(s, a, false)));
        s.on("readInboxMsg", (a, p) -> {
            String me = "student:" + sid(a);
            JsonObject m = s.find("messages", "id", num(p, "id", 0));
            if (m == null || (!party(m, "from").equals(me) && !party(m, "to").equals(me))) return err("No such message");
            JsonArray readBy = m.getAsJsonArray("readBy");
            if (!readBy.contains(new com.google.gson.JsonPrimitive(me))) readBy.add(me);
            String other = party(m, "from").equals(me) ? party(m, "to") : party(m, "from");
            boolean otherRead = readBy.contains(new com.google.gson.JsonPrimitive(other));
            JsonArray out = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("posts")) {
                JsonObject t = e.getAsJsonObject();
                boolean mine = (t.get("byType").getAsString() + ":" + t.get("byId").getAsInt()).equals(me);
                JsonObject o = new JsonObject();
                o.add("new_subject", m.get("subject"));
                o.add("msg", t.get("msg"));
                o.add("sent_on", t.get("sent_on"));
                o.addProperty("from", mine ? "me" : t.get("by").getAsString());
                o.add("attachments", t.get("attachments"));
                o.addProperty("readId", mine ? (otherRead ? 2 : 1) : 0);
                out.add(o);
            }
            return ok(out);
        });
        s.on("stuComposeComm", (a, p) -> {
            JsonObject to = s.find("employees", "id", num(p, "eid", 0));
            if (to == null) return err("Select a teacher");
            if (blank(p.get("subject")) || blank(p.get("message"))) return err("The subject and the message are needed");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("messages", "id"));
            m.addProperty("subject", p.get("subject").trim());
            m.addProperty("fromType", "student");
            m.addProperty("fromId", sid(a));
            m.add("fromName", a.getAsJsonObject("profile").get("name"));
            m.addProperty("toType", "employee");
            m.add("toId", to.get("id"));
            m.add("toName", to.get("name"));
            m.addProperty("sentOn", now());
            JsonArray posts = new JsonArray();
            posts.add(post(a, p));
            m.add("posts", posts);
            JsonArray readBy = new JsonArray();
            readBy.add("student:" + sid(a));
            m.add("readBy", readBy);
            s.table("messages").add(m);
            notifyEmployee(s, to.get("id").getAsInt(), a.getAsJsonObject("profile").get("name").getAsString() + ": " + p.get("subject").trim());
            return ok("Message sent");
        });
        s.on("stuReplyComm", (a, p) -> {
            String me = "student:" + sid(a);
            JsonObject m = s.find("messages", "id", num(p, "id", 0));
            if (m == null || (!party(m, "from").equals(me) && !party(m, "to").equals(me))) return err("No such message");
            if (blank(p.get("message"))) return err("The message is empty");
            m.getAsJsonArray("posts").add(post(a, p));
            m.addProperty("sentOn", now());
            JsonArray readBy = new JsonArray();
            readBy.add(me);
            m.add("readBy", readBy);
            String other = party(m, "from").equals(me) ? party(m, "to") : party(m, "from");
            if (other.startsWith("employee:")) {
                notifyEmployee(s, Integer.parseInt(other.substring(9)), a.getAsJsonObject("profile").get("name").getAsString() + " replied: " + m.get("subject").getAsString());
            }
            return ok("Reply sent");
        });
        s.on("uplFileMul", (a, p) -> {
            String kept = p.get("file");
            if (blank(kept)) return err("No file was sent");
            String original = kept.substring(kept.indexOf('_') + 1);
            String type = URLConnection.guessContentTypeFromName(original);
            JsonObject file = new JsonObject();
            file.addProperty("filename", original);
            file.addProperty("content_type", type == null ? "application/octet-stream" : type);
            file.addProperty("savefilename", kept);
            file.addProperty("download_file_path", "/files/" + kept);
            file.addProperty("servingUrl", s.fileUrl(kept));
            JsonObject d = new JsonObject();
            d.add("file", file);
            return ok(d);
        });

        // ---- leave applications (leaves.json, which the teacher's screens also read) ----
        s.on("stuLeaves", (a, p) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : rows(s, "leaves")) {
                if (l.get("sid").getAsInt() != sid(a)) continue;
                JsonObject o = new JsonObject();
                o.add("fromDate", l.get("fromDate"));
                o.add("toDate", l.get("toDate"));
                o.add("reason", l.get("reason"));
                o.add("by", l.get("by"));
                o.add("st", l.get("st"));
                o.add("id", l.get("id"));
                list.add(o);
            }
            list.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
            JsonObject d = new JsonObject();
            d.add("leaves", array(list));
            return ok(d);
        });
        s.on("stuApplyLeave", (a, p) -> {
            if (blank(p.get("fd")) || blank(p.get("td")) || blank(p.get("rsn"))) return err("The dates and the reason are needed");
            Date fd = date(p.get("fd"));
            Date td = date(p.get("td"));
            if (fd == null || td == null) return err("The dates are not valid");
            if (td.before(fd)) return err("The to date is before the from date");
            SimpleDateFormat out = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            JsonObject prof = a.getAsJsonObject("profile");
            JsonObject l = new JsonObject();
            l.addProperty("id", s.nextId("leaves", "id"));
            l.addProperty("sid", sid(a));
            l.add("uid", a.get("uid"));
            l.addProperty("fromDate", out.format(fd));
            l.addProperty("toDate", out.format(td));
            l.addProperty("reason", p.get("rsn").trim());
            l.addProperty("desc", p.get("desc") == null ? "" : p.get("desc").trim());
            l.addProperty("attachment", p.get("attachment") == null ? "" : p.get("attachment"));
            l.addProperty("appliedOn", out.format(new Date()));
            l.add("by", prof.has("fatherName") ? prof.get("fatherName") : prof.get("name"));
            l.addProperty("stId", 1);
            l.addProperty("st", "Pending");
            l.addProperty("rem", "");
            s.table("leaves").add(l);
            for (JsonObject t : rows(s, "accounts")) {
                if (t.get("type").getAsString().equalsIgnoreCase("teacher") && t.has("sections") && a.has("sectionId")
                        && AccountModule.ints(t.getAsJsonArray("sections")).contains(a.get("sectionId").getAsInt())) {
                    s.notify(t.get("uid").getAsInt(), "Leave request", prof.get("name").getAsString() + " has applied for leave from "
                            + l.get("fromDate").getAsString() + " to " + l.get("toDate").getAsString() + ".", "tchStLv");
                }
            }
            return ok("Leave applied");
        });

        // ---- group communication ----
        s.on("stuCommGroups", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : rows(s, "commGroups")) {
                if (!AccountModule.ints(g.getAsJsonArray("sids")).contains(sid(a))) continue;
                JsonObject o = new JsonObject();
                o.add("groupId", g.get("groupId"));
                o.add("name", g.get("name"));
                o.add("desc", g.get("desc"));
                o.add("image", g.get("image"));
                out.add(o);
            }
            return ok(out);
        });
        s.on("stuCommGroupMsg", (a, p) -> {
            JsonObject g = s.find("commGroups", "groupId", num(p, "groupId", 0));
            if (g == null || !AccountModule.ints(g.getAsJsonArray("sids")).contains(sid(a))) return err("You are not in this group");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : rows(s, "groupMessages")) {
                if (m.get("groupId").getAsInt() != g.get("groupId").getAsInt()) continue;
                JsonObject o = m.deepCopy();
                o.remove("readBy");
                o.addProperty("status", AccountModule.ints(m.getAsJsonArray("readBy")).contains(sid(a)) ? "Read" : "Unread");
                list.add(o);
            }
            list.sort((x, y) -> y.get("comId").getAsInt() - x.get("comId").getAsInt());
            return ok(array(list));
        });
        s.on("stuUpdGroupCommRead", (a, p) -> {
            JsonObject m = s.find("groupMessages", "comId", num(p, "comId", 0));
            JsonObject g = m == null ? null : s.find("commGroups", "groupId", m.get("groupId").getAsInt());
            if (g == null || !AccountModule.ints(g.getAsJsonArray("sids")).contains(sid(a))) return err("No such message");
            if (!AccountModule.ints(m.getAsJsonArray("readBy")).contains(sid(a))) m.getAsJsonArray("readBy").add(sid(a));
            return ok("OK");
        });

        // ---- class broadcasts ----
        s.on("stuClsBrdMessages", (a, p) -> {
            int sec = a.has("sectionId") ? a.get("sectionId").getAsInt() : 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : rows(s, "classBroadcasts")) {
                if (!AccountModule.ints(b.getAsJsonArray("sectionIds")).contains(sec)) continue;
                JsonObject o = b.deepCopy();
                o.remove("readBy");
                o.remove("sectionIds");
                StringBuilder names = new StringBuilder();
                for (int id : AccountModule.ints(b.getAsJsonArray("sectionIds"))) {
                    JsonObject[] cs = AccountModule.section(s, id);
                    if (cs != null) names.append(names.length() > 0 ? ", " : "").append(cs[0].get("name").getAsString()).append("-").append(cs[1].get("name").getAsString());
                }
                o.addProperty("sections", names.toString());
                o.addProperty("status", AccountModule.ints(b.getAsJsonArray("readBy")).contains(sid(a)) ? "Read" : "Unread");
                list.add(o);
            }
            list.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
            int page = Math.max(1, num(p, "cursor", 1));
            JsonObject d = new JsonObject();
            d.addProperty("cursor", page);
            d.addProperty("hp", page > 1);
            d.addProperty("hn", list.size() > page * PAGE);
            d.add("messages", array(list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE))));
            return ok(d);
        });
        s.on("stuUpdClsBrdRead", (a, p) -> {
            JsonObject b = s.find("classBroadcasts", "id", num(p, "brdId", 0));
            if (b == null || !a.has("sectionId") || !AccountModule.ints(b.getAsJsonArray("sectionIds")).contains(a.get("sectionId").getAsInt())) {
                return err("No such broadcast");
            }
            if (!AccountModule.ints(b.getAsJsonArray("readBy")).contains(sid(a))) b.getAsJsonArray("readBy").add(sid(a));
            return ok("OK");
        });

        // ---- online assessments ----
        s.on("getOESchedules", (a, p) -> {
            JsonArray exams = new JsonArray();
            for (JsonObject e : rows(s, "onlineExams")) {
                if (!inSection(a, e)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "publishId", "title", "subject", "date", "time", "duration"}) o.add(k, e.get(k));
                o.addProperty("review", closed(s, a, e));
                exams.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("exams", exams);
            return ok(d);
        });
        s.on("getOEExamInst", (a, p) -> {
            JsonObject e = exam(s, a, 0, num(p, "publishId", 0));
            if (e == null || e.getAsJsonArray("instructions").size() == 0) return err("No instructions");
            JsonObject d = new JsonObject();
            d.add("instructions", e.get("instructions").deepCopy());
            return ok(d);
        });
        s.on("getOEExmData", (a, p) -> {
            JsonObject e = exam(s, a, num(p, "id", 0), num(p, "publishId", 0));
            if (e == null) return err("No such assessment");
            if (closed(s, a, e)) return err("You have already submitted this assessment");
            if (e.getAsJsonArray("questions").size() == 0) return err("This assessment has no questions yet");
            return ok(paper(s, a, e, false));
        });
        s.on("updOEStuRes", (a, p) -> {
            JsonObject q = JsonParser.parseString(p.get("data") == null ? "{}" : p.get("data")).getAsJsonObject();
            JsonObject e = exam(s, a, intOf(q, "onlineId"), intOf(q, "psId"));
            if (e == null) return err("No such assessment");
            if (closed(s, a, e)) return err("This assessment is closed");
            JsonObject question = null;
            for (JsonElement x : e.getAsJsonArray("questions")) {
                if (x.getAsJsonObject().get("qid").getAsInt() == intOf(q, "id")) question = x.getAsJsonObject();
            }
            if (question == null) return err("No such question");
            int option = intOf(q, "option_id");
            if (option != 0) {
                boolean known = false;
                for (JsonElement o : question.getAsJsonArray("options")) known |= o.getAsJsonObject().get("id").getAsInt() == option;
                if (!known) return err("No such option");
            }
            JsonObject ans = answer(s, a, e, question.get("qid").getAsInt());
            if (ans == null) {
                ans = new JsonObject();
                ans.addProperty("sid", sid(a));
                ans.add("examId", e.get("id"));
                ans.add("publishId", e.get("publishId"));
                ans.add("questionId", question.get("qid"));
                s.table("oeAnswers").add(ans);
            }
            ans.addProperty("option_id", option);
            ans.addProperty("answer", q.has("answer") && !q.get("answer").isJsonNull() ? q.get("answer").getAsString() : "");
            ans.addProperty("status_id", intOf(q, "status_id"));
            if (q.has("image") && q.get("image").isJsonObject()) ans.add("image", q.get("image"));
            return ok("Saved");
        });
        s.on("closeStuOEExam", (a, p) -> {
            JsonObject e = exam(s, a, num(p, "id", 0), num(p, "publishId", 0));
            if (e == null) return err("No such assessment");
            if (!closed(s, a, e)) {
                JsonObject c = new JsonObject();
                c.addProperty("sid", sid(a));
                c.add("examId", e.get("id"));
                c.add("publishId", e.get("publishId"));
                c.addProperty("on", now());
                s.table("oeClosed").add(c);
            }
            return ok("Closed");
        });
        s.on("getOEAnsSheetData", (a, p) -> {
            JsonObject e = exam(s, a, num(p, "id", 0), num(p, "publishId", 0));
            if (e == null) return err("No such assessment");
            if (!closed(s, a, e)) return err("The answer sheet is shown once the assessment is submitted");
            return ok(paper(s, a, e, true));
        });

        // ---- transport: the vehicle of the student's route and its positions ----
        s.on("getTrackUrl", (a, p) -> {
            JsonObject prof = a.getAsJsonObject("profile");
            String bus = prof.has("busNo") ? prof.get("busNo").getAsString() : "";
            for (JsonObject v : rows(s, "vehicles")) {
                if (!v.get("busNo").getAsString().equals(bus)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("type", "D");
                d.add("vehicleId", v.get("deviceId"));
                d.add("refreshRate", v.get("refreshRate"));
                d.addProperty("method", "GET");
                d.addProperty("url", s.base() + ErpServer.PREFIX + "tptGpsFeed?vid=" + v.get("id").getAsInt());
                return ok(d);
            }
            return err("No vehicle is assigned to you");
        });
        s.onOpen("tptGpsFeed", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : rows(s, "vehicles")) {
                if (p.containsKey("vid") && v.get("id").getAsInt() != num(p, "vid", 0)) continue;
                JsonArray pos = v.getAsJsonArray("positions");
                if (pos.size() == 0) continue;
                JsonObject last = pos.get(pos.size() - 1).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("vehicle", v.get("deviceId"));
                o.add("latitude", last.get("lat"));
                o.add("longitude", last.get("lng"));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", out.size() > 0);
            o.add("response", out);
            return o;
        });

        // ---- inventory sale ----
        s.on("stuSaleItems", (a, p) -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : rows(s, "saleItems")) {
                if (i.get("sid").getAsInt() != sid(a)) continue;
                int total = i.get("unitPrice").getAsInt() * i.get("quantity").getAsInt();
                JsonObject o = new JsonObject();
                o.add("itemName", i.get("itemName"));
                o.addProperty("unitPrice", i.get("unitPrice").getAsString());
                o.add("unit", i.get("unit"));
                o.add("date", i.get("date"));
                o.addProperty("quantity", i.get("quantity").getAsString());
                o.addProperty("amount", String.valueOf(total));
                o.addProperty("totalPrice", String.valueOf(total));
                out.add(o);
            }
            return ok(out);
        });
    }

    // ---- fee helpers ----

    private static JsonObject feeRecord(ErpServer s, JsonObject a) {
        return s.find("fees", "sid", sid(a));
    }

    /** The session asked for (mAyId) or the active one. */
    private static JsonObject session(JsonObject f, Map<String, String> p) {
        int ayId = num(p, "mAyId", 0);
        for (JsonElement e : f.getAsJsonArray("sessions")) {
            JsonObject ses = e.getAsJsonObject();
            if (ayId == 0 ? ses.get("active").getAsBoolean() : ses.get("id").getAsInt() == ayId) return ses;
        }
        return null;
    }

    /** FeeData for the session: dues of the months asked for (months list, up to mId, or the current period). */
    private static JsonObject feeData(ErpServer s, JsonObject a, JsonObject f, JsonObject ses, Map<String, String> p) {
        List<String> order = new ArrayList<>();
        for (JsonElement m : ses.getAsJsonArray("months")) order.add(m.getAsJsonObject().get("id").getAsString());
        Set<String> scope = new HashSet<>();
        String months = p.get("months");
        if (!blank(months)) {
            for (String m : months.replace("[", "").replace("]", "").split(",")) if (!m.trim().isEmpty()) scope.add(m.trim());
        } else {
            String upTo = !blank(p.get("mId")) && order.contains(p.get("mId").trim()) ? p.get("mId").trim() : ses.get("currentMonthId").getAsString();
            for (String m : order) {
                scope.add(m);
                if (m.equals(upTo)) break;
            }
        }
        Set<String> components = null;
        int tempId = num(p, "tempId", 0);
        for (JsonElement t : f.getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("id").getAsInt() != tempId) continue;
            components = new HashSet<>();
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("components")) components.add(c.getAsString());
        }
        Set<String> paidMonths = new HashSet<>();
        JsonArray paidDetails = new JsonArray();
        int paidTotal = 0;
        for (JsonObject r : rows(s, "feeReceipts")) {
            if (r.get("sid").getAsInt() != sid(a) || r.get("ayId").getAsInt() != ses.get("id").getAsInt()) continue;
            for (JsonElement m : r.getAsJsonArray("months")) paidMonths.add(m.getAsString());
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("receiptNo", r.get("receiptNo"));
            o.add("date", r.get("date"));
            o.add("mode", r.get("mode"));
            o.addProperty("amount", r.get("amount").getAsString());
            o.addProperty("bal", "0");
            paidDetails.add(o);
            paidTotal += r.get("amount").getAsInt();
        }
        JsonArray dueDetails = new JsonArray();
        int dueTotal = 0;
        String dueDate = "";
        for (JsonElement e : ses.getAsJsonArray("dues")) {
            JsonObject d = e.getAsJsonObject();
            String m = d.get("monthId").getAsString();
            if (!scope.contains(m) || paidMonths.contains(m)) continue;
            if (components != null && !components.contains(d.get("component").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("component", d.get("component"));
            o.addProperty("amount", d.get("amount").getAsString());
            o.addProperty("period", monthName(ses, m));
            dueDetails.add(o);
            dueTotal += d.get("amount").getAsInt();
            if (dueDate.isEmpty()) dueDate = d.get("dueDate").getAsString();
        }
        JsonObject due = new JsonObject();
        due.addProperty("dueDate", dueDate);
        due.addProperty("total", String.valueOf(dueTotal));
        due.add("details", dueDetails);
        JsonObject paid = new JsonObject();
        paid.addProperty("total", String.valueOf(paidTotal));
        paid.add("details", paidDetails);

        JsonObject d = new JsonObject();
        d.add("due", due);
        d.add("paid", paid);
        d.addProperty("asOn", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
        d.add("showRct", f.get("showRct"));
        d.add("minCustAmt", f.get("minCustAmt"));
        d.add("custAmt", f.get("custAmt"));
        d.addProperty("isMulSession", f.getAsJsonArray("sessions").size() > 1);
        JsonArray sessions = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("sessions")) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            o.addProperty("active", e.getAsJsonObject().get("id").getAsInt() == ses.get("id").getAsInt());
            sessions.add(o);
        }
        d.add("multiSessions", sessions);
        d.add("months", ses.get("months").deepCopy());
        d.add("monMonths", ses.get("months").deepCopy());
        d.add("qtrMonths", ses.get("qtrMonths").deepCopy());
        d.add("hyMonths", ses.get("hyMonths").deepCopy());
        d.add("annMonths", ses.get("annMonths").deepCopy());
        JsonArray templates = new JsonArray();
        for (JsonElement t : f.getAsJsonArray("templates")) templates.add(AccountModule.idName(t.getAsJsonObject()));
        d.add("templates", templates);
        d.addProperty("monthId", num(p, "mId", Integer.parseInt(ses.get("currentMonthId").getAsString())));
        d.add("mulPeriodSel", f.get("mulPeriodSel"));
        d.add("showPayType", f.get("showPayType"));
        JsonObject prof = a.getAsJsonObject("profile");
        d.add("mob", prof.get("mobileNo"));
        d.add("email", prof.get("email"));
        JsonArray sc = new JsonArray();
        for (String m : order) if (scope.contains(m)) sc.add(m);
        d.add("scope", sc);
        return d;
    }

    private static String monthName(JsonObject ses, String id) {
        for (JsonElement m : ses.getAsJsonArray("months")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject().get("name").getAsString();
        }
        return id;
    }

    // ---- library helpers ----

    private static String bookTitle(ErpServer s, String accessionNo) {
        for (JsonObject b : rows(s, "libraryBooks")) {
            if (b.get("accessionNo").getAsString().equals(accessionNo)) return b.get("title").getAsString();
        }
        return "";
    }

    private static JsonObject libEvent(ErpServer s, JsonObject issue, String type, String date) {
        JsonObject o = new JsonObject();
        o.add("accessionNo", issue.get("accessionNo"));
        o.addProperty("title", bookTitle(s, issue.get("accessionNo").getAsString()));
        o.addProperty("type", type);
        o.addProperty("date", date);
        return o;
    }

    // ---- message helpers ----

    /** The student's threads: those others started (inbox) or those the student started (outbox), newest first. */
    private static JsonArray mailbox(ErpServer s, JsonObject a, boolean inbox) {
        String me = "student:" + sid(a);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(s, "messages")) {
            if (!party(m, inbox ? "to" : "from").equals(me)) continue;
            String other = party(m, inbox ? "from" : "to");
            boolean read = m.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(inbox ? me : other));
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsString());
            o.add("from", m.get("fromName"));
            o.add("to", m.get("toName"));
            o.add("subject", m.get("subject"));
            o.add("image", null); // the other party's picture: none kept
            o.add("receivedOn", m.get("sentOn"));
            o.add("sentOn", m.get("sentOn"));
            o.addProperty("readId", read ? 2 : 1);
            list.add(o);
        }
        list.sort((x, y) -> Integer.parseInt(y.get("id").getAsString()) - Integer.parseInt(x.get("id").getAsString()));
        return array(list);
    }

    /** "type:id" of the sender ("from") or the recipient ("to") of a thread. */
    private static String party(JsonObject m, String side) {
        return m.get(side + "Type").getAsString() + ":" + m.get(side + "Id").getAsInt();
    }

    private static JsonObject post(JsonObject a, Map<String, String> p) {
        JsonObject t = new JsonObject();
        t.addProperty("byType", "student");
        t.addProperty("byId", sid(a));
        t.add("by", a.getAsJsonObject("profile").get("name"));
        t.addProperty("msg", p.get("message").trim());
        t.addProperty("sent_on", now());
        JsonArray att = new JsonArray();
        for (String k : new String[]{"attachment", "attachment2", "attachment3", "attachment4", "attachment5"}) {
            if (!blank(p.get(k))) att.add(JsonParser.parseString(p.get(k)));
        }
        t.add("attachments", att);
        return t;
    }

    /** A notification for the account of an employee (by the profile id), if there is one. */
    private static void notifyEmployee(ErpServer s, int eid, String text) {
        for (JsonObject acc : rows(s, "accounts")) {
            if (!acc.get("type").getAsString().equalsIgnoreCase("student") && acc.getAsJsonObject("profile").get("id").getAsInt() == eid) {
                s.notify(acc.get("uid").getAsInt(), "Message", text, "tchCom");
            }
        }
    }

    // ---- online assessment helpers ----

    private static boolean inSection(JsonObject a, JsonObject e) {
        return a.has("sectionId") && AccountModule.ints(e.getAsJsonArray("sectionIds")).contains(a.get("sectionId").getAsInt());
    }

    /** The student's assessment by id and/or publishId (0: not checked). */
    private static JsonObject exam(ErpServer s, JsonObject a, int id, int publishId) {
        if (id == 0 && publishId == 0) return null;
        for (JsonObject e : rows(s, "onlineExams")) {
            if ((id == 0 || e.get("id").getAsInt() == id) && (publishId == 0 || e.get("publishId").getAsInt() == publishId) && inSection(a, e)) return e;
        }
        return null;
    }

    private static boolean closed(ErpServer s, JsonObject a, JsonObject e) {
        for (JsonObject c : rows(s, "oeClosed")) {
            if (c.get("sid").getAsInt() == sid(a) && c.get("examId").getAsInt() == e.get("id").getAsInt()) return true;
        }
        return false;
    }

    private static JsonObject answer(ErpServer s, JsonObject a, JsonObject e, int qid) {
        for (JsonObject x : rows(s, "oeAnswers")) {
            if (x.get("sid").getAsInt() == sid(a) && x.get("examId").getAsInt() == e.get("id").getAsInt() && x.get("questionId").getAsInt() == qid) return x;
        }
        return null;
    }

    /** ExamQuestionData: the questions with the student's answers; with the marks once the sheet is shown. */
    private static JsonObject paper(ErpServer s, JsonObject a, JsonObject e, boolean sheet) {
        JsonArray questions = new JsonArray();
        int mm = 0;
        int om = 0;
        for (JsonElement x : e.getAsJsonArray("questions")) {
            JsonObject q = x.getAsJsonObject();
            int qid = q.get("qid").getAsInt();
            JsonObject ans = answer(s, a, e, qid);
            int chosen = ans == null ? 0 : ans.get("option_id").getAsInt();
            JsonObject qi = new JsonObject();
            qi.add("seq", q.get("seq"));
            qi.add("question", q.get("question"));
            qi.add("type_id", q.get("type_id"));
            qi.add("q_type_id", q.get("type_id"));
            qi.add("max_marks", q.get("max_marks"));
            JsonArray options = new JsonArray();
            boolean right = false;
            for (JsonElement oe : q.getAsJsonArray("options")) {
                JsonObject o = oe.getAsJsonObject();
                JsonObject oo = new JsonObject();
                oo.add("id", o.get("id"));
                oo.addProperty("question_id", qid);
                oo.add("option", o.get("option"));
                oo.add("seq", o.get("seq"));
                oo.addProperty("selected", o.get("id").getAsInt() == chosen);
                if (sheet) oo.add("is_correct", o.get("is_correct"));
                if (o.get("id").getAsInt() == chosen && o.get("is_correct").getAsBoolean()) right = true;
                options.add(oo);
            }
            int marks = right ? q.get("max_marks").getAsInt() : 0;
            mm += q.get("max_marks").getAsInt();
            om += marks;
            JsonObject o = new JsonObject();
            o.addProperty("id", qid);
            o.add("question_id", qi);
            o.add("options", options);
            o.add("onlineId", e.get("id"));
            o.add("psId", e.get("publishId"));
            if (chosen != 0) o.addProperty("option_id", chosen);
            o.addProperty("status_id", ans == null ? 0 : ans.get("status_id").getAsInt());
            o.addProperty("answer", ans == null ? "" : ans.get("answer").getAsString());
            if (ans != null && ans.has("image")) o.add("image", ans.get("image"));
            o.addProperty("marks", sheet ? marks : 0);
            questions.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("subject", e.get("subject"));
        d.add("publishOn", e.get("publishOn"));
        d.add("closeOn", e.get("closeOn"));
        d.addProperty("mm", mm);
        d.addProperty("om", sheet ? om : 0);
        d.add("counter", e.get("seconds"));
        d.add("questions", questions);
        return d;
    }

    // ---- common ----

    private static int sid(JsonObject a) {
        JsonObject prof = a.getAsJsonObject("profile");
        return prof.has("sid") ? prof.get("sid").getAsInt() : 0;
    }

    private static List<JsonObject> rows(ErpServer s, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static Date date(String v) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
            f.setLenient(false);
            return f.parse(v.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date());
    }
}
