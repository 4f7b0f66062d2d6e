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
        server.createContext("/wallet/", new WalletCalls(this)::serve);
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

    /** Puts back a state that state() gave (a copy of it). */
    public synchronized void restore(JsonObject saved) {
        state = saved;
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
            boolean form = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded");
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body.isEmpty() ? null : form ? gson.toJsonTree(query(body)) : JsonParser.parseString(body),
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
        boolean html = status == 200 && exchange.getRequestURI().getPath().endsWith(".html") && reply.isJsonPrimitive();
        byte[] bytes = (html ? reply.getAsString() : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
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
            case "GET /api/member/notifyMessages": {
                // The shop's messages, newest first.
                java.util.List<JsonElement> messages = new java.util.ArrayList<>();
                JsonElement seeded = shop(r).get("notifyMessages");
                if (seeded != null) seeded.getAsJsonArray().forEach(messages::add);
                messages.sort((a, b) -> Long.compare(
                        b.getAsJsonObject().getAsJsonObject("DateTime").get("timeLong").getAsLong(),
                        a.getAsJsonObject().getAsJsonObject("DateTime").get("timeLong").getAsLong()));
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                messages.forEach(list::add);
                return ok(list);
            }
            case "GET /api/member/inviteCode/records": {
                // One page (start, size) of the member's invite-code records of a status.
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                String status = r.param("status");
                int start = Integer.parseInt(r.param("start"));
                int size = Integer.parseInt(r.param("size"));
                com.google.gson.JsonArray page = new com.google.gson.JsonArray();
                JsonElement records = m.get("inviteCodeRecords");
                int index = 0;
                if (records != null) {
                    for (JsonElement e : records.getAsJsonArray()) {
                        if (!e.getAsJsonObject().get("status").getAsString().equals(status)) continue;
                        if (index >= start && index < start + size) page.add(e);
                        index++;
                    }
                }
                return ok(page);
            }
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
            case "GET /api/member/registerStatus": {
                JsonObject m = memberByPhone(countryOfAlias(r.param("alias")), r.param("cellPhone"));
                if (m == null) return loginCode("API3022", "This number is not registered yet. Send an SMS code to register?", null);
                return m.has("password") ? loginCode("API3021", null, null) : loginCode("API3001", null, null);
            }
            case "GET /api/member/checkPhoneNumberFormat":
                return r.param("cellPhone").matches("[0-9]{8,10}") ? returnCode("API3701", null) : returnCode("API3702", "Please check the cell phone number.");
            case "POST /api/member/registerRequest":
            case "POST /api/member/resetPasswordRequest": {
                String countryCode = key.endsWith("registerRequest") ? r.param("countryCode") : countryOfAlias(r.param("countryCode"));
                String code = String.format("%06d", Math.floorMod((countryCode + r.param("cellPhone") + state.getAsJsonObject("smsCodes").size()).hashCode(), 1000000));
                state.getAsJsonObject("smsCodes").addProperty(smsKey(countryCode, r.param("cellPhone")), code);
                return loginCode("API3001", null, null);
            }
            case "GET /api/member/phoneDialVerifyStatus":
                return loginCode("API3041", null, null);
            case "POST /api/member/login": {
                JsonObject m = memberByPhone(r.param("countryCode"), r.param("cellPhone"));
                if (m == null || !m.has("password") || !m.get("password").getAsString().equals(r.field("password")))
                    return loginCode("API3502", "The cell phone number or password is wrong.", null);
                return loginCode("API3501", null, newSession(m));
            }
            case "POST /api/member/login/checksum": {
                JsonObject m = memberByPhone(r.param("countryCode"), r.param("cellPhone"));
                if (m == null || !takeSmsCode(r)) return loginCode("API3503", "The SMS code is wrong.", null);
                JsonObject consents = new JsonObject();
                for (String k : new String[] {"isAgreeTerms", "isSubscribeEmail", "isSubscribeSms", "isNotify", "rememberMe"}) consents.addProperty(k, Boolean.parseBoolean(r.param(k)));
                m.add("consents", consents);
                return loginCode("API3501", null, newSession(m));
            }
            case "POST /api/member/register": {
                if (!takeSmsCode(r)) return loginCode("API3503", "The SMS code is wrong.", null);
                JsonObject m = memberByPhone(r.param("countryCode"), r.param("cellPhone"));
                if (m == null) {
                    m = new JsonObject();
                    long id = 1001;
                    for (JsonElement e : state.getAsJsonArray("members")) id = Math.max(id, e.getAsJsonObject().get("memberId").getAsLong() + 1);
                    m.addProperty("memberId", id);
                    m.addProperty("countryCode", r.param("countryCode"));
                    m.addProperty("phone", r.param("cellPhone"));
                    state.getAsJsonArray("members").add(m);
                }
                m.addProperty("password", r.field("password"));
                return loginCode("API3501", null, newSession(m));
            }
            case "GET /api/member/passwordRule": {
                JsonObject rule = new JsonObject();
                rule.addProperty("minNumber", 6);
                rule.addProperty("maxNumber", 20);
                return rule;
            }
            case "GET /api/member/facebook/registerStatus":
                return social("facebook", r.param("fbToken")) == null ? loginCode("API3103", null, null) : loginCode("API3101", null, null);
            case "POST /api/member/facebook/login": {
                JsonObject m = social("facebook", r.param("fbToken"));
                return m == null ? loginCode("API3149", "This Facebook account is not a member.", null) : loginCode("API3141", null, newSession(m));
            }
            case "GET /api/member/line/loginInfo": {
                JsonObject data = new JsonObject();
                data.add("loginChannelId", shop(r).get("lineChannelId"));
                return ok(data);
            }
            case "GET /api/member/social/registerStatus":
                return social(r.param("type").toLowerCase(), r.param("token")) == null ? returnCode("API3503", null) : returnCode("API3502", null);
            case "POST /api/member/line/login": {
                JsonObject m = social("line", r.param("lineToken"));
                if (m == null) return returnCode("API3340", "This LINE account is not a member.");
                JsonObject reply = returnCode("API3341", null);
                reply.addProperty("data", newSession(m));
                return reply;
            }
            case "GET /api/thirdparty/authInfo": {
                JsonObject data = new JsonObject();
                data.addProperty("isThirdPartyAuth\uFF2Dember", shop(r).has("thirdPartyAuthUrl"));
                data.add("thirdPartyAuthUrl", shop(r).get("thirdPartyAuthUrl"));
                data.addProperty("thirdPartyBtnContent", "Shop account");
                JsonObject reply = returnCode("API3261", null);
                reply.add("data", data);
                return reply;
            }
            case "GET /api/thirdparty/staticSetting": {
                // the shop's setting: its sign-in page sends members back to the app's login
                JsonObject setting = new JsonObject();
                setting.addProperty("shouldRedirect", shop(r).has("thirdPartyLoginRedirect") && shop(r).get("thirdPartyLoginRedirect").getAsBoolean());
                return setting;
            }
            case "GET /api/thirdparty/registerStatus": {
                JsonObject m = social("thirdparty", r.param("token"));
                if (m == null) return returnCode("API3243", "This shop account is not linked.");
                JsonObject data = new JsonObject();
                data.addProperty("isThirdPartyNewRegistered", false);
                data.addProperty("token", r.param("token"));
                JsonObject reply = returnCode("API3241", null);
                reply.add("data", data);
                return reply;
            }
            case "POST /api/thirdparty/login": {
                JsonObject m = social("thirdparty", r.param("token"));
                return m == null ? loginCode("API3259", "This shop account is not linked.", null) : loginCode("API3251", null, newSession(m));
            }
            case "GET /api/member/registrationSettingToggle":
                return ok(shop(r).get("registrationEnabled"));
            case "GET /api/layout/template": {
                JsonElement list = shop(r).get("layoutTemplates");
                return list == null ? new com.google.gson.JsonArray() : list.getAsJsonObject().has(r.param("code")) ? list.getAsJsonObject().get(r.param("code")) : new com.google.gson.JsonArray();
            }
            case "GET /api/app/announcement":
                return ok(shop(r).get("announcement"));
            case "GET /api/app/info":
                return ok(shop(r).get("appInfo"));
            case "GET /api/retailStore/deliveryOrderProgress":
                return ok(deliveryOrderProgress(member(r)));
            case "GET /api/app/loginPrompt":
                return ok(gson.toJsonTree(shop(r).has("loginPrompt") && shop(r).get("loginPrompt").getAsBoolean() && member(r) == null));
            case "GET /api/coupon/firstDownload":
                return ok(shop(r).has("firstDownloadCoupons") ? shop(r).get("firstDownloadCoupons") : new com.google.gson.JsonArray());
            case "GET /api/member/vipDisplaySettings":
                return ok(shop(r).get("vipDisplaySettings"));
            case "GET /api/cdn/popupAd":
                return shop(r).has("popupAd") ? ok(shop(r).get("popupAd")) : returnCode("API0002", "no popup ad");
            case "GET /api/member/forceLogout": {
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                JsonObject data = new JsonObject();
                data.addProperty("isForceLogout", m.has("forceLogoutMessage"));
                data.add("message", m.get("forceLogoutMessage"));
                return ok(data);
            }
            case "GET /api/member/employeeReferralCode": {
                JsonObject m = member(r);
                if (m == null || !m.has("employeeReferralCode")) return returnCode("API0002", "no referral code");
                return ok(m.get("employeeReferralCode"));
            }
            case "POST /api/member/referee": {
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                JsonObject referrals = state.getAsJsonObject("referralCodes");
                if (!referrals.has(r.param("code"))) return returnCode("API0003", "no such referral code");
                if (m.has("refereeCode")) {
                    JsonObject bound = referrals.getAsJsonObject(m.get("refereeCode").getAsString());
                    JsonObject reply = returnCode("API2001", "already bound");
                    reply.add("data", bound);
                    return reply;
                }
                m.addProperty("refereeCode", r.param("code"));
                JsonObject data = new JsonObject();
                data.addProperty("registerType", m.has("isNewMember") && m.get("isNewMember").getAsBoolean() ? "New" : "None");
                return ok(data);
            }
            case "GET /api/cytero/detail": {
                return codeOk("Data", byKey(coupons(shop(r)), "Id", r.param("couponId")));
            }
            case "GET /api/cytero/memberStatus": {
                JsonObject m = member(r);
                JsonObject held = m == null ? null : byKey(coupons(m), "couponId", r.param("couponId"));
                JsonObject status = new JsonObject();
                status.addProperty("HasNormalCoupon", held != null);
                if (held != null) status.add("MemberCouponId", held.get("memberCouponId"));
                if (held != null && held.has("exchangeLocationId")) status.add("ExchangeLocationId", held.get("exchangeLocationId"));
                if (held != null && held.has("verificationCode")) status.add("VerificationCode", held.get("verificationCode"));
                return codeOk("Data", status);
            }
            case "GET /api/cytero/collectionIds": {
                JsonObject m = member(r);
                if (m == null) return loginCode("API0002", "not logged in", null);
                com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
                for (JsonElement c : coupons(m)) ids.add(c.getAsJsonObject().get("couponId").getAsString());
                return codeOk("Data", ids);
            }
            case "GET /api/member/loyaltyPoints": {
                JsonObject m = member(r);
                if (m == null) return loginCode("API0002", "not logged in", null);
                return codeOk("TotalBalancePoint", m.getAsJsonObject("card").get("totalPoint"));
            }
            case "GET /api/store/refundExchangePointEnabled": {
                return codeOk("Data", shop(r).get("refundExchangePointEnabled"));
            }
            case "POST /api/store/locationDetailList": {
                // The shop's stores among the ids asked for.
                JsonObject body = r.body.getAsJsonObject();
                JsonObject shop = shopById(body.get("shopId").getAsString());
                JsonObject locations = shop.getAsJsonObject("locations");
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonElement id : body.getAsJsonArray("locationIdList")) {
                    JsonElement location = locations == null ? null : locations.get(id.getAsString());
                    if (location != null) list.add(location);
                }
                return ok(list);
            }
            case "GET /api/salepage/isGift": {
                JsonObject reply = new JsonObject();
                reply.addProperty("ReturnCode", "API0001");
                // The call names no shop (sale page ids are unique across shops): the first shop holding the id answers.
                for (Map.Entry<String, JsonElement> shop : state.getAsJsonObject("shops").entrySet()) {
                    JsonElement description = shop.getValue().getAsJsonObject().getAsJsonObject("giftSalePages").get(r.param("salePageId"));
                    if (description == null) continue;
                    JsonObject data = new JsonObject();
                    data.add("ShortDescription", description);
                    reply.add("Data", data);
                    break;
                }
                return reply;
            }
            case "GET /api/cdn/salepage/v2": {
                JsonObject reply = new JsonObject();
                JsonElement page = shop(r).getAsJsonObject("salePages").get(r.param("id"));
                reply.addProperty("returnCode", page == null ? "API0404" : "API0001");
                reply.add("data", page);
                return reply;
            }
            case "GET /api/salepage/realtime": {
                JsonObject reply = new JsonObject();
                reply.addProperty("returnCode", "API0001");
                return reply;
            }
            case "POST /api/shoppingcart/add": {
                JsonObject m = member(r);
                if (m == null) throw new IllegalStateException("not logged in");
                JsonObject body = r.body.getAsJsonObject();
                JsonObject page = shopById(body.get("ShopId").getAsString())
                        .getAsJsonObject("salePages").getAsJsonObject(body.get("SalePageId").getAsString());
                JsonObject reply = new JsonObject();
                if (page == null || !"Normal".equals(page.get("statusDef").getAsString())) {
                    reply.addProperty("ReturnCode", "API5102");
                    reply.addProperty("Message", "This product can't be bought now.");
                    return reply;
                }
                if (!m.has("cart")) m.add("cart", new com.google.gson.JsonArray());
                JsonObject line = new JsonObject();
                line.add("salePageId", body.get("SalePageId"));
                line.add("skuId", body.get("SaleProductSKUId"));
                line.add("qty", body.get("Qty"));
                m.getAsJsonArray("cart").add(line);
                reply.addProperty("ReturnCode", "API5101");
                reply.addProperty("Message", "");
                return reply;
            }
            case "POST /api/trace/insert": {
                JsonObject m = member(r);
                if (m == null) throw new IllegalStateException("not logged in");
                if (!m.has("traces")) m.add("traces", new com.google.gson.JsonArray());
                com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(Integer.parseInt(r.param("salePageId")));
                if (!m.getAsJsonArray("traces").contains(id)) m.getAsJsonArray("traces").add(id);
                return new com.google.gson.JsonPrimitive("API0001");
            }
            case "GET /api/member/coupons": {
                JsonObject m = member(r);
                if (m == null) return returnCode("API0002", "not logged in");
                java.util.List<String> wanted = java.util.Arrays.asList(r.param("couponIds").split(","));
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonElement c : coupons(m)) {
                    // No ids asks for all of them, of the kind asked for (couponType, All: any).
                    JsonObject held = CouponCalls.memberCoupon(this, c.getAsJsonObject());
                    boolean kind = "All".equals(r.param("couponType")) || r.param("couponType").equals(held.get("couponType").getAsString());
                    // The shop's own coupons (scope CyteRo) leave out the partners' (CyteRoCustom).
                    if ("CyteRo".equals(r.params.get("scope")) && "CyteRoCustom".equals(held.get("couponType").getAsString())) continue;
                    if (r.param("couponIds").isEmpty() ? kind : wanted.contains(held.get("couponId").getAsString())) list.add(held);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return ok(data);
            }
            case "POST /graphql":
            case "POST /cdn/graphql":
                return graphql(r, r.body.getAsJsonObject());
            case "POST /api/agatha/events":
                state.getAsJsonArray("agathaEvents").addAll(r.body.getAsJsonArray());
                return returnCode("API0001", null);
            default: {
                JsonElement reply = CouponCalls.handle(this, r);
                if (reply == null) reply = ProductCalls.handle(this, r);
                if (reply == null) reply = MemberCalls.handle(this, r);
                if (reply == null) reply = PromotionCalls.handle(this, r);
                if (reply == null) reply = CheckoutCalls.handle(this, r);
                if (reply == null) reply = SearchCalls.handle(this, r);
                if (reply == null) reply = StoreCalls.handle(this, r);
                if (reply == null) reply = FanPageCalls.handle(this, r);
                if (reply == null) reply = WalletLaunchCalls.handle(this, r);
                if (reply == null) reply = CmsCalls.handle(this, r);
                return reply;
            }
        }
    }

    private final Map<String, String> persistedQueries = new HashMap<>();

    /** A GraphQL operation, by its name; persisted queries go by their hash once the query was sent. */
    private JsonElement graphql(Request r, JsonObject request) {
        JsonObject persisted = request.has("extensions") ? request.getAsJsonObject("extensions").getAsJsonObject("persistedQuery") : null;
        String query = request.has("query") ? request.get("query").getAsString() : null;
        if (persisted != null) {
            String hash = persisted.get("sha256Hash").getAsString();
            if (query != null) persistedQueries.put(hash, query);
            else if (!persistedQueries.containsKey(hash)) return graphqlError("PersistedQueryNotFound");
        }
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject data = new JsonObject();
        switch (request.get("operationName").getAsString()) {
            case "Android_remoteConfig_loginButtonVisibility": {
                JsonObject shop = shopById(variables.get("shopId").getAsString());
                JsonObject config = new JsonObject();
                config.addProperty("__typename", "AndroidRemoteConfig");
                config.add("loginDisplayConfig", shop.get("loginDisplayConfig"));
                data.add("remoteConfig", config);
                break;
            }
            case "AppEnableStatus": {
                JsonObject shop = shopById(variables.get("shopId").getAsString());
                JsonObject status = new JsonObject();
                status.addProperty("isEnable", !shop.has("appEnabled") || shop.get("appEnabled").getAsBoolean());
                JsonObject appState = new JsonObject();
                appState.add("appEnableStatus", status);
                data.add("appState", appState);
                break;
            }
            default: {
                JsonElement reply = ProductCalls.graphql(this, r, request.get("operationName").getAsString(), variables);
                if (reply == null) reply = SearchCalls.graphql(this, r, request.get("operationName").getAsString(), variables);
                if (reply == null) reply = CmsCalls.graphql(this, r, request.get("operationName").getAsString(), variables);
                return reply != null ? reply : graphqlError("unknown operation " + request.get("operationName").getAsString());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    static JsonObject graphqlError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return reply;
    }

    JsonObject shop(Request r) {
        JsonObject shop = shopById(r.param("shopId"));
        if (shop == null) throw new IllegalArgumentException("no such shop: " + r.param("shopId"));
        return shop;
    }

    /** The shop with the id, or null. */
    JsonObject shopById(String shopId) {
        return state.getAsJsonObject("shops").getAsJsonObject(shopId);
    }

    /**
     * The order-progress panel's content for the member's latest delivery order whose last step is
     * not reached yet (a step is reached once it has a time), or JSON null: the first item is the
     * estimated arrival, then each step, the last reached one current.
     */
    private JsonElement deliveryOrderProgress(JsonObject member) {
        JsonObject order = null;
        int current = -1;
        if (member != null && member.has("deliveryOrders")) {
            for (JsonElement e : member.getAsJsonArray("deliveryOrders")) {
                com.google.gson.JsonArray steps = e.getAsJsonObject().getAsJsonArray("steps");
                int reached = -1;
                for (int i = 0; i < steps.size(); i++) if (steps.get(i).getAsJsonObject().has("time")) reached = i;
                if (reached < steps.size() - 1) {
                    order = e.getAsJsonObject();
                    current = reached;
                }
            }
        }
        if (order == null) return com.google.gson.JsonNull.INSTANCE;
        com.google.gson.JsonArray steps = order.getAsJsonArray("steps");
        String code = order.get("code").getAsString();
        JsonObject step = current >= 0 ? steps.get(current).getAsJsonObject() : null;
        String status = step != null ? step.get("status").getAsString() : "Order placed";
        JsonObject data = new JsonObject();
        data.addProperty("title", "Order " + code + ": " + status);
        data.addProperty("subtitle", order.get("storeName").getAsString());
        data.addProperty("description", "Step " + (current + 1) + " of " + steps.size());
        data.addProperty("message", step != null && step.has("message") ? step.get("message").getAsString() : "");
        JsonObject link = new JsonObject();
        link.addProperty("title", "Order " + code);
        link.addProperty("linkText", order.has("trackingUrl") ? "Track delivery" : "");
        link.addProperty("url", order.has("trackingUrl") ? order.get("trackingUrl").getAsString() : "");
        data.add("link", link);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        JsonObject arrival = new JsonObject();
        arrival.addProperty("isCurrent", false);
        arrival.add("date", order.get("estimatedArrival"));
        arrival.addProperty("status", "Estimated arrival");
        items.add(arrival);
        for (int i = 0; i < steps.size(); i++) {
            JsonObject s = steps.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("isCurrent", i == current);
            item.add("date", s.get("time"));
            item.add("status", s.get("status"));
            item.add("message", s.get("message"));
            items.add(item);
        }
        data.add("items", items);
        return data;
    }

    /** The member whose session token the request carries, or null. */
    JsonObject member(Request r) {
        if (r.token == null) return null;
        return memberById(state.getAsJsonObject("sessions").get(r.token));
    }

    /** The member with the id, or null (also for no id). */
    JsonObject memberById(JsonElement memberId) {
        if (memberId == null) return null;
        for (JsonElement m : state.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("memberId").getAsLong() == memberId.getAsLong()) return m.getAsJsonObject();
        }
        return null;
    }

    /** The key of the SMS code sent to a phone. */
    private static String smsKey(String countryCode, String phone) {
        return countryCode + "-" + phone;
    }

    /** Whether the request's verifyCode is the SMS code sent to its phone; a right code is used up. */
    private boolean takeSmsCode(Request r) {
        String key = smsKey(r.param("countryCode"), r.param("cellPhone"));
        JsonElement code = state.getAsJsonObject("smsCodes").get(key);
        if (code == null || !code.getAsString().equals(r.param("verifyCode"))) return false;
        state.getAsJsonObject("smsCodes").remove(key);
        return true;
    }

    /** An object's coupons; none when it has no "coupons" array. */
    static com.google.gson.JsonArray coupons(JsonObject o) {
        com.google.gson.JsonArray coupons = o.getAsJsonArray("coupons");
        return coupons == null ? new com.google.gson.JsonArray() : coupons;
    }

    /** The entry of the array whose key field equals the value, or null. */
    static JsonObject byKey(com.google.gson.JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The country code of a country's alias ("TW"), from the seed's countries. */
    private String countryOfAlias(String alias) {
        JsonElement code = state.getAsJsonObject("countries").get(alias);
        if (code == null) throw new IllegalArgumentException("no such country: " + alias);
        return code.getAsString();
    }

    JsonObject memberByPhone(String countryCode, String phone) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("countryCode").getAsString().equals(countryCode) && m.get("phone").getAsString().equals(phone)) return m;
        }
        return null;
    }

    /** The member a social account's token belongs to (seed "socialAccounts"), or null. */
    private JsonObject social(String platform, String token) {
        JsonObject accounts = state.getAsJsonObject("socialAccounts").getAsJsonObject(platform);
        return memberById(accounts == null ? null : accounts.get(token));
    }

    /** A new session of the member: its token, by which later calls know the member. */
    private String newSession(JsonObject member) {
        String token = java.util.UUID.randomUUID().toString();
        state.getAsJsonObject("sessions").add(token, member.get("memberId"));
        return token;
    }

    /** A reply in the login calls' shape (ReturnCode, Message, Data). */
    static JsonObject loginCode(String code, String message, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        reply.addProperty("Data", data);
        return reply;
    }

    /** A success in the coupon calls' shape: ReturnCode API0001 and the answer under [key]. */
    static JsonObject codeOk(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", "API0001");
        reply.add(key, value);
        return reply;
    }

    static JsonObject returnCode(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** A seeded picture path ("//host/path", as the sale page's PicUrl) as the full URL the answers' URL fields carry. */
    static JsonElement fullUrl(JsonElement path) {
        return new com.google.gson.JsonPrimitive("https:" + path.getAsString());
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = returnCode("API0001", null);
        reply.add("data", data);
        return reply;
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    static Map<String, String> query(String raw) {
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

    static final class Request {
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

        /** A field of the request's form body (a password is sent there), or null. */
        String field(String name) {
            JsonElement value = body == null ? null : body.getAsJsonObject().get(name);
            return value == null ? null : value.getAsString();
        }
    }
}
