package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had here: a small working server on 127.0.0.1 (JDK
 * HttpServer, a free port) over an in-memory store seeded from seed.json, with only the endpoints that
 * ApiModel calls. Every answer is {code, msg, data}, code 100 meaning success, computed from the store
 * and the request; the session comes in the accountId and sessionId headers.
 */
public class ApiServer {

    interface Route {
        JsonObject handle(Call call);
    }

    /** One request: its JSON body, the signed-in user or null, and the raw body with its content type. */
    static class Call {
        final JsonObject body;
        final JsonObject user;
        final byte[] raw;
        final String contentType;

        Call(JsonObject body, JsonObject user, byte[] raw, String contentType) {
            this.body = body;
            this.user = user;
            this.raw = raw;
            this.contentType = contentType;
        }

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Uploaded files, served back at fileUrl(name). */
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    public JsonObject db;

    public ApiServer() {
        reset();
        route("user/login", this::login);
        new TopicRoutes(this);
        HomeRoutes.register(this);
        new UserRoutes(this);
        new MineRoutes(this);
        new ChatsRoutes(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    Route routeOf(String path) {
        return routes.get(path);
    }

    /** Back to the seed data, everyone signed out. */
    public synchronized void reset() {
        db = gson.fromJson(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        sessions.clear();
        files.clear();
    }

    public ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/file/", this::file);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/file/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonObject body = text.startsWith("{") ? gson.fromJson(text, JsonObject.class) : new JsonObject();
        JsonObject reply;
        synchronized (this) {
            String accountId = exchange.getRequestHeaders().getFirst("accountId");
            String sessionId = exchange.getRequestHeaders().getFirst("sessionId");
            JsonObject user = accountId != null && accountId.equals(sessions.get(sessionId)) ? user(accountId) : null;
            Route route = routes.get(path);
            reply = route == null ? fail(404, "没有这个接口") : route.handle(new Call(body, user, raw,
                    exchange.getRequestHeaders().getFirst("Content-Type")));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/file/".length()));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(bytes);
        }
    }

    /** A route that answers 401 unless the session is valid. */
    static Route signedIn(Route route) {
        return call -> call.user == null ? fail(401, "请先登录") : route.handle(call);
    }

    static JsonObject ok(Object data) {
        JsonObject reply = fail(100, "成功");
        reply.add("data", new Gson().toJsonTree(data));
        return reply;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    JsonObject user(String accountId) {
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("accountId").getAsString().equals(accountId)) return user.getAsJsonObject();
        }
        return null;
    }

    private JsonObject login(Call call) {
        for (JsonElement element : db.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("phone").getAsString().equals(call.str("phone"))) {
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, user.get("accountId").getAsString());
                JsonObject session = new JsonObject();
                session.add("accountId", user.get("accountId"));
                session.addProperty("sessionId", sessionId);
                session.add("sex", user.get("sex"));
                session.add("avatarGif", user.get("avatarGif"));
                return ok(session);
            }
        }
        return fail(104, "该手机号未注册");
    }
}
