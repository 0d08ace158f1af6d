// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of the start of the app -
// school list, login (and refresh), notifications, change password, logout, about school.
package com.db.nascorp.demo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.db.nascorp.demo.stub.ErpServer.err;
import static com.db.nascorp.demo.stub.ErpServer.num;
import static com.db.nascorp.demo.stub.ErpServer.ok;

final class AccountModule {

    private AccountModule() {
    }

    static void register(ErpServer s) {
        s.onOpen("getSch", (a, p) -> ok(s.table("schools").deepCopy()));
        s.onOpen("login", (a, p) -> {
            JsonObject acc = s.account(p.get("un"), p.get("pwd"));
            if (acc == null) return err("Invalid username or password");
            if (!"1".equals(p.get("sh"))) {
                JsonObject log = new JsonObject();
                log.addProperty("uid", acc.get("uid").getAsInt());
                log.addProperty("type", acc.get("type").getAsString());
                log.addProperty("os", p.get("os"));
                log.addProperty("on", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
                s.table("logins").add(log);
            }
            return ok(loginData(s, acc));
        });
        s.on("getInfoNotifications", (a, p) -> ok(notes(s, a, false)));
        s.on("getUnRdNotifications", (a, p) -> ok(notes(s, a, true)));
        s.on("updNotificationRdStatus", (a, p) -> {
            int uid = a.get("uid").getAsInt();
            int noteId = num(p, "noteId", 0);
            boolean all = num(p, "readAll", 0) == 1;
            int marked = 0;
            for (JsonElement e : s.table("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("uid").getAsInt() == uid && (all || n.get("noteId").getAsInt() == noteId)) {
                    n.addProperty("isRead", true);
                    marked++;
                }
            }
            return marked > 0 || all ? ok("OK") : err("No such notification");
        });
        s.on("changePwd", (a, p) -> {
            String pwdNew = p.get("pwdNew");
            if (pwdNew == null || pwdNew.trim().isEmpty()) return err("The new password is empty");
            a.addProperty("pwd", pwdNew);
            a.addProperty("mustChangePwd", false);
            return ok("Password changed");
        });
        s.on("logout", (a, p) -> {
            String on = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
            for (JsonElement e : s.table("logins")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("uid").getAsInt() == a.get("uid").getAsInt() && !log.has("outOn")) log.addProperty("outOn", on);
            }
            return ok("OK");
        });
        s.on("getSchInfo", (a, p) -> ok(s.doc("school").getAsJsonObject("info").deepCopy()));
    }

