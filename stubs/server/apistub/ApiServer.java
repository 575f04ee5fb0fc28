/*
 * Stand-in for the app's API server. The real server commands alarm panels and cameras and is not
 * rebuilt here. This one answers the paths the app calls, on loopback, from state it loads from
 * /apistub/state.json and changes in memory. It is for tests and the local start.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;

public class ApiServer {

    private static final int PAGE = 50;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject st;
    private final SecureRandom random = new SecureRandom();

    /** A refused call: the HTTP code and the message sent with status "0". */
    private static class Refused extends RuntimeException {
        final int http;

        Refused(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    private ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apistub/state.json");
        if (in == null) throw new IllegalStateException("/apistub/state.json is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            st = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server with a fresh state on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    /** A panel or camera event the server hears of: a new activity log entry of the site, without images. */
    public synchronized void addNotification(int siteId, String type, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("siteId", siteId);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.add("images", new JsonArray());
        n.addProperty("time", LocalDateTime.now().format(STAMP));
        st.getAsJsonArray("notifications").add(n);
    }

    /** A new app version put on the store; /version reports it from then on. */
    public synchronized void publishAndroidVersion(int version) {
        st.addProperty("androidVersion", version);
    }

    /** The push token the number's phone last sent, or null. */
    public synchronized String fcmTokenOf(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? null : u.get("fcmToken").getAsString();
    }

    /** The OTP last made for the number, or null. */
    public synchronized String otpFor(String mobile) {
        JsonElement otp = st.getAsJsonObject("otps").get(mobile);
        return otp == null ? null : otp.getAsString();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int http = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) throw new Refused(404, "Not found");
            path = path.substring(4);
            JsonObject in = params(ex);
            if (path.equals("/v1/file/view")) {
                viewFile(ex, in);
                return;
            }
            if (path.startsWith("/snapshots/")) {
                snapshotImage(ex, path);
                return;
            }
            synchronized (this) {
                String token = tokenOf(ex);
                JsonElement uid = st.getAsJsonObject("tokens").get(token);
                reply = ok(route(path, in, uid == null ? null : uid.getAsInt(), token));
            }
        } catch (Refused r) {
            http = r.http;
            reply = refusal(r.getMessage());
        } catch (RuntimeException e) {
            http = 500;
            reply = refusal(String.valueOf(e));
        }
        send(ex, http, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Query string, then the body (JSON, or form encoded), as one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject in = new JsonObject();
        addForm(in, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (var e : JsonParser.parseString(body).getAsJsonObject().entrySet()) in.add(e.getKey(), e.getValue());
        } else {
            addForm(in, body);
        }
        return in;
    }

    private static void addForm(JsonObject in, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            in.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int http, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.add("data", data);
        return o;
    }

    private static JsonObject refusal(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    /** The bearer token sent, or "". */
    private static String tokenOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null || !auth.startsWith("Bearer ") ? "" : auth.substring(7).trim();
    }

    // ---------------------------------------------------------------- dispatcher

    /** uid is the token's user, or null; paths before the first check need no token. */
    private JsonElement route(String path, JsonObject in, Integer uid, String token) {
        switch (path) {
            case "/version": {
                JsonObject o = new JsonObject();
                o.add("android_version", st.get("androidVersion"));
                return o;
            }
            case "/v1/terms-of-conditions":
                return st.getAsJsonObject("pages").get("terms");
            case "/v1/private-policy":
                return st.getAsJsonObject("pages").get("privacy");
            case "/v1/licence":
                return st.getAsJsonObject("pages").get("licence");
            case "/v1/user/check-phone-number":
                return checkPhoneNumber(in);
            case "/v1/user/call-nox":
            case "/v1/user/forgot-password/call-nox":
                return callNox(in, uid, path.contains("forgot"));
            case "/v1/user/resend-otp": {
                String mobile = opt(in, "mobile");
                makeOtp(mobile != null ? mobile : pendingMobile());
                return new JsonObject();
            }
            case "/v1/user/verify-otp":
                return verifyOtp(in, false);
            case "/v1/user/forgot-password/verify-otp":
                return verifyOtp(in, true);
            case "/v1/user/verify-passcode":
                return verifyPasscode(in);
        }
        if (uid == null) throw new Refused(401, "Unauthorized");
        JsonObject user = user(uid);
        switch (path) {
            case "/v1/user/save-pass-code": {
                user.addProperty("passcode", need(in, "passcode"));
                return object("mobile", user.get("mobile"));
            }
            case "/v1/user/update/fcm-token":
                user.addProperty("fcmToken", need(in, "fcmToken"));
                return object("fcmToken", user.get("fcmToken"));
            case "/v1/customer/logout":
                st.getAsJsonObject("tokens").remove(token);
                return new JsonObject();
            case "/v1/user/profile/summary":
                return summary(user);
            case "/v1/device/change-state":
                return changeState(device(uid, need(in, "deviceId")), need(in, "currentState"));
            case "/v1/device/change-mode": {
                JsonObject d = device(uid, need(in, "deviceId"));
                if (opt(in, "travel") != null) d.addProperty("travel", opt(in, "travel"));
                if (opt(in, "dnd") != null) user.addProperty("dnd", opt(in, "dnd"));
                return deviceOut(d, user);
            }
            case "/v1/device/sensor/bypass": {
                JsonObject d = deviceWith(uid, "sensors", need(in, "sensorId"));
                JsonObject s = byId(d.getAsJsonArray("sensors"), need(in, "sensorId"));
                s.addProperty("bypass", num(need(in, "bypass")));
                setPartiallyArm(d);
                JsonObject o = s.deepCopy();
                JsonObject dev = new JsonObject();
                dev.add("id", d.get("id"));
                dev.add("currentState", d.get("currentState"));
                dev.add("partiallyArm", d.get("partiallyArm"));
                o.add("device", dev);
                return o;
            }
            case "/v1/device/sensor/change-mode": {
                JsonObject s = byId(deviceWith(uid, "sensors", need(in, "sensorId")).getAsJsonArray("sensors"), need(in, "sensorId"));
                s.addProperty("mode", need(in, "mode"));
                return s;
            }
            case "/v1/device/sensor/update": {
                JsonObject s = byId(deviceWith(uid, "sensors", need(in, "sensorId")).getAsJsonArray("sensors"), need(in, "sensorId"));
                s.addProperty("name", need(in, "name"));
                return s;
            }
            case "/v1/device/settings/schedule":
                return saveSchedule(uid, in);
            case "/v1/device/settings/schedule/change-status": {
                JsonObject sc = byId(deviceWith(uid, "schedules", need(in, "scheduleId")).getAsJsonArray("schedules"), need(in, "scheduleId"));
                sc.addProperty("state", need(in, "state"));
                return sc;
            }
            case "/v1/device/settings/delay":
                return saveDelay(device(uid, need(in, "deviceId")), in);
            case "/v1/device/camera":
                return camera(uid, need(in, "cameraId", "camera_id"));
            case "/v1/device/camera/update":
                return set(camera(uid, need(in, "cameraId")), "name", need(in, "name"));
            case "/v1/device/camera/change-mode":
                return set(camera(uid, need(in, "cameraId")), "mode", need(in, "mode"));
            case "/v1/device/camera/change-notification": {
                JsonObject c = camera(uid, need(in, "cameraId"));
                c.addProperty("notification", num(need(in, "notification")));
                return c;
            }
            case "/v1/device/camera/verify": {
                JsonObject c = camera(uid, need(in, "cameraId"));
                if (!c.get("userName").getAsString().equals(need(in, "username"))
                        || !c.get("passWord").getAsString().equals(need(in, "password")))
                    throw new Refused(200, "The camera did not accept this user name and password.");
                return object("message", new JsonPrimitive("Camera verified."));
            }
            case "/v1/device/camera/search":
                return searchRecordings(uid, in);
            case "/v1/notification/all":
                return notifications(uid, in);
            case "/v1/notification/view": {
                JsonElement list = member(site(uid, need(in, "site_id", "siteId")), uid).get("notificationSettings");
                return list == null ? new JsonArray() : list;
            }
            case "/v1/notification/settings":
                return saveNotificationSettings(uid, in);
            case "/v1/faq/all":
                return st.get("faq");
            case "/v1/user/insurance/claim": {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("id", newId());
                ticket.addProperty("type", "insurance-claim");
                ticket.addProperty("customerId", uid);
                ticket.addProperty("createdAt", LocalDateTime.now().format(STAMP));
                site(uid, need(in, "siteId")).getAsJsonArray("tickets").add(ticket);
                return object("message", new JsonPrimitive("Claim received."));
            }
            case "/v1/user/emergency-contact/upsert":
                return upsert(uid, in, "emergencyContacts", "emergencyContactId",
                        new String[]{"name", "email", "mobile", "gender", "relation", "areaCode", "landline"},
                        new String[]{"fireAlarm", "intrusionAlarm", "sosAlarm"});
            case "/v1/user/emergency-contact/delete":
                return remove(uid, "emergencyContacts", need(in, "emergencyContactId"));
            case "/v1/user/medical-details/upsert":
                return upsert(uid, in, "familyMembers", "familyMedicalId",
                        new String[]{"name", "dob", "mobile", "gender", "relation", "bloodGroup", "allergies",
                                "medication", "areaCode", "landline"}, new String[0]);
            case "/v1/user/medical-details/delete":
                return remove(uid, "familyMembers", need(in, "familyMedicalId"));
            case "/v1/user/search": {
                JsonObject found = userByMobile(need(in, "mobile"));
                if (found == null) throw new Refused(200, "No user with this number.");
                return publicUser(found);
            }
            case "/v1/user/sub-users/add":
                return addSubUser(uid, in);
            case "/v1/user/sub-users/delete": {
                JsonObject site = site(uid, need(in, "siteId"));
                JsonObject m = member(site, num(need(in, "customerId")));
                if (m == null || m.get("own").getAsInt() == 1) throw new Refused(200, "No such sub user.");
                site.getAsJsonArray("members").remove(m);
                return pivot(site, m);
            }
            case "/v1/user/show-invite":
                return invites(uid);
            case "/v1/user/accept-invite":
            case "/v1/user/reject-invite":
                return answerInvite(uid, need(in, "siteId"), path.endsWith("accept-invite"));
            case "/v1/user/site/update": {
                JsonObject site = site(uid, need(in, "site_id", "siteId"));
                site.addProperty("name", need(in, "name"));
                site.addProperty("type", need(in, "type"));
                JsonObject o = new JsonObject();
                o.add("id", site.get("id"));
                o.add("name", site.get("name"));
                o.add("type", site.get("type"));
                return o;
            }
        }
        if (path.startsWith("/v1/notification/snapshot/")) return snapshot(uid, path.substring(26));
        if (path.startsWith("/v1/user/file/")) return fileToken(path.substring(14));
        throw new Refused(404, "Not found");
    }

    // ---------------------------------------------------------------- sign-in

    private JsonElement checkPhoneNumber(JsonObject in) {
        String mobile = need(in, "mobile");
        st.addProperty("pendingMobile", mobile);
        JsonObject u = userByMobile(mobile);
        JsonObject o = new JsonObject();
        o.addProperty("passcodeLogin", u != null && !u.get("passcode").isJsonNull());
        return o;
    }

    /**
     * The number is the signed-in user's, else the one last checked at check-phone-number. The
     * forgot-password path needs a number that has a passcode.
     */
    private JsonElement callNox(JsonObject in, Integer uid, boolean forgot) {
        String mobile = uid != null ? user(uid).get("mobile").getAsString() : opt(in, "mobile");
        if (mobile == null) mobile = pendingMobile();
        JsonObject u = userByMobile(mobile);
        if (forgot && (u == null || u.get("passcode").isJsonNull())) throw new Refused(200, "This number has no passcode.");
        makeOtp(mobile);
        return object("customerCareNumber", st.get("customerCareNumber"));
    }

    private String pendingMobile() {
        JsonElement m = st.get("pendingMobile");
        if (m == null || m.isJsonNull()) throw new Refused(200, "No number to send a one time password to.");
        return m.getAsString();
    }

    private void makeOtp(String mobile) {
        st.getAsJsonObject("otps").addProperty(mobile, String.format("%04d", random.nextInt(10000)));
    }

    private JsonElement verifyOtp(JsonObject in, boolean forgot) {
        String mobile = need(in, "mobile");
        JsonObject otps = st.getAsJsonObject("otps");
        if (!otps.has(mobile) || !otps.get(mobile).getAsString().equals(need(in, "otp")))
            throw new Refused(200, "Wrong one time password.");
        JsonObject u = userByMobile(mobile);
        if (u == null && forgot) throw new Refused(200, "This number is not registered.");
        if (u == null) u = newUser(mobile, "", "", "");
        otps.remove(mobile);
        return object("token", new JsonPrimitive(newToken(u)));
    }

    private JsonElement verifyPasscode(JsonObject in) {
        JsonObject u = userByMobile(need(in, "mobile"));
        if (u == null || u.get("passcode").isJsonNull() || !u.get("passcode").getAsString().equals(need(in, "passcode")))
            throw new Refused(200, "Wrong passcode.");
        return object("token", new JsonPrimitive(newToken(u)));
    }

    /** A user with no passcode, push token, birth date, gender or address. */
    private JsonObject newUser(String mobile, String firstName, String lastName, String email) {
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("mobile", mobile);
        u.add("passcode", JsonNull.INSTANCE);
        u.addProperty("firstName", firstName);
        u.addProperty("lastName", lastName);
        u.addProperty("email", email);
        u.addProperty("fcmToken", "");
        u.add("dob", JsonNull.INSTANCE);
        u.add("gender", JsonNull.INSTANCE);
        u.addProperty("dnd", "0");
        u.add("addresses", new JsonArray());
        st.getAsJsonArray("users").add(u);
        return u;
    }

    private String newToken(JsonObject u) {
        String t = randomHex(16);
        st.getAsJsonObject("tokens").add(t, u.get("id"));
        return t;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------- summary

    private JsonElement summary(JsonObject u) {
        int uid = u.get("id").getAsInt();
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "firstName", "lastName", "dob", "gender", "dnd", "addresses"})
            d.add(k, u.get(k));
        int invites = 0;
        JsonArray sites = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("sites")) {
            JsonObject s = e.getAsJsonObject(), m = member(s, uid);
            if (m == null) continue;
            if (m.get("invitation").getAsString().equals("pending")) invites++;
            else sites.add(siteOut(s, m, u));
        }
        d.addProperty("invitationCount", String.valueOf(invites));
        d.add("sites", sites);
        return d;
    }

    private JsonObject siteOut(JsonObject s, JsonObject m, JsonObject u) {
        JsonObject o = s.deepCopy();
        o.remove("members");
        o.add("own", m.get("own"));
        o.add("permissions", m.get("permissions"));
        JsonArray devices = new JsonArray(), cameras = new JsonArray(), customers = new JsonArray();
        for (JsonElement d : s.getAsJsonArray("devices")) devices.add(deviceOut(d.getAsJsonObject(), u));
        o.add("devices", devices);
        for (JsonElement c : s.getAsJsonArray("cameras")) {
            JsonObject cam = c.getAsJsonObject().deepCopy();
            cam.remove("userName");
            cam.remove("passWord");
            cameras.add(cam);
        }
        o.add("cameras", cameras);
        for (JsonElement e : s.getAsJsonArray("members")) {
            JsonObject mm = e.getAsJsonObject(), c = publicUser(user(mm.get("customerId").getAsInt()));
            c.addProperty("type", mm.get("own").getAsInt() == 1 ? "ADMIN" : "CUSTOMER");
            c.add("pivot", pivot(s, mm));
            c.add("permissions", mm.get("permissions"));
            customers.add(c);
        }
        o.add("customers", customers);
        int unseen = 0, seen = m.get("seenNotificationId").getAsInt();
        for (JsonObject n : siteNotifications(s)) if (n.get("id").getAsInt() > seen) unseen++;
        o.addProperty("notificationCount", String.valueOf(unseen));
        return o;
    }

    private static JsonObject deviceOut(JsonObject d, JsonObject u) {
        JsonObject o = d.deepCopy();
        o.add("dnd", u.get("dnd"));
        return o;
    }

    private static JsonObject pivot(JsonObject site, JsonObject m) {
        JsonObject p = new JsonObject();
        p.add("site_id", site.get("id"));
        p.add("customer_id", m.get("customerId"));
        p.add("relation", m.get("relation"));
        p.add("invitation", m.get("invitation"));
        return p;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "firstName", "lastName", "email", "mobile"}) o.add(k, u.get(k));
        return o;
    }

    // ---------------------------------------------------------------- devices and cameras

    private JsonElement changeState(JsonObject d, String state) {
        switch (state) {
            case "sos":
                d.addProperty("sos", "1");
                break;
            case "deny-sos":
            case "disarm":
                d.addProperty("sos", "0");
                d.addProperty("currentState", "disarm");
                break;
            case "arm":
            case "in-home-arm":
                d.addProperty("currentState", state);
                break;
            default:
                throw new Refused(200, "Unknown state " + state);
        }
        setPartiallyArm(d);
        return d;
    }

    /** Armed with a sensor bypassed counts as partially armed. */
    private static void setPartiallyArm(JsonObject d) {
        boolean bypassed = false;
        for (JsonElement s : d.getAsJsonArray("sensors")) bypassed |= s.getAsJsonObject().get("bypass").getAsInt() == 1;
        d.addProperty("partiallyArm", bypassed && !d.get("currentState").getAsString().equals("disarm") ? "1" : "0");
    }

    private JsonElement saveSchedule(int uid, JsonObject in) {
        JsonObject d = device(uid, need(in, "deviceId"));
        String id = opt(in, "scheduleId");
        JsonObject sc;
        if (id != null) {
            sc = byId(d.getAsJsonArray("schedules"), id);
        } else {
            sc = new JsonObject();
            sc.addProperty("id", newId());
            d.getAsJsonArray("schedules").add(sc);
        }
        for (String k : new String[]{"state", "start", "end", "repeat"}) sc.addProperty(k, need(in, k));
        return sc;
    }

    private JsonElement saveDelay(JsonObject d, JsonObject in) {
        JsonObject delay = d.getAsJsonObject("delay");
        if (!in.has("delays") || !in.get("delays").isJsonArray()) throw new Refused(200, "Missing delays");
        for (JsonElement e : in.getAsJsonArray("delays")) {
            JsonObject x = e.getAsJsonObject();
            delay.addProperty(x.get("delayType").getAsString().equals("entry") ? "entry" : "exit",
                    num(x.get("delayValue").getAsString()));
        }
        return delay;
    }

    private JsonElement searchRecordings(int uid, JsonObject in) {
        int cam = camera(uid, need(in, "camera_id", "cameraId")).get("id").getAsInt();
        LocalDateTime from = time(need(in, "start_time")), to = time(need(in, "end_time"));
        String limit = opt(in, "limit");
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : num(limit);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("recordings")) {
            JsonObject r = e.getAsJsonObject();
            LocalDateTime at = LocalDateTime.parse(r.get("startTime").getAsString(), STAMP);
            if (r.get("cameraId").getAsInt() == cam && !at.isBefore(from) && !at.isAfter(to)) found.add(r);
        }
        found.sort((a, b) -> a.get("startTime").getAsString().compareTo(b.get("startTime").getAsString()));
        JsonArray results = new JsonArray();
        for (JsonObject r : found.subList(0, Math.min(max, found.size()))) {
            JsonObject o = new JsonObject();
            o.add("startTime", r.get("startTime"));
            o.add("url", r.get("url"));
            results.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalMatches", String.valueOf(results.size()));
        o.add("results", results);
        return o;
    }

    /** "dd-MM-yyyy HH:mm", with or without the space the app leaves out. */
    private static LocalDateTime time(String s) {
        try {
            String t = s.replace(" ", "");
            return LocalDateTime.parse(t.substring(0, 10) + " " + t.substring(10), DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
        } catch (RuntimeException e) {
            throw new Refused(200, "Bad time " + s);
        }
    }

    // ---------------------------------------------------------------- notifications and files

    private List<JsonObject> siteNotifications(JsonObject site) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("notifications"))
            if (e.getAsJsonObject().get("siteId").getAsInt() == site.get("id").getAsInt()) list.add(e.getAsJsonObject());
        return list;
    }

    /** Newest first; before/after take the page next to that id, type filters. */
    private JsonElement notifications(int uid, JsonObject in) {
        JsonObject site = site(uid, need(in, "site_id", "siteId"));
        String type = opt(in, "type"), before = opt(in, "before"), after = opt(in, "after"), limit = opt(in, "limit");
        int max = limit == null ? PAGE : num(limit);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : siteNotifications(site)) {
            int id = n.get("id").getAsInt();
            if (type != null && !type.equals(n.get("type").getAsString())) continue;
            if (before != null && id >= num(before)) continue;
            if (after != null && id <= num(after)) continue;
            list.add(n);
        }
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        list = after != null ? list.subList(Math.max(0, list.size() - max), list.size()) : list.subList(0, Math.min(max, list.size()));
        JsonObject m = member(site, uid);
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = n.deepCopy();
            for (JsonElement img : o.getAsJsonArray("images")) withBase(img.getAsJsonObject());
            out.add(o);
            if (n.get("id").getAsInt() > m.get("seenNotificationId").getAsInt()) m.add("seenNotificationId", n.get("id"));
        }
        return out;
    }

    private JsonElement saveNotificationSettings(int uid, JsonObject in) {
        JsonObject m = member(site(uid, need(in, "siteId", "site_id")), uid);
        if (!m.has("notificationSettings")) m.add("notificationSettings", new JsonArray());
        JsonArray list = m.getAsJsonArray("notificationSettings");
        if (!in.has("events") || !in.get("events").isJsonArray()) throw new Refused(200, "Missing events");
        for (JsonElement e : in.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject(), entry = null;
            String name = ev.get("type").getAsString();
            for (JsonElement x : list) if (x.getAsJsonObject().get("event").getAsString().equals(name)) entry = x.getAsJsonObject();
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("event", name);
                list.add(entry);
            }
            entry.addProperty("sms", num(ev.get("sms").getAsString()));
            entry.addProperty("push", num(ev.get("push").getAsString()));
        }
        return list;
    }

    private JsonElement snapshot(int uid, String id) {
        for (JsonObject site : mySites(uid))
            for (JsonObject n : siteNotifications(site))
                for (JsonElement img : n.getAsJsonArray("images"))
                    if (img.getAsJsonObject().get("id").getAsString().equals(id)) return withBase(img.getAsJsonObject().deepCopy());
        throw new Refused(200, "No such snapshot.");
    }

    /** Image urls are kept as paths under this server's base URL. */
    private JsonObject withBase(JsonObject img) {
        img.addProperty("url", baseUrl() + img.get("url").getAsString());
        return img;
    }

    /** The camera's picture for a snapshot path (one picture for all), without a token. */
    private void snapshotImage(HttpExchange ex, String path) throws IOException {
        boolean known = false;
        synchronized (this) {
            for (JsonElement n : st.getAsJsonArray("notifications"))
                for (JsonElement img : n.getAsJsonObject().getAsJsonArray("images"))
                    known |= img.getAsJsonObject().get("url").getAsString().equals(path);
        }
        if (!known) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/jpeg", Base64.getDecoder().decode(st.get("snapshotImage").getAsString()));
    }

    /** A signature for the file view path. */
    private JsonElement fileToken(String id) {
        JsonObject f = byId(st.getAsJsonArray("files"), id);
        String sig = randomHex(12);
        st.getAsJsonObject("fileTokens").add(sig, f.get("id"));
        JsonObject o = new JsonObject();
        o.addProperty("signature", sig);
        o.add("ext", f.get("ext"));
        return o;
    }

    private void viewFile(HttpExchange ex, JsonObject in) throws IOException {
        JsonObject f;
        synchronized (this) {
            JsonElement id = st.getAsJsonObject("fileTokens").get(String.valueOf(opt(in, "token")));
            f = id == null ? null : byId(st.getAsJsonArray("files"), id.getAsString());
        }
        if (f == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = f.get("ext").getAsString();
        send(ex, 200, ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html; charset=utf-8" : "application/octet-stream",
                f.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- contacts, sub-users, invites

    /** Updates the entry with the id param, or adds one to siteId's list; only params sent are set. */
    private JsonElement upsert(int uid, JsonObject in, String list, String idParam, String[] texts, String[] ints) {
        JsonObject e;
        if (opt(in, idParam) != null) {
            e = inSites(uid, list, need(in, idParam));
        } else {
            JsonObject site = site(uid, need(in, "siteId"));
            e = new JsonObject();
            e.addProperty("id", newId());
            e.add("siteId", site.get("id"));
            for (String k : texts) e.addProperty(k, "");
            for (String k : ints) e.addProperty(k, 0);
            site.getAsJsonArray(list).add(e);
        }
        for (String k : texts) if (opt(in, k) != null) e.addProperty(k, opt(in, k));
        for (String k : ints) if (opt(in, k) != null) e.addProperty(k, num(opt(in, k)));
        return e;
    }

    private JsonElement remove(int uid, String list, String id) {
        JsonObject e = inSites(uid, list, id);
        for (JsonObject s : mySites(uid)) s.getAsJsonArray(list).remove(e);
        return e;
    }

    /** Adds the customer (found by customerId or mobile, else created) as pending, or edits an existing member. */
    private JsonElement addSubUser(int uid, JsonObject in) {
        JsonObject site = site(uid, need(in, "siteId"));
        JsonObject given = in.has("customer") && in.get("customer").isJsonObject() ? in.getAsJsonObject("customer") : new JsonObject();
        JsonObject u = opt(in, "customerId") != null ? user(num(opt(in, "customerId"))) : userByMobile(need(given, "mobile"));
        if (u == null) u = newUser(need(given, "mobile"), need(given, "firstName"), need(given, "lastName"), need(given, "email"));
        JsonObject m = member(site, u.get("id").getAsInt());
        if (m == null) {
            m = new JsonObject();
            m.add("customerId", u.get("id"));
            m.addProperty("own", 0);
            m.addProperty("invitation", "pending");
            m.addProperty("seenNotificationId", 0);
            site.getAsJsonArray("members").add(m);
        }
        m.addProperty("relation", need(in, "relation"));
        JsonObject p = new JsonObject();
        JsonObject sent = in.has("permissions") && in.get("permissions").isJsonObject() ? in.getAsJsonObject("permissions") : new JsonObject();
        for (String k : new String[]{"armDisarm", "account", "alarm"}) p.addProperty(k, sent.has(k) ? num(sent.get(k).getAsString()) : 0);
        JsonArray cams = new JsonArray();
        if (sent.has("cameras")) for (JsonElement c : sent.getAsJsonArray("cameras")) cams.add(num(c.getAsString()));
        p.add("cameras", cams);
        m.add("permissions", p);
        JsonObject customer = publicUser(u);
        customer.addProperty("type", m.get("own").getAsInt() == 1 ? "ADMIN" : "CUSTOMER");
        customer.add("pivot", pivot(site, m));
        customer.add("permissions", p);
        JsonObject o = new JsonObject();
        o.add("customer", customer);
        o.add("relation", m.get("relation"));
        o.add("permissions", p);
        return o;
    }

    private JsonElement invites(int uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("sites")) {
            JsonObject s = e.getAsJsonObject(), m = member(s, uid);
            if (m == null || !m.get("invitation").getAsString().equals("pending")) continue;
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("name", s.get("name"));
            o.add("type", s.get("type"));
            o.add("pivot", pivot(s, m));
            out.add(o);
        }
        return out;
    }

    private JsonElement answerInvite(int uid, String siteId, boolean accept) {
        JsonObject site = byId(st.getAsJsonArray("sites"), siteId), m = member(site, uid);
        if (m == null || !m.get("invitation").getAsString().equals("pending")) throw new Refused(200, "No invitation for this site.");
        m.addProperty("invitation", accept ? "accepted" : "rejected");
        JsonObject p = pivot(site, m);
        if (!accept) site.getAsJsonArray("members").remove(m);
        return p;
    }

    // ---------------------------------------------------------------- look-ups

    private JsonObject user(int id) {
        return byId(st.getAsJsonArray("users"), String.valueOf(id));
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonElement e : st.getAsJsonArray("users"))
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject member(JsonObject site, int uid) {
        for (JsonElement e : site.getAsJsonArray("members"))
            if (e.getAsJsonObject().get("customerId").getAsInt() == uid) return e.getAsJsonObject();
        return null;
    }

    /** Sites where the user is the owner or an accepted sub-user. */
    private List<JsonObject> mySites(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("sites")) {
            JsonObject m = member(e.getAsJsonObject(), uid);
            if (m != null && m.get("invitation").getAsString().equals("accepted")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject site(int uid, String id) {
        for (JsonObject s : mySites(uid)) if (s.get("id").getAsString().equals(id)) return s;
        throw new Refused(200, "No such site.");
    }

    private JsonObject inSites(int uid, String list, String id) {
        for (JsonObject s : mySites(uid))
            for (JsonElement e : s.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Refused(200, "Not found.");
    }

    private JsonObject device(int uid, String id) {
        return inSites(uid, "devices", id);
    }

    private JsonObject camera(int uid, String id) {
        return inSites(uid, "cameras", id);
    }

    /** The device whose list ("sensors" or "schedules") holds the id. */
    private JsonObject deviceWith(int uid, String list, String id) {
        for (JsonObject s : mySites(uid))
            for (JsonElement d : s.getAsJsonArray("devices"))
                for (JsonElement x : d.getAsJsonObject().getAsJsonArray(list))
                    if (x.getAsJsonObject().get("id").getAsString().equals(id)) return d.getAsJsonObject();
        throw new Refused(200, "Not found.");
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Refused(200, "Not found.");
    }

    private int newId() {
        int id = st.get("nextId").getAsInt();
        st.addProperty("nextId", id + 1);
        return id;
    }

    // ---------------------------------------------------------------- params

    /** The first of the names present, as text (JSON numbers included), or null. */
    private static String opt(JsonObject in, String... names) {
        for (String n : names)
            if (in.has(n) && in.get(n).isJsonPrimitive()) return in.get(n).getAsString();
        return null;
    }

    private static String need(JsonObject in, String... names) {
        String v = opt(in, names);
        if (v == null || v.isEmpty()) throw new Refused(200, "Missing " + names[0]);
        return v;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused(200, "Not a number: " + s);
        }
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject set(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }
}
