/*
 * Stand-in for the app's REST server, which can't be had here. Host side only, never part of the app.
 * It serves every ApiService call on 127.0.0.1 through okhttp's MockWebServer, keeps accounts, tokens,
 * patient records, vitals and subscriptions in memory, and loads its articles, news, campaigns,
 * notifications and hospitals from content.json beside this file. Verification codes are printed on
 * standard output, as an SMS gateway would send them. Client credentials are not checked.
 * Start it from the command line with a port (see README.md), or from a test with new PatientServer().start().
 */
package com.ixvetra.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class PatientServer {

    static final String CONTENT = "stubs/host/java/com/ixvetra/stubs/server/content.json";
    static final int PAGE_SIZE = 2;
    /** Body types of api/vital/ with the key of each item's start time. */
    static final String[][] VITAL_TYPES = {{"VITAL", "start_time"}, {"SLEEP", "start_time"}, {"SPORT", "sport_start_time"},
            {"SUGAR", "start_time"}, {"BP", "blood_start_time"}, {"ECGv2", "collect_start_time"}};

    static class Account {
        String id, username, password, mobile, name, socialProvider, socialToken, otp;
        boolean mobileVerified;
        final JsonObject patient = new JsonObject();
        final JsonObject settings = new JsonObject();
        final Map<String, List<JsonObject>> vitals = new HashMap<>();
        final Map<String, JsonObject> hospitalSubs = new LinkedHashMap<>();
        final Map<String, JsonObject> doctorSubs = new LinkedHashMap<>();
        final JsonArray devices = new JsonArray();
        final JsonArray accessGrants = new JsonArray();
        final JsonArray queries = new JsonArray();
    }

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject content;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private byte[] placeholderImage;
    private int nextId = 1;

    public PatientServer() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("basedir", "."), CONTENT))) {
            content = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        PatientServer s = new PatientServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("Patient server stand-in listening at " + s.baseUrl());
    }

    /** Serves on 127.0.0.1 at the given port (0 picks a free one). */
    public PatientServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return PatientServer.this.dispatch(r);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        resolveMedia(content);
        return this;
    }

    public PatientServer start() throws IOException {
        return start(0);
    }

    /** The base URL that the app's dev base URL setting takes, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Registers an account as api/register does and returns an access token for it. */
    public synchronized String addUser(String username, String password, String mobile, String name) {
        Map<String, String> form = new HashMap<>();
        form.put("username", username);
        form.put("password", password);
        form.put("mobile", mobile);
        form.put("name", name);
        if (register(form).getStatus().contains(" 200 ")) {
            return issueToken(accounts.get(username)).get("access_token").getAsString();
        }
        throw new IllegalArgumentException("username taken or blank: " + username);
    }

    /** The verification code last sent to this account's mobile, or null. */
    public synchronized String issuedCode(String username) {
        Account a = accounts.get(username);
        return a == null ? null : a.otp;
    }

    synchronized MockResponse dispatch(RecordedRequest r) {
        try {
            return route(r);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | NullPointerException e) {
            return error(400, "invalid_request", "Malformed request: " + e.getMessage());
        }
    }

    private MockResponse route(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath().replaceAll("^/+|/+$", "");
        switch (path) {
            case "api/app-config":
                return ok(content.getAsJsonObject("app_config"));
            case "api/register":
                return register(form(r));
            case "api/auth/token":
                return token(form(r));
            case "auth/convert-token":
                return convertToken(json(r));
            case "api/user-exists":
                return ok(result("exists", new JsonPrimitive(accounts.containsKey(form(r).get("username")))));
            case "api/forgot-password":
                return forgotPassword(form(r));
        }
        if (path.startsWith("media/")) {
            byte[] bytes = media.get(path);
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(bytes != null ? bytes : placeholderImage()));
        }
        String auth = r.getHeader("Authorization");
        Account a = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (a == null) {
            return error(401, "invalid_token", "Authentication credentials were not provided or are not valid.");
        }
        switch (r.getMethod() + " " + path) {
            case "GET api/patient":
                return ok(result("patient", patientJson(a)));
            case "POST api/patient":
            case "PUT api/patient":
                for (Map.Entry<String, JsonElement> e : json(r).entrySet()) {
                    if (!e.getValue().isJsonNull()) a.patient.add(e.getKey(), e.getValue());
                }
                return ok(result("patient", patientJson(a)));
            case "POST api/profile_picture":
                return profilePicture(a, r);
            case "GET api/settings":
                return ok(result("watch_settings", a.settings));
            case "POST api/settings":
                json(r).entrySet().forEach(e -> a.settings.add(e.getKey(), e.getValue()));
                return ok(result("watch_settings", a.settings));
            case "POST api/mobile-verification":
                if (a.otp == null || !a.otp.equals(str(json(r), "otp"))) {
                    return error(400, "invalid_otp", "The verification code does not match.");
                }
                a.mobileVerified = true;
                return ok(result("mobile", new JsonPrimitive(a.mobile)));
            case "POST api/mobile_device":
                return record(a.devices, json(r), "token");
            case "POST api/contact_us":
                return record(a.queries, json(r), "comments");
            case "POST api/vital-access":
                return record(a.accessGrants, json(r), "shared_with_user_id");
            case "POST api/vital":
                return saveVitals(a, json(r));
            case "GET api/vital":
                return vitals(a, r);
            case "POST api/vital-ecg":
                return saveList(a, "ecg", json(r).getAsJsonArray("ecg"));
            case "POST api/vital-ppg":
                return saveList(a, "ppg", json(r).getAsJsonArray("ppg"));
            case "GET api/all-vital-ecg":
                return ok(result("Vitals", toArray(a.vitals.get("ecg"))));
            case "GET api/all-vital-ppg":
                return ok(result("Vitals", toArray(a.vitals.get("ppg"))));
            case "GET api/notifications":
                return ok(result("notifications", content.get("notifications")));
            case "GET api/newsletter":
                JsonObject letter = new JsonObject();
                letter.add("blog_list", content.get("blogs"));
                letter.add("news_list", content.get("news"));
                letter.add("campaigns_list", content.get("campaigns"));
                return ok(result("newsletter", letter));
            case "GET api/blogs":
            case "GET api/news":
            case "GET api/campaigns":
                return page(path.substring(4), r);
            case "POST api/blog_detail":
                return detail("blogs", "blog", json(r));
            case "POST api/news_detail":
                return detail("news", "news", json(r));
            case "POST api/campaigns_detail":
                return detail("campaigns", "campaign", json(r));
            case "POST api/hospitals":
                return hospitals(json(r));
            case "POST api/hospital":
                return hospital(a, str(json(r), "id"));
            case "POST api/hospital_subscription":
                return subscribe(a, a.hospitalSubs, "hospital", json(r));
            case "POST api/doctor_subscription":
                return subscribe(a, a.doctorSubs, "doctor", json(r));
            case "GET api/subscriptions":
                return subscriptions(a);
        }
        return error(404, "not_found", r.getMethod() + " " + path + " is not served");
    }

    // Accounts

    private MockResponse register(Map<String, String> form) {
        String username = form.getOrDefault("username", "").trim();
        String password = form.getOrDefault("password", "");
        String social = form.getOrDefault("social_provider", "");
        if (username.isEmpty() || accounts.containsKey(username)) {
            JsonObject errors = new JsonObject();
            JsonArray messages = new JsonArray();
            messages.add(username.isEmpty() ? "This field may not be blank." : "A user with that username already exists.");
            errors.add("username", messages);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            return respond(400, body);
        }
        if (password.isEmpty() && social.isEmpty()) {
            return error(400, "invalid_request", "A password is required.");
        }
        for (String field : new String[] {"name", "mobile"}) {
            if (form.containsKey(field) && form.get(field).trim().isEmpty()) {
                return error(400, "invalid_request", "The " + field + " may not be blank.");
            }
        }
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.username = username;
        a.password = password;
        a.mobile = form.getOrDefault("mobile", "");
        a.name = form.getOrDefault("name", "");
        a.socialProvider = social;
        a.socialToken = form.getOrDefault("social_access_token", "");
        accounts.put(username, a);
        if (!a.mobile.isEmpty()) sendCode(a);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("username", a.username);
        user.addProperty("name", a.name);
        user.addProperty("mobile", a.mobile);
        return ok(result("user", user));
    }

    private void sendCode(Account a) {
        a.otp = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[SMS to " + a.mobile + "] " + a.otp + " is your verification code (account " + a.username + ")");
    }

    private MockResponse token(Map<String, String> form) {
        if (!"password".equals(form.get("grant_type"))) {
            return error(400, "unsupported_grant_type", "Only the password grant is supported.");
        }
        Account a = accounts.get(form.get("username"));
        if (a == null || a.password.isEmpty() || !a.password.equals(form.get("password"))) {
            return error(400, "invalid_grant", "Invalid credentials given.");
        }
        return ok(issueToken(a));
    }

    /** Takes the sign-in provider's token as the identity; a token not seen before makes a new account. */
    private MockResponse convertToken(JsonObject body) {
        String backend = str(body, "backend"), token = str(body, "token");
        if (backend == null || token == null || token.isEmpty()) {
            return error(400, "invalid_request", "backend and token are required.");
        }
        for (Account a : accounts.values()) {
            if (backend.equals(a.socialProvider) && token.equals(a.socialToken)) {
                return ok(issueToken(a));
            }
        }
        Map<String, String> form = new HashMap<>();
        form.put("username", backend + "-" + token);
        form.put("social_provider", backend);
        form.put("social_access_token", token);
        MockResponse registered = register(form);
        return registered.getStatus().contains(" 200 ") ? ok(issueToken(accounts.get(form.get("username")))) : registered;
    }

    private JsonObject issueToken(Account a) {
        String token = hex(20);
        tokens.put(token, a);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", 36000);
        t.addProperty("refresh_token", hex(20));
        t.addProperty("scope", "read write");
        return t;
    }

    private MockResponse forgotPassword(Map<String, String> form) {
        String username = form.get("username");
        if (!accounts.containsKey(username)) {
            return error(400, "user_not_found", "No account with that username.");
        }
        System.out.println("[MAIL to " + username + "] Password reset requested");
        return ok(result("message", new JsonPrimitive("Password reset instructions were sent to " + username)));
    }

    // Patient

    private JsonObject patientJson(Account a) {
        JsonObject p = a.patient.deepCopy();
        p.addProperty("user", a.id);
        p.addProperty("username", a.username);
        // The profile screen's edits of these three are kept over the account's own values.
        if (!p.has("email")) p.addProperty("email", a.username);
        if (!p.has("name")) p.addProperty("name", a.name);
        if (!p.has("mobile")) p.addProperty("mobile", a.mobile);
        p.addProperty("mobile_verified", a.mobileVerified);
        p.addProperty("is_active", true);
        LocalDate lpd = day(str(p, "lpd")), edd = day(str(p, "edd"));
        LocalDate start = lpd != null ? lpd : edd != null ? edd.minusDays(280) : null;
        long days = start == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(start, LocalDate.now()));
        p.addProperty("current_week", days / 7);
        p.addProperty("current_days", days % 7);
        p.addProperty("current_trimester", start == null ? 0 : days / 7 < 13 ? 1 : days / 7 < 27 ? 2 : 3);
        for (JsonObject ecg : a.vitals.getOrDefault("ecg", new ArrayList<>())) {
            if (ecg.has("heart_index")) p.add("heart_index", ecg.get("heart_index"));
        }
        p.add("hospital", subscribedIds(a.hospitalSubs));
        p.add("doctor", subscribedIds(a.doctorSubs));
        return p;
    }

    private MockResponse profilePicture(Account a, RecordedRequest r) {
        String type = r.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return error(400, "invalid_request", "A multipart body is required.");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String body = r.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String data = part.substring(headerEnd + 4, part.lastIndexOf("\r\n"));
            String path = "media/profile_pictures/" + a.id + "-" + (nextId++) + ".png";
            media.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
            a.patient.addProperty("profile_picture_url", baseUrl() + path);
            return ok(result("profile_picture_url", a.patient.get("profile_picture_url")));
        }
        return error(400, "invalid_request", "The file part is missing.");
    }

    // Vitals

    private MockResponse saveVitals(Account a, JsonObject body) {
        for (String[] type : VITAL_TYPES) {
            if (body.has(type[0]) && body.get(type[0]).isJsonArray()) {
                return saveList(a, type[0], body.getAsJsonArray(type[0]));
            }
        }
        return error(400, "invalid_request", "No vital type in the body.");
    }

    /** Stores each item for the account, replacing one with the same sync_id, and answers their sync ids. */
    private MockResponse saveList(Account a, String type, JsonArray items) {
        if (items == null) {
            return error(400, "invalid_request", "The " + type + " list is missing.");
        }
        List<JsonObject> stored = a.vitals.computeIfAbsent(type, k -> new ArrayList<>());
        JsonArray ids = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "id") == null || str(item, "id").isEmpty()) item.addProperty("id", String.valueOf(nextId++));
            item.addProperty("user_id", a.id);
            String sync = str(item, "sync_id");
            if (sync != null) stored.removeIf(old -> sync.equals(str(old, "sync_id")));
            stored.add(item);
            ids.add(sync != null ? sync : str(item, "id"));
        }
        return ok(result("id_list", ids));
    }

    private MockResponse vitals(Account a, RecordedRequest r) {
        LocalDate from = day(r.getRequestUrl().queryParameter("start_date"));
        LocalDate to = day(r.getRequestUrl().queryParameter("end_date"));
        if (from == null || to == null) {
            return error(400, "invalid_request", "start_date and end_date (yyyy-MM-dd) are required.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("start_date", from.toString());
        out.addProperty("end_date", to.toString());
        for (String[] type : VITAL_TYPES) {
            JsonArray list = new JsonArray();
            if ("true".equals(r.getRequestUrl().queryParameter(type[0]))) {
                for (JsonObject item : a.vitals.getOrDefault(type[0], new ArrayList<>())) {
                    LocalDate d = day(str(item, type[1]));
                    if (d != null && !d.isBefore(from) && !d.isAfter(to)) list.add(item);
                }
            }
            out.add(type[0], list);
        }
        return ok(out);
    }

    // Content and hospitals

    private MockResponse page(String type, RecordedRequest r) {
        String param = r.getRequestUrl().queryParameter("page");
        int page = param == null ? 1 : Integer.parseInt(param);
        JsonArray all = content.getAsJsonArray(type), items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; page > 0 && i < all.size() && i < page * PAGE_SIZE; i++) {
            items.add(all.get(i));
        }
        return items.size() == 0 ? error(400, "invalid_page", "Invalid page.") : ok(result(type, items));
    }

    private MockResponse detail(String type, String key, JsonObject body) {
        JsonObject item = find(content.getAsJsonArray(type), str(body, "id"));
        return item == null ? error(400, "not_found", "No such item.") : ok(result(key, item));
    }

    private MockResponse hospitals(JsonObject body) {
        double lat = Double.parseDouble(str(body, "latitude")), lon = Double.parseDouble(str(body, "longitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("hospitals")) {
            JsonObject h = withoutDoctors(e.getAsJsonObject());
            h.addProperty("distance", distanceKm(lat, lon, Double.parseDouble(str(h, "latitude")), Double.parseDouble(str(h, "longitude"))));
            list.add(h);
        }
        list.sort(Comparator.comparingDouble(h -> h.get("distance").getAsDouble()));
        return ok(result("hospital_list", toArray(list)));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371.0 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    private MockResponse hospital(Account a, String id) {
        JsonObject h = find(content.getAsJsonArray("hospitals"), id);
        if (h == null) {
            return error(400, "not_found", "No such hospital.");
        }
        JsonObject hospital = withoutDoctors(h);
        hospital.addProperty("is_sub", isSubscribed(a.hospitalSubs, id));
        JsonArray doctors = new JsonArray();
        for (JsonElement d : h.getAsJsonArray("doctors")) {
            JsonObject doctor = d.getAsJsonObject().deepCopy();
            doctor.addProperty("is_sub", isSubscribed(a.doctorSubs, str(doctor, "id")));
            doctors.add(doctor);
        }
        JsonObject out = result("hospital", hospital);
        out.add("doctors", doctors);
        return ok(out);
    }

    private MockResponse subscribe(Account a, Map<String, JsonObject> subs, String kind, JsonObject body) {
        String id = str(body, kind + "_id");
        if (("hospital".equals(kind) ? find(content.getAsJsonArray("hospitals"), id) : findDoctor(id)) == null) {
            return error(400, "not_found", "No such " + kind + ".");
        }
        String now = Instant.now().toString();
        JsonObject sub = subs.computeIfAbsent(id, k -> new JsonObject());
        sub.addProperty(kind, id);
        sub.addProperty("user", a.id);
        sub.addProperty("is_sub", "true".equalsIgnoreCase(str(body, "is_sub")) ? "True" : "False");
        if (!sub.has("created_on")) sub.addProperty("created_on", now);
        sub.addProperty("updated_on", now);
        return ok(result(kind + "_sub", sub));
    }

    private MockResponse subscriptions(Account a) {
        JsonArray hospitals = new JsonArray(), doctors = new JsonArray();
        for (JsonElement id : subscribedIds(a.hospitalSubs)) {
            JsonObject h = withoutDoctors(find(content.getAsJsonArray("hospitals"), id.getAsString()));
            h.add("user_id", h.get("user"));
            hospitals.add(h);
        }
        for (JsonElement id : subscribedIds(a.doctorSubs)) {
            JsonObject d = findDoctor(id.getAsString()).deepCopy();
            d.add("user_id", d.get("user"));
            doctors.add(d);
        }
        JsonObject out = result("hospitals", hospitals);
        out.add("doctors", doctors);
        return ok(out);
    }

    private JsonObject findDoctor(String id) {
        for (JsonElement h : content.getAsJsonArray("hospitals")) {
            JsonObject d = find(h.getAsJsonObject().getAsJsonArray("doctors"), id);
            if (d != null) return d;
        }
        return null;
    }

    private static boolean isSubscribed(Map<String, JsonObject> subs, String id) {
        return subs.containsKey(id) && "True".equals(str(subs.get(id), "is_sub"));
    }

    private static JsonArray subscribedIds(Map<String, JsonObject> subs) {
        JsonArray ids = new JsonArray();
        subs.keySet().stream().filter(id -> isSubscribed(subs, id)).forEach(ids::add);
        return ids;
    }

    private static JsonObject withoutDoctors(JsonObject hospital) {
        JsonObject h = hospital.deepCopy();
        h.remove("doctors");
        return h;
    }

    // Helpers

    /** Stores a posted object that carries the required key, stamped with the time it came in. */
    private MockResponse record(JsonArray list, JsonObject body, String required) {
        if (str(body, required) == null) {
            return error(400, "invalid_request", required + " is required.");
        }
        body.addProperty("created_on", Instant.now().toString());
        list.add(body);
        return ok(result("data", body));
    }

    /** Turns the data file's relative media paths into URLs on this server. */
    private void resolveMedia(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::resolveMedia);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("media/")) {
                    entry.setValue(new JsonPrimitive(baseUrl() + v.getAsString()));
                } else {
                    resolveMedia(v);
                }
            }
        }
    }

    /** A small solid image answered for pictures of the data file. */
    private byte[] placeholderImage() {
        if (placeholderImage == null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, 0xB0BEC5);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            placeholderImage = out.toByteArray();
        }
        return placeholderImage;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static LocalDate day(String s) {
        if (s == null || s.isEmpty()) return null;
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return Instant.ofEpochMilli(s.length() <= 10 ? v * 1000 : v).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        String date = s.substring(0, Math.min(10, s.length()));
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        if (items != null) items.forEach(array::add);
        return array;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static JsonObject json(RecordedRequest r) {
        JsonElement e = JsonParser.parseString(r.getBody().readUtf8());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> form(RecordedRequest r) {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject result(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.add(key, value);
        return o;
    }

    private static MockResponse error(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return respond(code, o);
    }

    private static MockResponse ok(JsonObject body) {
        return respond(200, body);
    }

    private static MockResponse respond(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
