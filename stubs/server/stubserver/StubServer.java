// A small stand-in for the app's REST server (BuildConfig.API_URL can't be had here); see the class
// comment below and stubs/server/README.md.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small stand-in for the app's REST server (the real one can't be had here): it serves every
 * endpoint of RestApi.kt from an in-memory store seeded from stubs/server/seed.json, on 127.0.0.1.
 * Base URL: http://127.0.0.1:PORT/ (paths relative to it, no prefix).
 */
public final class StubServer {

    public static final int PAGE_SIZE = 20;
    private static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 60 * 60;

    private static final JsonAdapter<Object> JSON =
            new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Object lock = new Object();

    // The store (guarded by lock). Items are JSON trees as they go on the wire.
    private final List<Map<String, Object>> users;
    private final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
    private final Map<String, Long> tokenUser = new LinkedHashMap<>();
    private final Map<String, Long> tokenExpiration = new LinkedHashMap<>();
    private final Map<String, Object> tokenDevice = new LinkedHashMap<>();
    private final List<StoredReport> reports = new ArrayList<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private long nextReportId = 1;
    private long nextFileId = 1;

    private static final class StoredReport {
        final long userId;
        final Map<String, Object> json;
        final Object device;

        StoredReport(long userId, Map<String, Object> json, Object device) {
            this.userId = userId;
            this.json = json;
            this.device = device;
        }
    }

    private static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Thrown by the route code to answer with a JSON error. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        String method;
        String path;          // decoded path, e.g. /reports/3/images
        Map<String, String> query;
        HttpExchange exchange;
        byte[] body;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String contentType() {
            String ct = header("Content-Type");
            return ct == null ? "" : ct;
        }
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    // ---------------------------------------------------------------- life cycle and test API

    private StubServer(int port, Map<String, Object> seed) throws IOException {
        users = copyList(seed.get("users"));
        for (String key : Arrays.asList("vehicles", "locations", "unloadingLocations", "clients", "products")) {
            lists.put(key, copyList(seed.get(key)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh store from the seed file. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, loadSeed());
        server.http.start();
        return server;
    }

    /** e.g. http://127.0.0.1:41234/ (Retrofit base URL; every endpoint is relative to it). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Revokes every issued token, as if the server had signed all sessions out. */
    public void revokeAllTokens() {
        synchronized (lock) {
            tokenUser.clear();
            tokenExpiration.clear();
            tokenDevice.clear();
        }
    }

    /** Every request received so far, as "METHOD /path?query" (raw path and query as sent). */
    public List<String> requestLog() {
        synchronized (lock) {
            return new ArrayList<>(requestLog);
        }
    }

    public int reportCount() {
        synchronized (lock) {
            return reports.size();
        }
    }

    /** The stored reports (all users), oldest first, as copies of the JSON trees the server sends. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> reports() {
        synchronized (lock) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (StoredReport r : reports) out.add((Map<String, Object>) normalize(r.json)); // deep copies
            return out;
        }
    }

    /** The device JSON each stored report was sent with (os, model, gps, …), oldest first, as copies. */
    public List<Object> reportDevices() {
        synchronized (lock) {
            List<Object> out = new ArrayList<>();
            for (StoredReport r : reports) out.add(normalize(r.device));
            return out;
        }
    }

    /**
     * Adds count new reports for user 1 on the server side (as if sent from another device), built
     * from the seed's first vehicle, location, client and product. Returns the last new id.
     */
    public long addSampleReports(int count) {
        synchronized (lock) {
            long id = -1;
            for (int i = 0; i < count; i++) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("id", 1L);
                product.put("amount", (double) (i + 1));
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("loaded_at", now() - 3600L * i);
                request.put("id_driver", 1L);
                request.put("id_vehicle", 1L);
                request.put("id_location", 1L);
                request.put("id_unloading_location", null);
                request.put("id_client", 1L);
                request.put("products", Collections.singletonList(product));
                request.put("note", "Sample report " + (i + 1));
                id = ((Number) createReport(1L, request).get("id")).longValue();
            }
            return id;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println(server.baseUrl());
        // The HTTP threads are daemons: keep the JVM alive until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadSeed() throws IOException {
        String property = System.getProperty("stubserver.seed");
        String text = null;
        if (property != null) {
            text = new String(Files.readAllBytes(Paths.get(property)), StandardCharsets.UTF_8);
        } else {
            for (String candidate : Arrays.asList("stubs/server/seed.json", "seed.json")) {
                Path path = Paths.get(candidate);
                if (Files.isRegularFile(path)) {
                    text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                    break;
                }
            }
            if (text == null) {
                try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
                    if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        if (text == null) {
            throw new IOException("seed.json not found (set -Dstubserver.seed=PATH or run from the project folder)");
        }
        return (Map<String, Object>) normalize(JSON.fromJson(text));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copyList(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            for (Object item : (List<Object>) list) out.add(new LinkedHashMap<>((Map<String, Object>) item));
        }
        return out;
    }

    /** Moshi reads every number as a Double: whole numbers become Longs, so ids print as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            if (d == Math.rint(d) && Math.abs(d) < 9e15) return (long) d;
            return d;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), normalize(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(normalize(o));
            return out;
        }
        return value;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request();
            request.exchange = exchange;
            request.method = exchange.getRequestMethod().toUpperCase();
            request.path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            request.query = parseForm(rawQuery);
            request.body = exchange.getRequestBody().readAllBytes();
            synchronized (lock) {
                String rawPath = exchange.getRequestURI().getRawPath();
                requestLog.add(request.method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
                try {
                    response = route(request);
                } catch (ApiError e) {
                    response = error(e.status, e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            response = error(500, "Internal error: " + e);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            boolean noBody = response.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
            if (!noBody) out.write(response.body);
        } finally {
            exchange.close();
        }
    }

    private static Response json(int status, Object tree) {
        return new Response(status, "application/json; charset=utf-8",
                JSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    private static Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("error", null);
        body.put("data", data);
        return json(200, body);
    }

    private static Response error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("error", message);
        return json(status, body);
    }

    /** Parses application/x-www-form-urlencoded text (also used for query strings). */
    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, String> form(Request request) {
        return parseForm(new String(request.body, StandardCharsets.UTF_8));
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] content;
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");

    /** Splits a multipart/form-data body at its boundary; the content bytes are kept as they are. */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw new ApiError(400, "Missing multipart boundary");
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) throw new ApiError(400, "Malformed multipart body");
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // CRLF after the boundary line
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) throw new ApiError(400, "Malformed multipart body");
            Part part = new Part();
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    Matcher nameMatcher = NAME.matcher(value);
                    if (nameMatcher.find()) part.name = nameMatcher.group(1);
                    Matcher filenameMatcher = FILENAME.matcher(value);
                    if (filenameMatcher.find()) part.filename = filenameMatcher.group(1);
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    part.contentType = value;
                }
            }
            int start = headersEnd + headerEnd.length;
            int end = indexOf(body, next, start);
            if (end < 0) throw new ApiError(400, "Malformed multipart body");
            part.content = Arrays.copyOfRange(body, start, end);
            parts.add(part);
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- routes

