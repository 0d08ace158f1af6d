// Part of the stand-in for the school's ERP gateway (stubs/server): not the app's code and not the
// school's server. It answers the app's /gw/mob/... calls over HTTPS on localhost from a store loaded
// from the JSON files under stubs/server/data/, and keeps what the app writes in memory.
package com.db.nascorp.demo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ErpServer {

    /** One call: the signed-in account (null for calls that need none) and the form fields. */
    public interface Handler {
        JsonObject handle(JsonObject account, Map<String, String> p) throws Exception;
    }

    public static final String PREFIX = "/gw/mob/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path dataDir;
    private final Map<String, JsonElement> store = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> openHandlers = new HashMap<>();
    private final Set<String> pages = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private HttpsServer server;
    private ExecutorService executor;
    private int port;
    private int fileSeq;

    public ErpServer(Path dataDir) {
        this.dataDir = dataDir;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path f : ds) {
                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    String name = f.getFileName().toString();
                    store.put(name.substring(0, name.length() - 5), JsonParser.parseReader(r));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the store in " + dataDir, e);
        }
        Path given = dataDir.resolve("files");
        if (Files.isDirectory(given)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(given)) {
                for (Path f : ds) {
                    String name = f.getFileName().toString();
                    files.put(name, Files.readAllBytes(f));
                    String type = Files.probeContentType(f);
                    fileTypes.put(name, type == null ? "application/octet-stream" : type);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the files in " + given, e);
            }
        }
        AccountModule.register(this);
        StudentInfoModule.register(this);
        StudentServicesModule.register(this);
        TeacherClassModule.register(this);
        TeacherStaffModule.register(this);
        AdminModule.register(this);
        VisitorModule.register(this);
    }

    public ErpServer() {
        this(Paths.get("stubs", "server", "data"));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        ErpServer s = args.length > 1 ? new ErpServer(Paths.get(args[1])) : new ErpServer();
        System.out.println("ERP gateway stand-in on https://localhost:" + s.start(port));
    }

    /** Starts on the given port (0: a free one) and returns the port. */
    public synchronized int start(int port) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pass = "changeit".toCharArray();
            try (InputStream in = Files.newInputStream(keystore())) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", this::exchange);
            executor = Executors.newFixedThreadPool(4);
            server.setExecutor(executor);
            server.start();
            this.port = server.getAddress().getPort();
            return this.port;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the ERP gateway stand-in", e);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return port;
    }

    /** "https://localhost:port", the address the app uses for this stand-in. */
    public String base() {
        return "https://localhost:" + port;
    }

    private Path keystore() {
        Path p = dataDir.toAbsolutePath().getParent().resolve("localhost.p12");
        return Files.exists(p) ? p : Paths.get("stubs", "server", "localhost.p12");
    }

    // ---- registration, used by the modules ----

    /** A call that checks un/pwd first. */
    public void on(String call, Handler h) {
        handlers.put(PREFIX + call, h);
    }

    /** A call that checks un/pwd and whose answer the app also opens by URL in a browser: a GET gets the page
     *  (text/html: the answer's data, or its "html"), a POST the JSON. */
    public void onPage(String call, Handler h) {
        on(call, h);
        pages.add(PREFIX + call);
    }

    /** A call that needs no account. */
    public void onOpen(String call, Handler h) {
        openHandlers.put(PREFIX + call, h);
    }

    // ---- the store ----

    /** The array kept in data/<name>.json (made empty when there is none). */
    public synchronized JsonArray table(String name) {
        JsonElement e = store.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            store.put(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The object kept in data/<name>.json (made empty when there is none). */
    public synchronized JsonObject doc(String name) {
        JsonElement e = store.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            store.put(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The record of a table whose field has the given number. */
    public JsonObject find(String table, String field, int value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsInt() == value) return o;
        }
        return null;
    }

    /** The next free number of a table's id field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    public JsonObject account(String un, String pwd) {
        if (un == null || pwd == null) return null;
        for (JsonElement e : table("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (un.equals(a.get("un").getAsString()) && pwd.equals(a.get("pwd").getAsString())) return a;
        }
        return null;
    }

    /** Adds an unread notification for an account (by uid); modules call it when they write. */
    public synchronized void notify(int uid, String title, String message, String type) {
        JsonObject n = new JsonObject();
        n.addProperty("noteId", nextId("notifications", "noteId"));
        n.addProperty("uid", uid);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("sentOn", new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(new java.util.Date()));
        n.addProperty("isRead", false);
        n.addProperty("type", type);
        table("notifications").add(n);
    }

    /** Keeps an uploaded or given file; it is served under /files/<returned name>. */
    public synchronized String putFile(String fileName, String contentType, byte[] data) {
        String name = (++fileSeq) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, data);
        fileTypes.put(name, contentType == null ? "application/octet-stream" : contentType);
        return name;
    }

    public String fileUrl(String name) {
        return base() + "/files/" + name;
    }

    /** An attachment kept under a file name (or a full address), in the shape of the app's Logo/Attachments; null for none. */
    public JsonElement attachment(JsonElement name) {
        if (name == null || name.isJsonNull()) return null;
        if (name.isJsonObject()) return name.deepCopy();
        String n = name.getAsString();
        if (n.isEmpty()) return null;
        String fileName = n.substring(n.lastIndexOf('/') + 1);
        JsonObject o = new JsonObject();
        o.addProperty("filename", fileName.replaceFirst("^\\d+_", ""));
        o.addProperty("savefilename", fileName);
        o.addProperty("download_file_path", "/files/" + fileName);
        o.addProperty("servingUrl", n.startsWith("http") ? n : fileUrl(n));
        return o;
    }

    // ---- answers ----

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data);
        return o;
    }

    public static JsonObject ok(String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("data", data);
        return o;
    }

    public static JsonObject err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("err", message);
        return o;
    }

    public static int num(Map<String, String> p, String key, int otherwise) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty() || v.equals("null")) return otherwise;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data;
                String type;
                synchronized (this) {
                    String name = path.substring(7);
                    data = files.get(name);
                    type = fileTypes.get(name);
                }
                if (data == null) {
                    send(ex, 404, err("No such file"));
                } else {
                    ex.getResponseHeaders().set("Content-Type", type);
                    ex.sendResponseHeaders(200, data.length);
                    ex.getResponseBody().write(data);
                }
                return;
            }
            Map<String, String> p = params(ex);
            JsonObject answer;
            synchronized (this) {
                Handler open = openHandlers.get(path);
                Handler h = handlers.get(path);
                if (open != null) {
                    answer = open.handle(null, p);
                } else if (h == null) {
                    send(ex, 404, err("Unknown call " + path));
                    return;
                } else {
                    JsonObject acc = account(p.get("un"), p.get("pwd"));
                    answer = acc == null ? err("Invalid username or password") : h.handle(acc, p);
                }
            }
            if (pages.contains(path) && "GET".equals(ex.getRequestMethod())) {
                JsonElement d = answer.get("data");
                String page = answer.get("status").getAsInt() != 1 ? "<html><body><p>" + answer.get("err").getAsString() + "</p></body></html>"
                        : d.isJsonObject() ? d.getAsJsonObject().get("html").getAsString() : d.getAsString();
                send(ex, 200, "text/html; charset=utf-8", page);
                return;
            }
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, err("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private void send(HttpExchange ex, int code, String type, String body) throws IOException {
        String text = body
                .replace("${base}", base())
                .replace("${host}", "localhost:" + port);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type, p);
        } else if (body.length > 0) {
            urlEncoded(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void urlEncoded(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part is kept (see putFile) and its field holds the kept name. */
    private void multipart(byte[] body, String type, Map<String, String> p) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(headers, "name");
            if (name == null) continue;
            String fileName = headerValue(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                String ct = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                p.put(name, putFile(fileName, ct, bytes));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
