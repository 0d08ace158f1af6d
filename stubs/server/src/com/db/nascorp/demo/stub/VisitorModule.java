// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the visitor desk (the day's visitors, new entries, OTPs, student search).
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
import java.util.concurrent.ThreadLocalRandom;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class VisitorModule {

    private static final int PAGE = 10;

    private VisitorModule() {
    }

    static void register(ErpServer s) {
        datesFromToday(s, "visitorEntries");

        s.on("getAddVisitorConfig", (a, p) -> {
            JsonObject m = s.doc("visitorMasters");
            JsonObject d = new JsonObject();
            d.add("departments", s.doc("school").has("departments") ? s.doc("school").get("departments").deepCopy() : new JsonArray());
            JsonArray employees = new JsonArray();
            for (JsonElement e : s.table("employees")) {
                JsonObject em = e.getAsJsonObject();
                JsonObject o = AccountModule.idName(em);
                o.add("department_id", em.get("deptId"));
                employees.add(o);
            }
            d.add("employees", employees);
            d.add("relations", m.get("relations").deepCopy());
            d.add("meetWith", m.get("meetWith").deepCopy());
            d.add("categories", m.get("categories").deepCopy());
            JsonArray cards = new JsonArray();
            for (JsonElement c : m.getAsJsonArray("visitingCards")) {
                if (!cardInUse(s, c.getAsJsonObject().get("id").getAsInt())) cards.add(c.deepCopy());
            }
            d.add("visitingCards", cards);
            return ok(d);
        });

        s.on("empGetVisitorList", (a, p) -> {
            String date = day(p.get("date"));
            if (date == null) return err("Invalid date");
            String fts = text(p.get("fts")).toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("visitorEntries")) {
                JsonObject en = e.getAsJsonObject();
                if (!date.equals(str(en, "date"))) continue;
                JsonObject person = s.find("visitors", "id", en.get("visitorId").getAsInt());
                if (!fts.isEmpty() && !str(person, "name").toLowerCase(Locale.ROOT).contains(fts)
                        && !str(person, "contact_no").contains(fts)) continue;
                found.add(en);
            }
            found.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
            int cursor = Math.max(1, num(p, "cursor", 1));
            JsonArray page = new JsonArray();
            for (int i = (cursor - 1) * PAGE; i < Math.min(found.size(), cursor * PAGE); i++) {
                page.add(entry(s, found.get(i), true));
            }
            JsonObject d = new JsonObject();
            d.addProperty("cursor", cursor);
            d.addProperty("fts", fts);
            d.addProperty("hn", found.size() > cursor * PAGE);
            d.addProperty("hp", cursor > 1);
            d.add("visitors", page);
            return ok(d);
        });

        s.on("getVisitorOnMobNo", (a, p) -> {
            String mobile = text(p.get("mobileNo"));
            if (mobile.isEmpty()) return err("Enter a mobile number");
            JsonObject person = null;
            for (JsonElement e : s.table("visitors")) {
                if (mobile.equals(str(e.getAsJsonObject(), "contact_no"))) person = e.getAsJsonObject();
            }
            if (person == null) return err("No visitor found with mobile number " + mobile);
            JsonObject last = null;
            for (JsonElement e : s.table("visitorEntries")) {
                JsonObject en = e.getAsJsonObject();
                if (en.get("visitorId").getAsInt() == person.get("id").getAsInt()
                        && (last == null || later(en, last))) last = en;
            }
            JsonObject v = last != null ? entry(s, last, false) : new JsonObject();
            v.add("visitor_id", person(person));
            JsonObject d = new JsonObject();
            d.add("visitor", v);
            return ok(d);
        });

        s.on("getFtsStudents", (a, p) -> {
            String fts = text(p.get("fts")).toLowerCase(Locale.ROOT);
            if (fts.isEmpty()) return err("Enter a name to search");
            JsonArray students = new JsonArray();
            for (JsonElement e : s.table("accounts")) {
                JsonObject acc = e.getAsJsonObject();
                if (!"student".equalsIgnoreCase(acc.get("type").getAsString())) continue;
                JsonObject pr = acc.getAsJsonObject("profile");
                String enr = enrollmentNo(pr);
                if (!str(pr, "name").toLowerCase(Locale.ROOT).contains(fts) && !enr.toLowerCase(Locale.ROOT).contains(fts)) continue;
                JsonObject o = new JsonObject();
                o.add("id", pr.get("id"));
                o.add("pid", pr.get("pid"));
                o.add("name", pr.get("name"));
                o.addProperty("enrollmentNo", enr);
                JsonObject[] cs = acc.has("sectionId") ? AccountModule.section(s, acc.get("sectionId").getAsInt()) : null;
                o.add("cls", cs == null ? JsonNull.INSTANCE : cs[0].get("name"));
                o.add("sec", cs == null ? JsonNull.INSTANCE : cs[1].get("name"));
                for (String k : new String[]{"img", "fatherImg", "motherImg", "gardianImg"}) {
                    if (pr.has(k)) o.add(k, pr.get(k));
                }
                students.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("students", students);
            return ok(d);
        });

        s.on("addVisitorEnt", (a, p) -> addEntry(s, p));

        s.on("sendVisitorMobNoVerifyOTP", (a, p) -> {
            JsonObject person = s.find("visitors", "id", num(p, "vId", 0));
            if (person == null) return err("No such visitor");
            person.addProperty("otp", otp());
            return ok("OTP sent to " + str(person, "contact_no"));
        });

        s.on("validateVisitorMobNoOTP", (a, p) -> {
            JsonObject person = s.find("visitors", "id", num(p, "vId", 0));
            if (person == null) return err("No such visitor");
            if (!person.has("otp")) return err("No OTP was sent to this number");
            if (!str(person, "otp").equals(text(p.get("otp")))) return err("Invalid OTP");
            person.remove("otp");
            person.addProperty("verified", true);
            return ok("Mobile number verified");
        });

        s.on("verifyVisitorPickupOTP", (a, p) -> {
            JsonObject en = s.find("visitorEntries", "id", num(p, "id", 0));
            if (en == null) return err("No such visitor entry");
            if (str(en, "pickOtp").isEmpty()) return err("No pickup OTP for this visit");
            if (!str(en, "pickOtp").equals(text(p.get("otp")))) return err("Invalid OTP");
            en.addProperty("pickOtpVerified", true);
            return ok("Pickup verified");
        });
    }

    /** addVisitorEnt: with an out time, closes the visit given by id; otherwise records a new visit. */
    private static JsonObject addEntry(ErpServer s, Map<String, String> p) {
        if (!text(p.get("outTime")).isEmpty()) {
            JsonObject en = s.find("visitorEntries", "id", num(p, "id", 0));
            if (en == null) return err("No such visitor entry");
            en.addProperty("out_time", p.get("outTime").trim());
            return ok("Out time saved");
        }
        String name = text(p.get("name"));
        String contact = text(p.get("contactNo"));
        String date = day(p.get("date"));
        if (name.isEmpty()) return err("Name can not be empty");
        if (contact.isEmpty()) return err("Contact No. can not be empty");
        if (text(p.get("reason")).isEmpty()) return err("Reason can not be empty");
        if (date == null) return err("Invalid date");
        JsonObject master = s.doc("visitorMasters");
        JsonObject type = byId(master.getAsJsonArray("visitorTypes"), num(p, "visitor_type_id", 0));
        JsonObject meet = byId(master.getAsJsonArray("meetWith"), num(p, "toMeetId", 0));
        if (type == null) return err("Please select visitor type");
        if (meet == null) return err("Please select whom to meet");
        int emp = num(p, "toMeetEmpId", 0);
        int stu = num(p, "toMeetStuId", 0);
        if (meet.get("id").getAsInt() == 1 && s.find("employees", "id", emp) == null) return err("Please select an employee");
        if (meet.get("id").getAsInt() == 2 && student(s, stu) == null) return err("Please select a student");

        // a known visitor comes by id (the form sends it as "id") or by mobile number
        JsonObject person = s.find("visitors", "id", num(p, "visitorId", num(p, "id", 0)));
        if (person == null) {
            for (JsonElement e : s.table("visitors")) {
                if (contact.equals(str(e.getAsJsonObject(), "contact_no"))) person = e.getAsJsonObject();
            }
        }
        JsonElement img = json(p.get("img"));
        if (img == null && (person == null || !person.has("image"))) return err("Please click Visitor's Photo");
        if (person == null) {
            person = new JsonObject();
            person.addProperty("id", s.nextId("visitors", "id"));
            person.addProperty("verified", false);
            s.table("visitors").add(person);
        }
        if (!contact.equals(str(person, "contact_no"))) person.addProperty("verified", false);
        person.addProperty("name", name);
        person.addProperty("contact_no", contact);
        if (img != null) person.add("image", img);
        JsonElement att = json(p.get("attachment"));
        if (att != null) person.add("attachment", att);

        JsonObject en = new JsonObject();
        en.addProperty("id", s.nextId("visitorEntries", "id"));
        en.add("visitorId", person.get("id"));
        en.addProperty("date", date);
        en.addProperty("in_time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
        en.add("out_time", JsonNull.INSTANCE);
        en.add("visitorTypeId", type.get("id"));
        en.add("toMeetId", meet.get("id"));
        if (meet.get("id").getAsInt() == 1) {
            en.addProperty("employeeId", emp);
            if (num(p, "deptId", 0) > 0) en.addProperty("deptId", num(p, "deptId", 0));
        } else {
            en.addProperty("studentId", stu);
            en.add("profileId", student(s, stu).get("pid"));
        }
        for (String[] k : new String[][]{{"catId", "categoryId"}, {"cardId", "cardId"}, {"relId", "relId"}}) {
            if (num(p, k[0], 0) > 0) en.addProperty(k[1], num(p, k[0], 0));
        }
        en.addProperty("company", text(p.get("comp")));
        en.addProperty("address", text(p.get("add")));
        en.addProperty("reason", text(p.get("reason")));
        en.addProperty("remarks", text(p.get("remarks")));
        en.addProperty("statusId", 2);
        if (num(p, "otp", 0) == 1 && meet.get("id").getAsInt() == 2) {
            String code = otp();
            en.addProperty("pickOtp", code);
            en.addProperty("pickOtpVerified", false);
            for (JsonElement e : s.table("accounts")) {
                JsonObject acc = e.getAsJsonObject();
                if ("student".equalsIgnoreCase(acc.get("type").getAsString())
                        && acc.getAsJsonObject("profile").get("id").getAsInt() == stu) {
                    s.notify(acc.get("uid").getAsInt(), "Visitor at the school",
                            name + " has come to pick up " + str(acc.getAsJsonObject("profile"), "name")
                                    + ". Pickup OTP: " + code, "visitor");
                }
            }
        }
        s.table("visitorEntries").add(en);
        return ok("Visitor entry saved");
    }

    /** A visit in the shape Visitors / Visitor read. */
    private static JsonObject entry(ErpServer s, JsonObject en, boolean listing) {
        JsonObject master = s.doc("visitorMasters");
        JsonObject person = s.find("visitors", "id", en.get("visitorId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(en.get("id").getAsInt()));
        o.add("visitor_id", person(person));
        o.add("company", en.get("company"));
        o.add("address", en.get("address"));
        o.add("visitor_type_id", ref(master.getAsJsonArray("visitorTypes"), en, "visitorTypeId"));
        o.add("to_meet_id", ref(master.getAsJsonArray("meetWith"), en, "toMeetId"));
        o.add("category_id", ref(master.getAsJsonArray("categories"), en, "categoryId"));
        o.add("relation_id", ref(master.getAsJsonArray("relations"), en, "relId"));
        if (en.has("employeeId")) {
            JsonObject em = s.find("employees", "id", en.get("employeeId").getAsInt());
            o.add("employee_id", em == null ? JsonNull.INSTANCE : AccountModule.idName(em));
        }
        if (en.has("studentId")) {
            JsonObject st = student(s, en.get("studentId").getAsInt());
            if (st != null) {
                JsonObject pr = AccountModule.idName(st);
                pr.addProperty("enrollmentNo", enrollmentNo(st));
                o.add("profile_id", pr);
            }
        }
        if (!listing) return o;
        o.add("name", person.get("name"));
        o.add("date", en.get("date"));
        o.add("in_time", en.get("in_time"));
        o.add("out_time", en.has("out_time") ? en.get("out_time") : JsonNull.INSTANCE);
        JsonElement meetName = o.has("employee_id") ? o.get("employee_id") : o.get("profile_id");
        o.add("to_meet_name", meetName != null && meetName.isJsonObject() ? meetName.getAsJsonObject().get("name") : JsonNull.INSTANCE);
        o.add("status_id", ref(master.getAsJsonArray("statuses"), en, "statusId"));
        o.add("card_id", ref(master.getAsJsonArray("visitingCards"), en, "cardId"));
        o.add("reason", en.get("reason"));
        o.add("remarks", en.get("remarks"));
        o.addProperty("verified", person.has("verified") && person.get("verified").getAsBoolean());
        o.addProperty("pickOtpVerified", str(en, "pickOtp").isEmpty()
                || en.has("pickOtpVerified") && en.get("pickOtpVerified").getAsBoolean());
        return o;
    }

    private static JsonObject person(JsonObject person) {
        JsonObject v = new JsonObject();
        v.add("id", person.get("id"));
        v.add("name", person.get("name"));
        v.add("contact_no", person.get("contact_no"));
        v.add("image", person.has("image") ? person.get("image").deepCopy() : JsonNull.INSTANCE);
        v.add("attachment", person.has("attachment") ? person.get("attachment").deepCopy() : JsonNull.INSTANCE);
        return v;
    }

    /** A student's profile (from the student accounts) by student id. */
    private static JsonObject student(ErpServer s, int id) {
        for (JsonElement e : s.table("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if ("student".equalsIgnoreCase(acc.get("type").getAsString())
                    && acc.getAsJsonObject("profile").get("id").getAsInt() == id) return acc.getAsJsonObject("profile");
        }
        return null;
    }

    private static String enrollmentNo(JsonObject profile) {
        JsonElement e = profile.get("enrollmentNo");
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonObject()) return str(e.getAsJsonObject(), "data");
        return e.getAsString();
    }

    /** Whether visit x came after visit y (by day, then by id). */
    private static boolean later(JsonObject x, JsonObject y) {
        int byDay = sortable(str(x, "date")).compareTo(sortable(str(y, "date")));
        return byDay != 0 ? byDay > 0 : x.get("id").getAsInt() > y.get("id").getAsInt();
    }

    private static String sortable(String ddMMyyyy) {
        String[] d = ddMMyyyy.split("-");
        return d.length == 3 ? d[2] + d[1] + d[0] : ddMMyyyy;
    }

    private static boolean cardInUse(ErpServer s, int card) {
        String today = today();
        for (JsonElement e : s.table("visitorEntries")) {
            JsonObject en = e.getAsJsonObject();
            if (en.has("cardId") && en.get("cardId").getAsInt() == card && today.equals(str(en, "date"))
                    && str(en, "out_time").isEmpty()) return true;
        }
        return false;
    }

    private static JsonElement ref(JsonArray list, JsonObject en, String field) {
        if (!en.has(field) || en.get(field).isJsonNull()) return JsonNull.INSTANCE;
        JsonObject o = byId(list, en.get(field).getAsInt());
        return o == null ? JsonNull.INSTANCE : o.deepCopy();
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Seed rows (visits, substitutions) carry "daysAgo": they get their date from the day the stand-in starts. */
    static void datesFromToday(ErpServer s, String table) {
        for (JsonElement e : s.table(table)) {
            JsonObject en = e.getAsJsonObject();
            if (en.has("daysAgo") && !en.has("date")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -en.get("daysAgo").getAsInt());
                en.addProperty("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime()));
            }
        }
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /** A date as the app sends it (d-M-yyyy or dd-MM-yyyy; empty: today) in the store's dd-MM-yyyy, or null. */
    private static String day(String v) {
        if (text(v).isEmpty()) return today();
        try {
            SimpleDateFormat in = new SimpleDateFormat("d-M-yyyy", Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(in.parse(v.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonElement json(String v) {
        if (text(v).isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(v);
            return e.isJsonObject() ? e : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String otp() {
        return String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
    }

    private static String text(String v) {
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }
}