    private Response route(Request r) {
        String[] segments = r.path.replaceAll("^/+|/+$", "").split("/");
        String resource = segments[0];
        int segmentCount = segments.length;
        String method = r.method;

        if (method.equals("POST") && segmentCount == 2 && resource.equals("user")) {
            switch (segments[1]) {
                case "login": return login(r);
                case "request-password-reset": return requestPasswordReset(r);
                case "logout": return logout(r);
                default: break;
            }
        }
        if (method.equals("GET") && segmentCount == 2 && resource.equals("files")) return file(segments[1]);
        if (method.equals("GET") && segmentCount == 1) {
            switch (resource) {
                case "vehicles": return syncList(r, "vehicles");
                case "clients": return syncList(r, "clients");
                case "products": return syncList(r, "products");
                case "unloading-locations": return syncList(r, "unloadingLocations");
                case "locations": return syncList(r, "locations");
                case "reports": return reportPage(r);
                default: break;
            }
        }
        if (resource.equals("reports")) {
            if (method.equals("POST") && segmentCount == 1) return sendReport(r);
            if (method.equals("GET") && segmentCount == 2) return ok(ownReport(userOf(r), segments[1]).json);
            if (method.equals("POST") && segmentCount == 3 && segments[2].equals("images")) return addImage(r, segments[1]);
        }
        // The two remaining RestApi calls, which no screen uses.
        if (method.equals("GET") && r.path.equals("/any/endpoint/to-process")) {
            userOf(r);
            return ok(new ArrayList<>());
        }
        if (method.equals("PATCH") && r.path.equals("/testEntity/update-testEntityImages")) {
            userOf(r);
            List<Object> stored = new ArrayList<>();
            for (Part part : parseMultipart(r.contentType(), r.body)) {
                if (part.filename != null) stored.add(storeFile(part));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("files", stored);
            return ok(data);
        }
        throw new ApiError(404, "Not found");
    }

    private Map<String, Object> findUserByEmail(String email) {
        if (email == null) return null;
        for (Map<String, Object> user : users) {
            if (email.trim().equalsIgnoreCase((String) user.get("email"))) return user;
        }
        return null;
    }

    private Response login(Request r) {
        Map<String, String> fields = form(r);
        Map<String, Object> user = findUserByEmail(fields.get("email"));
        if (user == null || !String.valueOf(user.get("password")).equals(fields.get("password"))) {
            throw new ApiError(401, "Wrong email or password");
        }
        String token = randomHex(32);
        long expiration = now() + TOKEN_LIFETIME_SECONDS;
        tokenUser.put(token, ((Number) user.get("id")).longValue());
        tokenExpiration.put(token, expiration);
        String device = fields.get("device");
        Object deviceTree = device;
        try {
            if (device != null && !device.isEmpty()) deviceTree = JSON.fromJson(device);
        } catch (IOException | RuntimeException e) {
            // not JSON: keep the raw text
        }
        tokenDevice.put(token, deviceTree);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.get("id"));
        data.put("email", user.get("email"));
        data.put("name", user.get("name"));
        data.put("newUser", user.get("newUser") != null ? user.get("newUser") : false);
        data.put("avatar", user.get("avatar"));
        Map<String, Object> accessToken = new LinkedHashMap<>();
        accessToken.put("token", token);
        accessToken.put("expiration", expiration);
        data.put("access_token", accessToken);
        return ok(data);
    }

