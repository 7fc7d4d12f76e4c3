// Backend stand-in of the app for tests, not the real server. Start from the project root: java -cp <gson.jar>:<classes> backend.BackendServer 8080
package backend;

import static backend.Catalog.lower;
import static backend.Catalog.obj;
import static backend.Catalog.s;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Serves the app's backend API on 127.0.0.1 from stubs/backend/data.json, one request at a time.
 * Accounts, tokens (which do not expire here) and favourites live in memory only.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long TOKEN_SECONDS = 14 * 24 * 3600 - 1;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Catalog cat;
    private final Path adsDir;
    private final HttpServer http;
    private final Map<String, String> passwords = new HashMap<>();        // lower-case email -> password
    private final Map<String, Set<String>> favorites = new HashMap<>();   // lower-case email -> program and admission ids
    private final Map<String, String> tokens = new HashMap<>();           // token -> lower-case email

    /** An error reply: HTTP status and envelope message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port, Path data) throws IOException {
        cat = new Catalog(data);
        adsDir = data.toAbsolutePath().getParent().resolve("ads");
        for (JsonObject a : cat.list("Accounts")) passwords.put(lower(s(a, "Email")), s(a, "Password"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = a free one) with stubs/backend/data.json of the working directory. */
    public static BackendServer start(int port) throws IOException { return start(port, Paths.get("stubs/backend/data.json")); }

    public static BackendServer start(int port, Path dataFile) throws IOException { return new BackendServer(port, dataFile); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The account's current password, or null when the email is not registered. */
    public synchronized String password(String email) { return passwords.get(lower(email)); }

    /** A copy of the account's favourite ids (program and admission ids in one set). */
    public synchronized Set<String> favorites(String email) { return new LinkedHashSet<>(favs(lower(email))); }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in listening on " + start(Integer.parseInt(args[0])).baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement reply;
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("GET") && path.matches("/ads/\\d+\\.png")) {
                Path png = adsDir.resolve(path.substring(5));
                if (!Files.isRegularFile(png)) throw new ApiError(404, "No such image");
                send(ex, 200, "image/png", Files.readAllBytes(png));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            synchronized (this) {
                if (method.equals("POST") && path.equals("/token")) {
                    reply = token(form(text));
                    if (reply.getAsJsonObject().has("error")) code = 400;
                } else {
                    reply = api(method + " " + path, form(ex.getRequestURI().getRawQuery()), text,
                            ex.getRequestHeaders().getFirst("Authorization"));
                }
            }
        } catch (ApiError e) {
            reply = envelope(code = e.code, e.getMessage(), null);
        } catch (RuntimeException e) { // malformed JSON or a wrong value type in a request body
            reply = envelope(code = 400, "Bad request: " + e.getMessage(), null);
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Parses "a=1&b=x+y" (query string or form body). */
    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static JsonObject envelope(int code, String message, JsonElement items) {
        return obj("ResponseCode", code, "ResponseMessage", message, "ResponseItems", items);
    }

    private static JsonObject ok(JsonElement items) { return envelope(200, "OK", items); }

    private static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private Set<String> favs(String email) { return favorites.computeIfAbsent(email, k -> new LinkedHashSet<>()); }

    private static JsonObject json(String body) {
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonObject()) throw new ApiError(400, "A JSON object body is required");
        return e.getAsJsonObject();
    }

    // ---- endpoints ----

    private JsonObject token(Map<String, String> f) {
        if (!"password".equals(f.get("grant_type"))) return obj("error", "unsupported_grant_type");
        String email = lower(f.get("username"));
        if (!passwords.containsKey(email) || !passwords.get(email).equals(f.get("password")))
            return obj("error", "invalid_grant", "error_description", "The user name or password is incorrect.");
        String token = randomText(40);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        tokens.put(token, email);
        DateTimeFormatter rfc = DateTimeFormatter.RFC_1123_DATE_TIME;
        return obj("access_token", token, "token_type", "bearer", "expires_in", TOKEN_SECONDS, "userName", f.get("username"),
                ".issued", rfc.format(now), ".expires", rfc.format(now.plusSeconds(TOKEN_SECONDS)));
    }

    private JsonElement api(String route, Map<String, String> q, String body, String auth) {
        String hl = q.get("hl"), id = lower(q.get("id"));
        if (route.equals("POST /api/account/register")) {
            JsonObject r = json(body);
            String email = s(r, "Email").trim(), pass = s(r, "Password");
            if (!email.contains("@")) throw new ApiError(400, "A valid email is required");
            if (passwords.containsKey(lower(email))) throw new ApiError(400, "Email '" + email + "' is already taken");
            if (pass.isEmpty() || !pass.equals(s(r, "ConfirmPassword"))) throw new ApiError(400, "The passwords do not match");
            passwords.put(lower(email), pass);
            return envelope(200, "Registered", null);
        }
        if (route.equals("POST /api/account/forget")) {
            if (!passwords.containsKey(lower(q.get("email")))) throw new ApiError(404, "No account with this email");
            // The reply says a new password was sent by email, but nothing is sent: the stub only
            // stores a random 10-character password, which tests can read through password().
            passwords.put(lower(q.get("email")), randomText(10));
            return envelope(200, "A new password was sent by email", null);
        }

        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
        String user = tokens.get(token);
        if (user == null) throw new ApiError(401, "Authorization has been denied for this request.");
        Set<String> favs = favs(user);
        JsonArray list = new JsonArray();
        switch (route) {
            case "POST /api/account/changepassword": {
                JsonObject r = json(body);
                String pass = s(r, "NewPassword");
                if (!passwords.get(user).equals(s(r, "OldPassword"))) throw new ApiError(400, "Incorrect password");
                if (pass.isEmpty() || !pass.equals(s(r, "ConfirmPassword"))) throw new ApiError(400, "The new passwords do not match");
                passwords.put(user, pass);
                return envelope(200, "Password changed", null);
            }
            case "POST /api/account/logout":
                tokens.remove(token);
                return envelope(200, "Logged out", null);
            case "GET /api/fields":
                return ok(cat.rows("Fields", "Name"));
            case "GET /api/countries":
                return ok(cat.rows("Countries", "Name", "Flag"));
            case "GET /api/universities":
                return ok(cat.rows("Universities", "Name"));
            case "GET /api/recommendation/universities":
                return ok(obj("IranUnis", cat.rows("IranUnis", "Name")));
            case "GET /api/ads":
                return ok(cat.rows("Ads", "Path", "Link"));
            case "POST /api/programs/search":
            case "POST /api/programs/filter":
                return ok(cat.programs(json(body), route.endsWith("search"), favs));
            case "GET /api/program": {
                JsonObject p = cat.programs.get(id);
                if (p == null) throw new ApiError(404, "No program with id " + id);
                JsonElement part = cat.programPart(p, q.get("part"), hl);
                if (part == null) throw new ApiError(400, "part must be overview, requirement or university");
                return ok(part);
            }
            case "GET /api/search/country":
                return ok(cat.countrySearch(q.get("name"), hl));
            case "GET /api/search/university":
                return ok(cat.universitySearch(q.get("name"), hl));
            case "GET /api/admissions/bachelor":
            case "GET /api/admissions/master":
                return ok(cat.admissions(q, route.endsWith("master"), favs));
            case "GET /api/admission":
                if (!cat.admissions.containsKey(id)) throw new ApiError(404, "No admission with id " + id);
                list.add(Catalog.admissionRecord(cat.admissions.get(id), hl));
                return ok(list);
            case "POST /api/favorites/add":
            case "POST /api/favorites/remove":
                if (!cat.programs.containsKey(id) && !cat.admissions.containsKey(id))
                    throw new ApiError(404, "No program or admission with id " + id);
                if (route.endsWith("add")) favs.add(id);
                else favs.remove(id);
                return ok(obj("IsSuccessful", 1));
            case "GET /api/favorites/admissions":
                for (String f : favs) if (cat.admissions.containsKey(f)) list.add(Catalog.admissionSummary(cat.admissions.get(f), hl, 1));
                return ok(list);
            case "GET /api/favorites/programs":
                for (String f : favs) if (cat.programs.containsKey(f)) list.add(Catalog.programSummary(cat.programs.get(f)));
                return ok(list);
            default:
                throw new ApiError(404, "No such endpoint: " + route);
        }
    }
}