    /** The account's notifications, newest first, in the shape AllNotificationData reads. */
    static JsonArray notes(ErpServer s, JsonObject acc, boolean unreadOnly) {
        int uid = acc.get("uid").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("uid").getAsInt() != uid) continue;
            boolean read = n.has("isRead") && n.get("isRead").getAsBoolean();
            if (unreadOnly && read) continue;
            JsonObject o = new JsonObject();
            o.addProperty("noteId", n.get("noteId").getAsInt());
            o.add("title", n.get("title"));
            o.add("message", n.get("message"));
            o.add("sentOn", n.get("sentOn"));
            o.addProperty("isRead", read);
            JsonObject msg = n.has("msgObj") ? n.getAsJsonObject("msgObj").deepCopy() : new JsonObject();
            msg.addProperty("uid", uid);
            msg.add("type", n.get("type"));
            o.add("msgObj", msg);
            list.add(o);
        }
        list.sort((x, y) -> y.get("noteId").getAsInt() - x.get("noteId").getAsInt());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** LoginData for the account, from the account record and the school's lists. */
    static JsonObject loginData(ErpServer s, JsonObject acc) {
        JsonObject school = s.doc("school");
        String type = acc.get("type").getAsString();
        JsonObject d = new JsonObject();

        JsonObject profile = acc.getAsJsonObject("profile").deepCopy();
        if (acc.has("sectionId")) {
            JsonObject[] cs = section(s, acc.get("sectionId").getAsInt());
            if (cs != null) {
                profile.add("className", cs[0].get("name"));
                profile.add("section", cs[1].get("name"));
            }
        }
        JsonObject user = new JsonObject();
        user.add("uid", acc.get("uid"));
        user.addProperty("type", type);
        user.add("loginId", acc.get("un"));
        user.add("pwd", acc.get("pwd"));
        user.add("profile", profile);

        JsonArray allClasses = new JsonArray();
        JsonArray allSections = new JsonArray();
        for (JsonElement c : s.table("classes")) {
            JsonObject cl = c.getAsJsonObject();
            allClasses.add(idName(cl));
            for (JsonElement sec : cl.getAsJsonArray("sections")) {
                JsonObject o = idName(sec.getAsJsonObject());
                o.add("class_id", cl.get("id"));
                allSections.add(o);
            }
        }

        if (type.equalsIgnoreCase("teacher") || type.equalsIgnoreCase("admin")) {
            JsonArray classes = new JsonArray();
            JsonArray sections = new JsonArray();
            JsonArray subjects = new JsonArray();
            List<Integer> mySubjects = ints(acc.getAsJsonArray("subjects"));
            for (JsonElement c : s.table("classes")) {
                JsonObject cl = c.getAsJsonObject();
                boolean classAdded = false;
                for (JsonElement sec : cl.getAsJsonArray("sections")) {
                    JsonObject so = sec.getAsJsonObject();
                    if (!type.equalsIgnoreCase("admin") && !ints(acc.getAsJsonArray("sections")).contains(so.get("id").getAsInt())) continue;
                    if (!classAdded) {
                        classes.add(idName(cl));
                        classAdded = true;
                    }
                    JsonObject o = idName(so);
                    o.add("class_id", cl.get("id"));
                    sections.add(o);
                    for (JsonElement sub : s.table("subjects")) {
                        JsonObject su = sub.getAsJsonObject();
                        if (su.get("class_id").getAsInt() != cl.get("id").getAsInt()) continue;
                        if (!type.equalsIgnoreCase("admin") && !mySubjects.contains(su.get("id").getAsInt())) continue;
                        JsonObject x = idName(su);
                        x.add("class_id", cl.get("id"));
                        x.add("section_id", so.get("id"));
                        x.add("clsId", cl.get("id"));
                        x.add("secId", so.get("id"));
                        subjects.add(x);
                    }
                }
            }
            JsonObject assignment = new JsonObject();
            assignment.add("classes", classes);
            assignment.add("sections", sections);
            assignment.add("subjects", subjects);
            assignment.add("types", copy(school, "assignmentTypes"));
            user.add("assignment", assignment);
            d.add("commClasses", classes.deepCopy());
            d.add("commSections", sections.deepCopy());
        }
        if (acc.has("sectionId")) {
            JsonArray teachers = new JsonArray();
            int sec = acc.get("sectionId").getAsInt();
            for (JsonElement e : s.table("accounts")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("type").getAsString().equalsIgnoreCase("teacher") && t.has("sections")
                        && ints(t.getAsJsonArray("sections")).contains(sec)) {
                    teachers.add(idName(t.getAsJsonObject("profile")));
                }
            }
            d.add("comTeachers", teachers);
        }

        d.add("user", user);
        d.add("dIcons", acc.getAsJsonArray("dIcons").deepCopy());
        d.add("allClasses", allClasses);
        d.add("allSections", allSections);
        JsonArray employees = new JsonArray();
        for (JsonElement e : s.table("employees")) {
            JsonObject em = e.getAsJsonObject();
            JsonObject o = idName(em);
            o.add("deptId", em.get("deptId"));
            employees.add(o);
        }
        d.add("employees", employees);
        for (String key : new String[]{"session", "banners", "ribbons", "helpDoc", "leaveTypes", "leaveDayTypes",
                "attendanceStatuses", "departments", "showHide", "clrs", "showPdAtt", "strongPwd"}) {
            if (school.has(key)) d.add(key, school.get(key).deepCopy());
        }
        d.addProperty("showPwdChange", acc.has("mustChangePwd") && acc.get("mustChangePwd").getAsBoolean());
        return d;
    }

    /** {class, section} of a section id, or null. */
    static JsonObject[] section(ErpServer s, int sectionId) {
        for (JsonElement c : s.table("classes")) {
            for (JsonElement sec : c.getAsJsonObject().getAsJsonArray("sections")) {
                if (sec.getAsJsonObject().get("id").getAsInt() == sectionId) {
                    return new JsonObject[]{c.getAsJsonObject(), sec.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static JsonObject idName(JsonObject o) {
        JsonObject x = new JsonObject();
        x.add("id", o.get("id"));
        x.add("name", o.get("name"));
        return x;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsInt()));
        return l;
    }

    private static JsonElement copy(JsonObject o, String key) {
        return o.has(key) ? o.get(key).deepCopy() : new JsonArray();
    }
}
