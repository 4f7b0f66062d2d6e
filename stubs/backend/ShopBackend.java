/*
 * Stand-in for the shop's backend (web API), which can't be had here: one small HTTP server on
 * 127.0.0.1 at a free port. It holds the shop's state in memory, seeded from backend/seed.json,
 * and computes each answer from that state and the request. Routes are added per call that the
 * app makes (see handle()).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ShopBackend {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private JsonObject state;

    private ShopBackend(JsonObject seed) throws IOException {
        this.state = seed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a backend seeded from backend/seed.json. */
    public static ShopBackend start() throws IOException {
        try (InputStream in = ShopBackend.class.getResourceAsStream("/backend/seed.json")) {
            ShopBackend backend = new ShopBackend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            backend.server.start();
            return backend;
        }
    }

    /** The base URL that the app's config takes ("app.apiBaseUrl"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The backend's state, which a test may change. */
    public synchronized JsonObject state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body.isEmpty() ? null : JsonParser.parseString(body),
                    bearer(exchange.getRequestHeaders().getFirst("Authorization")));
            synchronized (this) {
                reply = handle(request);
            }
            if (reply == null) {
                status = 404;
                reply = returnCode("API0404", "no such call: " + request.method + " " + request.path);
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = returnCode("API0400", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One answer per call that the app makes; null for a call the backend does not know. */
    private JsonElement handle(Request r) {
        String key = r.method + " " + r.path;
        switch (key) {
            case "GET /api/app/notification": {
                JsonObject shop = shop(r);
                JsonObject reply = new JsonObject();
                reply.addProperty("Status", shop.get("status").getAsString());
                reply.addProperty("OfflineMessage", shop.get("offlineMessage").getAsString());
                return reply;
            }
            case "GET /api/cdn/app/theme": {
                JsonObject data = new JsonObject();
                data.add("mainThemeColor", shop(r).get("mainThemeColor"));
                return ok(data);
            }
            case "GET /api/cdn/app/featureToggles":
                return ok(shop(r).get("featureToggles"));
            case "GET /api/cdn/coupon/newCouponCenterSwitch":
                return ok(shop(r).get("newCouponCenter"));
            case "GET /api/member/loginStatus":
                return ok(gson.toJsonTree(member(r) == null ? "Logout" : "Login"));
            case "GET /api/member/vipMemberData": {
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                JsonObject datum = new JsonObject();
                JsonObject vipMember = new JsonObject();
                vipMember.add("memberId", m.get("memberId"));
                vipMember.add("outerId", m.get("outerId"));
                datum.add("vipMember", vipMember);
                datum.add("memberCode", m.get("memberCode"));
                JsonObject card = new JsonObject();
                card.add("id", m.getAsJsonObject("card").get("id"));
                datum.add("vipShopMemberCard", card);
                datum.add("vipMemberCode", m.get("vipMemberCode"));
                JsonObject info = new JsonObject();
                info.add("fullName", m.get("fullName"));
                info.add("gender", m.get("gender"));
                datum.add("vipMemberInfo", info);
                JsonObject reply = returnCode("API0001", null);
                reply.add("datum", datum);
                return reply;
            }
            case "GET /api/member/vipMemberItem": {
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                JsonObject card = m.getAsJsonObject("card");
                if (card.get("id").getAsLong() != Long.parseLong(r.param("cardId"))) return returnCode("API0003", "no such card");
                JsonObject data = new JsonObject();
                data.add("memberCardId", card.get("id"));
                data.add("memberCardLevelName", card.get("levelName"));
                data.add("totalPoint", card.get("totalPoint"));
                return ok(data);
            }
            case "POST /api/push/register": {
                JsonObject body = r.body.getAsJsonObject();
                state.getAsJsonObject("pushTokens").add(body.get("guid").getAsString(), body.get("token"));
                return returnCode("API0001", null);
            }
            case "POST /api/agatha/events":
                state.getAsJsonArray("agathaEvents").addAll(r.body.getAsJsonArray());
                return returnCode("API0001", null);
            default:
                return null;
        }
    }

    private JsonObject shop(Request r) {
        JsonObject shop = state.getAsJsonObject("shops").getAsJsonObject(r.param("shopId"));
        if (shop == null) throw new IllegalArgumentException("no such shop: " + r.param("shopId"));
        return shop;
    }

    /** The member whose session token the request carries, or null. */
    private JsonObject member(Request r) {
        if (r.token == null) return null;
        JsonElement memberId = state.getAsJsonObject("sessions").get(r.token);
        if (memberId == null) return null;
        for (JsonElement m : state.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("memberId").getAsLong() == memberId.getAsLong()) return m.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject returnCode(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = returnCode("API0001", null);
        reply.add("data", data);
        return reply;
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> params;
        final JsonElement body;
        final String token;

        Request(String method, String path, Map<String, String> params, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.token = token;
        }

        String param(String name) {
            String value = params.get(name);
            if (value == null) throw new IllegalArgumentException("missing parameter: " + name);
            return value;
        }
    }
}
