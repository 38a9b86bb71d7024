// Stand-in for the app's API backend: answers the paths of vpn247.software.network.data.ApiService from a data file.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API backend on 127.0.0.1, serving from a JSON data file (settings, servers, ip lookup and the key
 * parts the app holds). Sessions, feedback and settings requests it receives are kept in memory for tests.
 *
 * Paths (relative to baseUrl()):
 *   POST api/settings        -> the data file's "appSetting"
 *   POST api/servers         -> {"data": [...]} one page of servers by type/limit/offset, without credentials
 *   GET  api/servers/{id}    -> one server with userName, password, configData encrypted for ?certificate=
 *   POST api/sessions        -> stores the SessionModel body
 *   POST api/feedback        -> stores the SessionModel body
 *   GET  api/ip              -> {"query": caller address, "countryCode", "city"} from the data file
 * Errors answer an ErrorModel {"msg": ...}.
 *
 * Start from the command line: java -Dapi.port=8089 apistub.ApiServer [data file]
 */
public class ApiServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<JsonObject> sessions = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> settingsRequests = new ArrayList<>();
    private final List<Headers> requestHeaders = new ArrayList<>();
    private final List<Long> detailRequests = new ArrayList<>();

    /** Reads the data file and binds 127.0.0.1:port (0 = a free port); start() begins serving. */
    public ApiServer(String dataPath, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("api.port", 8089);
        String dataPath = args.length > 0 ? args[0] : System.getProperty("api.data", "stubs/server/data.json");
        ApiServer server = new ApiServer(dataPath, port);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit takes, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Sessions received on api/sessions, oldest first (a copy). */
    public List<JsonObject> sessions() {
        synchronized (sessions) {
            return new ArrayList<>(sessions);
        }
    }

    /** Feedback received on api/feedback, oldest first (a copy). */
    public List<JsonObject> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** Request bodies received on api/settings, oldest first (a copy). */
    public List<JsonObject> settingsRequests() {
        synchronized (settingsRequests) {
            return new ArrayList<>(settingsRequests);
        }
    }

    /** Server ids asked for on api/servers/{id}, oldest first (a copy). */
    public List<Long> detailRequests() {
        synchronized (detailRequests) {
            return new ArrayList<>(detailRequests);
        }
    }

    /** Headers of every request received, oldest first (a copy; look-ups ignore case). */
    public List<Headers> requestHeaders() {
        synchronized (requestHeaders) {
            return new ArrayList<>(requestHeaders);
        }
    }

    /** Waits until at least count sessions have arrived; false when millis pass first. */
    public boolean awaitSessions(int count, long millis) throws InterruptedException {
        return await(sessions, count, millis);
    }

    /** Waits until at least count feedback reports have arrived; false when millis pass first. */
    public boolean awaitFeedback(int count, long millis) throws InterruptedException {
        return await(feedback, count, millis);
    }

    private static boolean await(List<JsonObject> list, int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (list) {
            while (list.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                list.wait(left);
            }
            return true;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            synchronized (requestHeaders) {
                requestHeaders.add(exchange.getRequestHeaders());
            }
            if (path.equals("/api/settings")) {
                if (expect(exchange, "POST")) {
                    settings(exchange);
                }
            } else if (path.equals("/api/servers")) {
                if (expect(exchange, "POST")) {
                    serverList(exchange);
                }
            } else if (path.startsWith("/api/servers/")) {
                if (expect(exchange, "GET")) {
                    serverDetail(exchange, path.substring("/api/servers/".length()));
                }
            } else if (path.equals("/api/sessions")) {
                if (expect(exchange, "POST")) {
                    store(exchange, sessions);
                }
            } else if (path.equals("/api/feedback")) {
                if (expect(exchange, "POST")) {
                    store(exchange, feedback);
                }
            } else if (path.equals("/api/ip")) {
                if (expect(exchange, "GET")) {
                    ipLocal(exchange);
                }
            } else {
                error(exchange, 404, "No such path: " + method + " " + path);
            }
        } catch (JsonParseException | IllegalStateException e) {
            if (exchange.getResponseCode() < 0) {
                error(exchange, 400, "Bad request body: " + e.getMessage());
            }
        } catch (Exception e) {
            if (exchange.getResponseCode() < 0) {
                error(exchange, 500, e.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private boolean expect(HttpExchange exchange, String method) throws IOException {
        if (exchange.getRequestMethod().equalsIgnoreCase(method)) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", method);
        error(exchange, 405, "Use " + method + " for " + exchange.getRequestURI().getPath());
        return false;
    }

    private void settings(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        synchronized (settingsRequests) {
            settingsRequests.add(request);
        }
        send(exchange, 200, data.getAsJsonObject("appSetting"));
    }

    /** type 0 = every server, 1 = free ones, 2 = premium ones; then offset/limit (limit <= 0 = the rest). */
    private void serverList(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        int type = intOf(request, "type");
        int limit = intOf(request, "limit");
        int offset = Math.max(0, intOf(request, "offset"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("servers")) {
            JsonObject server = element.getAsJsonObject();
            boolean premium = server.has("premium") && server.get("premium").getAsBoolean();
            if (type == 0 || (type == 1 && !premium) || (type == 2 && premium)) {
                matching.add(server);
            }
        }
        int end = limit <= 0 ? matching.size() : (int) Math.min(matching.size(), (long) offset + limit);
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) {
            JsonObject server = matching.get(i).deepCopy();
            server.remove("userName");
            server.remove("password");
            server.remove("configData");
            page.add(server);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", page);
        send(exchange, 200, answer);
    }

    /** One server with its credentials and config encrypted the way MyOpenVPNWrapperService.createProfile decrypts them. */
    private void serverDetail(HttpExchange exchange, String idText) throws Exception {
        long id;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            error(exchange, 404, "No server with id " + idText);
            return;
        }
        synchronized (detailRequests) {
            detailRequests.add(id);
        }
        String certificate = query(exchange, "certificate");
        if (certificate == null || certificate.isEmpty()) {
            error(exchange, 400, "Missing certificate");
            return;
        }
        JsonObject found = null;
        for (JsonElement element : data.getAsJsonArray("servers")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            error(exchange, 404, "No server with id " + id);
            return;
        }
        JsonObject keys = data.getAsJsonObject("keys");
        String userName = found.get("userName").getAsString();
        String password = found.get("password").getAsString();
        String config = data.get("configTemplate").getAsString().replace("#ip#", found.get("ip").getAsString());
        // id + prefs "key" + "s" + (R.string.ads_id without ProtonVPNAPIKEY()) + adsid() + "U" + certificate
        String userKey = id + keys.get("keyPref").getAsString() + "s"
                + keys.get("adsIdString").getAsString().replace(keys.get("protonVpnApiKey").getAsString(), "")
                + keys.get("adsid").getAsString() + "U" + certificate;
        JsonObject server = found.deepCopy();
        server.addProperty("certificate", certificate);
        server.addProperty("userName", encrypt(userName, userKey));
        server.addProperty("password", encrypt(password, hashAndStrip(userName)));
        server.addProperty("configData", encrypt(
                Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8)), userName + password));
        send(exchange, 200, server);
    }

    private void store(HttpExchange exchange, List<JsonObject> list) throws IOException {
        JsonObject report = body(exchange);
        synchronized (list) {
            list.add(report);
            list.notifyAll();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "ok");
        send(exchange, 200, answer);
    }

    private void ipLocal(HttpExchange exchange) throws IOException {
        JsonObject answer = data.getAsJsonObject("ipLocal").deepCopy();
        answer.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        send(exchange, 200, answer);
    }

    /** AES/ECB/PKCS5 with key = first 16 bytes of SHA-1(key), Base64: the inverse of X509Utils.aesDecrypt. */
    static String encrypt(String text, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Same as X509Utils.hashAndStrip: the text with its own SHA-256 hex removed (the text itself in practice). */
    static String hashAndStrip(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return (hex + text).replace(hex.toString(), "");
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static String query(HttpExchange exchange, String name) throws UnsupportedEncodingException {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private void error(HttpExchange exchange, int status, String msg) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        send(exchange, status, answer);
    }

    private void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