    private Response requestPasswordReset(Request r) {
        String email = form(r).get("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "Email is not a valid email address");
        }
        if (findUserByEmail(email) == null) throw new ApiError(404, "User not found");
        return ok(new ArrayList<>());
    }

    private Response logout(Request r) {
        userOf(r);
        String token = r.header("access-token");
        tokenUser.remove(token);
        tokenExpiration.remove(token);
        tokenDevice.remove(token);
        return ok(new ArrayList<>());
    }

    /** The id of the user whose token the request carries in header access-token, or a 401. */
    private long userOf(Request r) {
        String token = r.header("access-token");
        Long user = token == null ? null : tokenUser.get(token);
        if (user == null || tokenExpiration.get(token) < now()) throw new ApiError(401, "Unauthorized");
        return user;
    }

    private static long longParam(Map<String, String> params, String name, long fallback) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid " + name + ": " + value);
        }
    }

    private static long updatedAt(Map<String, Object> item, String key) {
        Object value = item.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private Response syncList(Request r, String kind) {
        userOf(r);
        long lastSync = longParam(r.query, "lastSync", 0);
        boolean expandClients = kind.equals("locations")
                && Arrays.asList(r.query.getOrDefault("expand", "").split(",")).contains("idClients");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : lists.get(kind)) {
            if (updatedAt(item, "updated_at") <= lastSync) continue;
            Map<String, Object> copy = new LinkedHashMap<>(item);
            if (kind.equals("locations") && !expandClients) copy.remove("idClients");
            items.add(copy);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        return ok(data);
    }

    private Response reportPage(Request r) {
        long user = userOf(r);
        long lastSync = longParam(r.query, "lastSync", 0);
        int page = (int) Math.max(1, longParam(r.query, "page", 1));
        List<Object> mine = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) { // ids grow with the list: newest first
            StoredReport report = reports.get(i);
            if (report.userId == user && updatedAt(report.json, "updatedAt") > lastSync) mine.add(report.json);
        }
        int total = mine.size();
        int pageCount = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(total, (page - 1) * PAGE_SIZE);
        int to = Math.min(total, from + PAGE_SIZE);

        Map<String, Object> links = new LinkedHashMap<>();
        links.put("self", href(baseUrl() + "reports?page=" + page));
        links.put("next", page < pageCount ? href(baseUrl() + "reports?page=" + (page + 1)) : null);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("totalCount", total);
        meta.put("pageCount", pageCount);
        meta.put("currentPage", page);
        meta.put("perPage", PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", new ArrayList<>(mine.subList(from, to)));
        data.put("_links", links);
        data.put("_meta", meta);
        return ok(data);
    }

    private static Map<String, Object> href(String url) {
        Map<String, Object> self = new LinkedHashMap<>();
        self.put("href", url);
        return self;
    }

    private StoredReport ownReport(long user, String idText) {
        long id;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Report not found");
        }
        for (StoredReport report : reports) {
            if (report.userId == user && ((Number) report.json.get("id")).longValue() == id) return report;
        }
        throw new ApiError(404, "Report not found");
    }

    @SuppressWarnings("unchecked")
    private Response sendReport(Request r) {
        long user = userOf(r);
        Object tree;
        try {
            tree = normalize(JSON.fromJson(new String(r.body, StandardCharsets.UTF_8)));
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "Invalid JSON body");
        }
        if (!(tree instanceof Map)) throw new ApiError(400, "Invalid JSON body");
        return ok(createReport(user, (Map<String, Object>) tree));
    }

    /** Validates a ReportRequest tree, builds the report from the stored names and stores it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> createReport(long user, Map<String, Object> request) {
        Map<String, Object> vehicle = existing("vehicles", request.get("id_vehicle"), "Vehicle");
        Map<String, Object> location = existing("locations", request.get("id_location"), "Location");
        Map<String, Object> client = existing("clients", request.get("id_client"), "Client");
        Map<String, Object> unloading = request.get("id_unloading_location") == null ? null
                : existing("unloadingLocations", request.get("id_unloading_location"), "Unloading location");

        Object productsValue = request.get("products");
        if (productsValue != null && !(productsValue instanceof List)) throw new ApiError(422, "Products must be a list");
        List<Object> products = new ArrayList<>();
        for (Object o : productsValue == null ? Collections.emptyList() : (List<Object>) productsValue) {
            if (!(o instanceof Map)) throw new ApiError(422, "Invalid product");
            Map<String, Object> wanted = (Map<String, Object>) o;
            Map<String, Object> stored = existing("products", wanted.get("id"), "Product");
            if (!(wanted.get("amount") instanceof Number)) {
                throw new ApiError(422, "Product " + stored.get("name") + " has no amount");
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", stored.get("id"));
            product.put("name", stored.get("name"));
            product.put("amount", ((Number) wanted.get("amount")).doubleValue());
            product.put("unit", wanted.get("unit") != null ? wanted.get("unit") : stored.get("unit"));
            product.put("defaultUnit", stored.get("defaultUnit"));
            products.add(product);
        }
        Object loadedAt = request.get("loaded_at");

        Map<String, Object> report = new LinkedHashMap<>();
        report.put("id", nextReportId++);
        report.put("client", client.get("name"));
        report.put("location", location.get("name"));
        report.put("unloadingLocation", unloading == null ? null : unloading.get("name"));
        report.put("vehicle", vehicle.get("plateNumber"));
        report.put("note", request.get("note"));
        report.put("loadedAt", loadedAt instanceof Number ? ((Number) loadedAt).longValue() : now());
        report.put("updatedAt", now());
        report.put("deleted", false);
        report.put("productsCount", products.size());
        report.put("products", products);
        report.put("files", new ArrayList<>());
        reports.add(new StoredReport(user, report, request.get("device")));
        return report;
    }

    private Map<String, Object> existing(String kind, Object id, String what) {
        if (id instanceof Number) {
            long wanted = ((Number) id).longValue();
            for (Map<String, Object> item : lists.get(kind)) {
                if (((Number) item.get("id")).longValue() == wanted && !Boolean.TRUE.equals(item.get("deleted"))) {
                    return item;
                }
            }
        }
        throw new ApiError(422, what + " " + id + " does not exist");
    }

    @SuppressWarnings("unchecked")
    private Response addImage(Request r, String id) {
        StoredReport report = ownReport(userOf(r), id);
        if (!r.contentType().toLowerCase().startsWith("multipart/")) throw new ApiError(400, "Expected multipart/form-data");
        Part file = null;
        for (Part part : parseMultipart(r.contentType(), r.body)) {
            if ("file".equals(part.name)) file = part;
        }
        if (file == null) throw new ApiError(422, "Part file is missing");
        ((List<Object>) report.json.get("files")).add(storeFile(file));
        report.json.put("updatedAt", now());
        return ok(report.json);
    }

    /** Keeps the part's bytes and answers its {url, mimeType}. */
    private Map<String, Object> storeFile(Part part) {
        String type = part.contentType != null ? part.contentType : "application/octet-stream";
        String ext = "";
        String filename = part.filename == null ? "" : part.filename;
        int dot = filename.lastIndexOf('.');
        if (dot >= 0 && dot > filename.lastIndexOf('/') && filename.length() - dot <= 6) {
            ext = filename.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        } else if (type.startsWith("image/")) {
            ext = "." + type.substring(6).replace("jpeg", "jpg").replaceAll("[^a-z0-9]", "");
        }
        String name = (nextFileId++) + "-" + randomHex(6) + ext;
        files.put(name, new StoredFile(part.content, type));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("url", baseUrl() + "files/" + name);
        entry.put("mimeType", type);
        return entry;
    }

    private Response file(String name) {
        StoredFile file = files.get(name);
        if (file == null) throw new ApiError(404, "File not found");
        return new Response(200, file.contentType, file.bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
