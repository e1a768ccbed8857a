/*
 * Stand-in for the app's REST server (not available here): keeps users, tokens, timers, bookmarks and
 * the presets of apistub/presets.json in memory and answers the calls of
 * viewmodels/retrofit/rest/ApiInterface.kt under /api/, plus the geo look-up GET /json.gp.
 * So the app uses api_base_url = http://127.0.0.1:PORT/api/ and geo_plugin_url = http://127.0.0.1:PORT/
 * Settings (system properties, read at start): apistub.port (8089, main only), apistub.country
 * (geo country code, default MY), apistub.latitude / apistub.longitude (geo coordinates); read at
 * each version/check: apistub.minVersion (a lower app version must update: forced, default 1.0.0),
 * apistub.latestVersion (a lower one may update: not forced, default = minVersion),
 * apistub.updateUrl (store page); read at each registration: apistub.userType (the new user's
 * user_type: 1 free (default), 2 pro, 3 premium, 4 trial; a paid type's profile names its plan and
 * holds one current subscription period, bought in the Play Store, from registration for a month).
 * Errors answer {"code": status, "message": text}; an unknown or missing token gets 401.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The three timer kinds: path word, the app's type label ("timer_type" of a timer) and the list name. */
    private enum Kind {
        INTERVAL("intervaltimer", "1", "interval"), DYNAMIC("dynamictimer", "2", "dynamic"), MUSCLE("muscletimer", "3", "muscle");
        final String path, label, type;
        Kind(String path, String label, String type) { this.path = path; this.label = label; this.type = type; }
        static Kind ofPath(String p) { for (Kind k : values()) if (k.path.equals(p)) return k; return null; }
        static Kind ofLabel(String l) { for (Kind k : values()) if (k.label.equals(l)) return k; return null; }
    }

    private static final class User {
        int id, birthYear, gender, fitnessLevel, isActive, emailValidated, userType;
        String email, password, name, countryCode;
        final java.time.LocalDateTime registered = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC);
        final List<JsonObject> timers = new ArrayList<>();        // newest first
        final Set<String> bookmarks = new LinkedHashSet<>();      // "type:id", e.g. "interval:4"
    }

    private record Resp(int status, JsonElement body) {}

    /** Thrown to answer an error status with a message. */
    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message, null, false, false); this.status = status; }
    }

    private final Map<String, User> users = new HashMap<>();   // by lower-case email
    private final Map<String, User> tokens = new HashMap<>();
    private final List<JsonObject> presets = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final String country, latitude, longitude;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "apistub");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean log;
    private int nextUserId = 1, nextTimerId = 1;

    private ApiServer(int port) throws IOException {
        country = System.getProperty("apistub.country", "MY").toUpperCase(Locale.ROOT);
        latitude = System.getProperty("apistub.latitude", "3.1390");
        longitude = System.getProperty("apistub.longitude", "101.6869");
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/presets.json")) {
            if (in == null) throw new IOException("apistub/presets.json is not on the class path");
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("presets")) {
                JsonObject p = e.getAsJsonObject();
                if (Kind.ofLabel(p.get("timer_type").getAsString()) == null) throw new IOException("bad preset timer_type: " + p);
                presets.add(p);
                nextTimerId = Math.max(nextTimerId, p.get("id").getAsInt() + 1);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(pool);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws InterruptedException {
        int port = Integer.parseInt(a.length > 0 ? a[0] : System.getProperty("apistub.port", "8089"));
        ApiServer s = start(port);
        s.log = true;
        System.out.println("apistub: API at http://127.0.0.1:" + s.port() + "/api/ , geo at http://127.0.0.1:" + s.port() + "/json.gp");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        Resp r;
        try {
            r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex);
        } catch (Fail f) {
            r = new Resp(f.status, result(f.status, f.getMessage(), null));
        } catch (RuntimeException e) {   // e.g. a field of the wrong JSON type
            r = new Resp(400, result(400, "Bad request: " + e.getMessage(), null));
        }
        byte[] out = GSON.toJson(r.body).getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println("apistub: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject body(HttpExchange ex) {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Fail(400, "The request body could not be read.");
        }
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) { }
        throw new Fail(400, "The request body must be a JSON object.");
    }

    private Resp route(String method, String path, HttpExchange ex) {
        if (path.equals("/json.gp")) {
            if (!method.equals("GET")) throw new Fail(405, "Method not allowed.");
            return new Resp(200, geo(ex));
        }
        if (!path.startsWith("/api/")) throw new Fail(404, "Not found.");
        String p = path.substring(5);
        JsonObject in = method.equals("GET") || method.equals("DELETE") ? new JsonObject() : body(ex);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        synchronized (this) {
            switch (method + " " + p) {
                case "POST check/email": return checkEmail(in);
                case "POST register": return register(in);
                case "POST login": return login(in);
                case "POST forgot-password": return forgotPassword(in);
                case "POST validate/email": return validateEmail(in);
                case "POST validate/receipt/android": user(auth); throw new Fail(422, "The receipt is not valid: no paid purchase was found.");
                case "GET countries": user(auth); return new Resp(200, countries());
                case "POST update/user": return updateOnboarding(user(auth), in);
                case "POST check/active/user": { User u = user(auth); u.isActive = 1; return ok(200, "The user is active.", profile(u)); }
                case "GET preset-timers": return new Resp(200, timerList(null));
                case "GET user/profile": { JsonObject o = new JsonObject(); o.add("user_details", profile(user(auth))); return new Resp(200, o); }
                case "POST user/update": return updateProfile(user(auth), in);
                case "DELETE user/delete": return deleteUser(user(auth));
                case "POST change/password": return changePassword(user(auth), in);
                case "GET user/timers": return new Resp(200, timerList(user(auth)));
                case "POST version/check": return versionCheck(in);
                default: return timerRoute(method, p.split("/", -1), auth, in);
            }
        }
    }

    // ---- helpers ----

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static Resp ok(int status, String message, JsonElement data) { return new Resp(status, result(status, message, data)); }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static String required(JsonObject in, String key) {
        String s = str(in, key);
        if (s == null) throw new Fail(422, "The " + key.replace('_', ' ') + " field is required.");
        return s;
    }

    private static Integer num(JsonObject in, String key) {
        String s = str(in, key);
        if (s == null) return null;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(422, "The " + key.replace('_', ' ') + " must be a number.");
        }
    }

    private static String email(JsonObject in) {
        String e = required(in, "email").toLowerCase(Locale.ROOT);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "The email must be a valid email address.");
        return e;
    }

    private static void checkNewPassword(String pw) {
        if (pw.length() < 8) throw new Fail(422, "The password must be at least 8 characters.");
    }

    private User user(String authorization) {
        if (authorization == null || authorization.isBlank()) throw new Fail(401, "Your session has expired. Please sign in again. (token not provided)");
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        User u = tokens.get(t);
        if (u == null) throw new Fail(401, "Your session has expired. Please sign in again.");
        return u;
    }

    private String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, u);
        return t;
    }

    private static JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("name", u.name);
        o.addProperty("birth_year", u.birthYear);
        o.addProperty("gender", u.gender);
        o.addProperty("fitness_level", u.fitnessLevel);
        o.addProperty("is_sub_before", 0);          // no purchase is ever validated here
        o.addProperty("is_active_sub", 0);
        o.addProperty("is_active", u.isActive);
        o.addProperty("user_type", u.userType);
        o.addProperty("country_code", u.countryCode);
        String[] plans = {"Free", "Free", "Pro", "Premium", "Trial"};
        JsonArray periods = new JsonArray();
        if (u.userType > 1) {
            java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            JsonObject period = new JsonObject();
            period.addProperty("id", u.id);
            period.addProperty("type_id", 3);           // bought in the Play Store
            period.addProperty("platform", 2);
            period.addProperty("product_id", u.userType == 2 ? "pro_upgrade" : "com.braravia.fitsifutimer.sub_premium_1_month");
            period.addProperty("subscribe_start", iso.format(u.registered));
            period.addProperty("subscribe_end", iso.format(u.registered.plusMonths(1)));
            period.addProperty("current_plan", plans[u.userType]);
            periods.add(period);
        }
        o.add("subscription_period", periods);
        o.addProperty("plan", plans[u.userType]);
        o.addProperty("is_email_validate", u.emailValidated);
        return o;
    }

    // ---- account calls ----

    private Resp checkEmail(JsonObject in) {
        JsonObject o = new JsonObject();
        o.addProperty("is_exist", users.containsKey(email(in)) ? 1 : 0);
        return new Resp(200, o);
    }

    private Resp register(JsonObject in) {
        String name = required(in, "name"), email = email(in), password = required(in, "password");
        checkNewPassword(password);
        if (users.containsKey(email)) throw new Fail(422, "The email has already been taken.");
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email;
        u.password = password;
        u.userType = Integer.getInteger("apistub.userType", 1);
        users.put(email, u);
        JsonObject o = result(201, "Registration successful.", profile(u));
        o.addProperty("access_token", issueToken(u));
        return new Resp(201, o);
    }

    private Resp login(JsonObject in) {
        String email = email(in), password = required(in, "password");
        User u = users.get(email);
        if (u == null || !u.password.equals(password)) throw new Fail(401, "The email or password you entered is incorrect.");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", issueToken(u));
        o.addProperty("message", "Login successful.");
        return new Resp(200, o);
    }

    private Resp forgotPassword(JsonObject in) {
        String email = email(in);
        if (!users.containsKey(email)) throw new Fail(404, "We can't find a user with that email address.");
        return ok(200, "We have emailed a password reset link to " + email + ".", null);
    }

    private Resp validateEmail(JsonObject in) {
        User u = users.get(email(in));
        if (u == null) throw new Fail(404, "We can't find a user with that email address.");
        if (u.emailValidated == 1) throw new Fail(422, "This email address is already verified.");
        return ok(200, "A verification email has been sent to " + u.email + ".", null);
    }

    private Resp updateOnboarding(User u, JsonObject in) {
        Integer by = num(in, "birth_year"), g = num(in, "gender"), f = num(in, "fitness_level");
        String cc = str(in, "country_code");
        if (g != null && (g < 1 || g > 2)) throw new Fail(422, "The selected gender is invalid.");
        if (f != null && (f < 1 || f > 3)) throw new Fail(422, "The selected fitness level is invalid.");
        if (cc != null && !validCountry(cc)) throw new Fail(422, "The selected country is invalid.");
        if (by != null) u.birthYear = by;
        if (g != null) u.gender = g;
        if (f != null) u.fitnessLevel = f;
        if (cc != null) u.countryCode = cc.toUpperCase(Locale.ROOT);
        return ok(200, "The user has been updated.", profile(u));
    }

    private Resp updateProfile(User u, JsonObject in) {
        String name = str(in, "name"), cc = str(in, "country_code");
        Integer by = num(in, "birth_year");
        String email = str(in, "email") == null ? null : email(in);
        if (cc != null && !validCountry(cc)) throw new Fail(422, "The selected country is invalid.");
        if (email != null && !email.equals(u.email)) {
            if (users.containsKey(email)) throw new Fail(422, "The email has already been taken.");
            users.remove(u.email);
            users.put(email, u);
            u.email = email;
            u.emailValidated = 0;
        }
        if (name != null) u.name = name;
        if (by != null) u.birthYear = by;
        if (cc != null) u.countryCode = cc.toUpperCase(Locale.ROOT);
        return ok(200, "Your profile has been updated.", profile(u));
    }

    private Resp changePassword(User u, JsonObject in) {
        String old = required(in, "old_password"), pw = required(in, "new_password"), confirm = required(in, "confirm_password");
        if (!u.password.equals(old)) throw new Fail(422, "The current password is incorrect.");
        checkNewPassword(pw);
        if (!pw.equals(confirm)) throw new Fail(422, "The password confirmation does not match.");
        u.password = pw;
        return ok(200, "Your password has been changed.", null);
    }

    private Resp deleteUser(User u) {
        users.remove(u.email);
        tokens.values().removeIf(x -> x == u);
        return ok(201, "Your account has been deleted.", null);
    }

    private static boolean validCountry(String cc) {
        for (String c : Locale.getISOCountries()) if (c.equalsIgnoreCase(cc)) return true;
        return false;
    }

    private static JsonObject countries() {
        List<String[]> list = new ArrayList<>();
        for (String c : Locale.getISOCountries()) list.add(new String[] {new Locale("", c).getDisplayCountry(Locale.ENGLISH), c});
        list.sort((x, y) -> x[0].compareToIgnoreCase(y[0]));
        JsonArray arr = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("country_name", list.get(i)[0]);
            o.addProperty("country_code", list.get(i)[1]);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("countries", arr);
        return o;
    }

    private Resp versionCheck(JsonObject in) {
        String v = required(in, "version");
        String minVersion = System.getProperty("apistub.minVersion", "1.0.0"), latestVersion = System.getProperty("apistub.latestVersion", minVersion);
        boolean forced = compareVersions(v, minVersion) < 0, update = forced || compareVersions(v, latestVersion) < 0;
        JsonObject version = new JsonObject();
        version.addProperty("forced_update", String.valueOf(forced));
        version.addProperty("url", System.getProperty("apistub.updateUrl", "http://127.0.0.1:8089/store"));
        JsonObject o = new JsonObject();
        o.addProperty("message", update ? "A newer version of the app is available." : "The app is up to date.");
        o.addProperty("require_update", String.valueOf(update));
        o.add("version", version);
        return new Resp(200, o);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100_000_000; i++) n = n * 10 + (s.charAt(i) - '0');
        return n;
    }

    private JsonObject geo(HttpExchange ex) {
        JsonObject o = new JsonObject();
        o.addProperty("geoplugin_request", ex.getRemoteAddress().getAddress().getHostAddress());
        o.addProperty("geoplugin_status", 200);
        o.addProperty("geoplugin_countryCode", country);
        o.addProperty("geoplugin_countryName", new Locale("", country).getDisplayCountry(Locale.ENGLISH));
        o.addProperty("geoplugin_latitude", latitude);
        o.addProperty("geoplugin_longitude", longitude);
        return o;
    }

    // ---- timers ----

    private Resp timerRoute(String method, String[] seg, String auth, JsonObject in) {
        Kind k = Kind.ofPath(seg[0]);
        if (k == null || seg.length > 3 || (seg.length == 3 && !seg[2].equals("bookmark"))) throw new Fail(404, "Not found.");
        boolean post = method.equals("POST");
        if (!post && !(method.equals("DELETE") && seg.length == 2)) throw new Fail(405, "Method not allowed.");
        User u = user(auth);
        if (seg.length == 1) {                            // POST {kind}timer: create
            JsonObject t = timerFrom(in, k, nextTimerId++);
            u.timers.add(0, t);
            return ok(201, "The timer has been created.", t);
        }
        int id;
        try {
            id = Integer.parseInt(seg[1]);
        } catch (NumberFormatException e) {
            throw new Fail(404, "Timer not found.");
        }
        if (seg.length == 3) return bookmark(u, k, id, in);
        int i = indexOf(u, k, id);
        if (i < 0) throw new Fail(404, "Timer not found.");
        if (!post) {                                      // DELETE {kind}timer/{id}
            u.timers.remove(i);
            u.bookmarks.remove(k.type + ":" + id);
            return ok(200, "The timer has been deleted.", null);
        }
        JsonObject t = timerFrom(in, k, id);              // POST {kind}timer/{id}: update
        u.timers.set(i, t);
        return ok(200, "The timer has been updated.", t);
    }

    private static JsonObject timerFrom(JsonObject in, Kind k, int id) {
        JsonObject t = in.deepCopy();
        t.addProperty("id", id);
        t.addProperty("timer_type", k.label);
        t.addProperty("is_preset", 0);
        t.remove("is_bookmarked");
        if (k == Kind.DYNAMIC && (t.get("dynamic_interval") == null || !t.get("dynamic_interval").isJsonArray()))
            throw new Fail(422, "The dynamic interval field is required.");
        return t;
    }

    private static int indexOf(User u, Kind k, int id) {
        for (int i = 0; i < u.timers.size(); i++) {
            JsonObject t = u.timers.get(i);
            if (t.get("id").getAsInt() == id && t.get("timer_type").getAsString().equals(k.label)) return i;
        }
        return -1;
    }

    private Resp bookmark(User u, Kind k, int id, JsonObject in) {
        boolean known = indexOf(u, k, id) >= 0;
        for (JsonObject p : presets) known |= p.get("id").getAsInt() == id && p.get("timer_type").getAsString().equals(k.label);
        if (!known) throw new Fail(404, "Timer not found.");
        Integer on = num(in, "is_bookmark");
        if (on == null || (on != 0 && on != 1)) throw new Fail(422, "The is bookmark field must be 0 or 1.");
        if (on == 1) u.bookmarks.add(k.type + ":" + id); else u.bookmarks.remove(k.type + ":" + id);
        JsonObject d = new JsonObject();
        d.addProperty("timer_id", id);
        d.addProperty("is_bookmark", on);
        return ok(200, on == 1 ? "The timer has been bookmarked." : "The bookmark has been removed.", d);
    }

    /** The UserTimerListViewModel shape: saved (user's timers, wrapped), presets, user_bookmark_presets. */
    private JsonObject timerList(User u) {
        JsonArray saved = new JsonArray(), pre = new JsonArray(), marks = new JsonArray();
        if (u != null) for (JsonObject t : u.timers) {
            Kind k = Kind.ofLabel(t.get("timer_type").getAsString());
            int id = t.get("id").getAsInt();
            boolean marked = u.bookmarks.contains(k.type + ":" + id);
            JsonObject timer = t.deepCopy();
            timer.addProperty("is_bookmarked", marked);
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("timer_type", k.type);
            g.addProperty("timer_id", id);
            g.addProperty("is_bookmark", marked ? 1 : 0);
            for (Kind x : Kind.values()) g.add(x.type + "_timer", x == k ? timer : JsonNull.INSTANCE);
            saved.add(g);
        }
        for (JsonObject p : presets) {
            JsonObject c = p.deepCopy();
            c.addProperty("is_bookmarked", u != null && u.bookmarks.contains(Kind.ofLabel(p.get("timer_type").getAsString()).type + ":" + p.get("id").getAsInt()));
            pre.add(c);
        }
        if (u != null) for (String b : u.bookmarks) {
            JsonObject m = new JsonObject();
            m.addProperty("timer_type", b.substring(0, b.indexOf(':')));
            m.addProperty("timer_id", Integer.parseInt(b.substring(b.indexOf(':') + 1)));
            marks.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("saved", saved);
        o.add("presets", pre);
        o.add("user_bookmark_presets", marks);
        return o;
    }
}
