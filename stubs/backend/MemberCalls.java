/*
 * Stand-in for the shop backend's member zone calls (member cards, forgotten-card codes, member
 * photo, session, LINE, password, loyalty points, the CDN's member level pages): answers computed from the seed's "memberZone"
 * state and the member of the request's session, chained from ShopBackend.handle.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Member zone calls are answered from the seeded memberZone object held in memory, and the calls
 * that bind, unbind, set defaults, move points, issue or check verify codes, delete photos, log
 * out or change passwords write straight into that object or the session's member, so later calls
 * in the same run see the change. Any call not matched here gives null, so ShopBackend.handle can
 * try its other handlers.
 */
final class MemberCalls {
    private MemberCalls() {
    }

    /** The answer to a member zone call, or null when the call is not one of them. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        JsonObject zone = b.state().getAsJsonObject("memberZone");
        String levelPage = "/cdn/memberLevel/";
        if (r.method.equals("GET") && r.path.startsWith(levelPage) && r.path.endsWith(".html")) {
            // A member level's description page (HTML, sent as is), or none (404).
            return zone.getAsJsonObject("levelPages").get(r.path.substring(levelPage.length(), r.path.length() - 5));
        }
        switch (r.method + " " + r.path) {
            case "GET /api/member/info": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "not logged in");
                JsonArray cards = new JsonArray();
                for (String code : boundCodes(zone, m)) {
                    JsonObject card = new JsonObject();
                    card.addProperty("membershipCardCode", code);
                    cards.add(card);
                }
                JsonObject data = new JsonObject();
                data.add("membershipCards", cards);
                return ShopBackend.ok(data);
            }
            case "POST /api/member/card/detail": {
                JsonObject m = b.member(r);
                JsonArray list = new JsonArray();
                if (m == null) return list;
                String defaultCode = defaultCode(zone, m);
                for (JsonElement code : r.body.getAsJsonObject().getAsJsonArray("codes")) {
                    JsonObject card = code.isJsonNull() ? null : cards(zone).getAsJsonObject(code.getAsString());
                    if (card == null || !isBoundTo(card, m)) continue;
                    JsonObject entity = new JsonObject();
                    entity.addProperty("membershipCardCode", code.getAsString());
                    entity.add("name", card.get("name"));
                    entity.add("points", card.get("points"));
                    entity.addProperty("isDefault", code.getAsString().equals(defaultCode));
                    entity.add("imageUrl", card.get("imageUrl"));
                    entity.addProperty("needConfirm", card.has("needConfirm") && card.get("needConfirm").getAsBoolean());
                    list.add(entity);
                }
                return list;
            }
            case "GET /api/member/card/membershipMeta": {
                JsonObject m = b.member(r);
                if ("1".equals(r.param("type"))) {
                    JsonElement pending = m == null ? null : zone.getAsJsonObject("pendingCodes").get(m.get("memberId").getAsString());
                    return ShopBackend.ok(pending == null ? JsonNull.INSTANCE : pending);
                }
                JsonObject meta = new JsonObject();
                meta.addProperty("cardCount", m == null ? 0 : boundCodes(zone, m).length);
                return ShopBackend.ok(meta);
            }
            case "GET /api/member/card/operationSettings":
                return ShopBackend.ok(zone.get("operations"));
            case "GET /api/member/card/privacyPolicy":
                return ShopBackend.ok(zone.get("privacyPolicy"));
            case "GET /api/member/card/forgottenEnabled":
                return ShopBackend.returnCode(zone.get("forgottenEnabled").getAsBoolean() ? "API0001" : "API0002", null);
            case "POST /api/member/card/forgotten/sms":
            case "POST /api/member/card/forgotten/voice":
            case "POST /api/member/verifyCode/voice": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "not logged in");
                // The four-digit code is only stored in verifyCodes for the forgotten-card call to
                // check. The stub sends no SMS or voice message, whichever of the three paths was
                // called.
                String code = String.format("%04d", new java.util.Random().nextInt(10000));
                zone.getAsJsonObject("verifyCodes").addProperty(m.get("memberId").getAsString(), code);
                return ShopBackend.returnCode("API0001", null);
            }
            case "POST /api/member/card/forgotten": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "not logged in");
                String id = m.get("memberId").getAsString();
                JsonElement sent = zone.getAsJsonObject("verifyCodes").get(id);
                String given = r.body.getAsJsonObject().get("verifyCode").getAsString();
                if (sent == null || !sent.getAsString().equals(given)) return ShopBackend.returnCode("API0002", "wrong verify code");
                zone.getAsJsonObject("verifyCodes").remove(id);
                JsonArray found = new JsonArray();
                for (Map.Entry<String, JsonElement> e : cards(zone).entrySet()) {
                    JsonObject card = e.getValue().getAsJsonObject();
                    if (!card.has("boundTo") && card.has("phone") && card.get("phone").getAsString().equals(m.get("phone").getAsString())) {
                        JsonObject item = new JsonObject();
                        item.addProperty("membershipCardCode", e.getKey());
                        item.add("name", card.get("name"));
                        item.add("points", card.get("points"));
                        found.add(item);
                    }
                }
                return ShopBackend.ok(found);
            }
            case "GET /api/shop/information": {
                JsonObject phone = new JsonObject();
                phone.addProperty("type", "Phone");
                phone.add("name", zone.get("shopPhone"));
                JsonArray services = new JsonArray();
                services.add(phone);
                JsonObject data = new JsonObject();
                data.add("customerServiceList", services);
                return ShopBackend.ok(data);
            }
            case "POST /api/member/card/bind": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0004", "not logged in");
                String code = r.body.getAsJsonObject().get("cardCode").getAsString();
                if (!cards(zone).has(code)) code = forgottenCardBySuffix(zone, m, code);
                JsonObject card = code == null ? null : cards(zone).getAsJsonObject(code);
                if (card == null) return ShopBackend.returnCode("API0003", "no such card");
                if (card.has("boundTo")) return ShopBackend.returnCode("API0002", "the card is bound already");
                card.add("boundTo", m.get("memberId"));
                if (defaultCode(zone, m) == null) zone.getAsJsonObject("defaultCards").addProperty(m.get("memberId").getAsString(), code);
                JsonObject data = new JsonObject();
                data.addProperty("membershipCardCode", code);
                return ShopBackend.ok(data);
            }
            case "POST /api/member/card/default": {
                JsonObject m = b.member(r);
                String code = r.body.getAsJsonObject().get("cardCode").getAsString();
                JsonObject card = cards(zone).getAsJsonObject(code);
                if (m == null || card == null || !isBoundTo(card, m)) return ShopBackend.returnCode("API0002", "not your card");
                zone.getAsJsonObject("defaultCards").addProperty(m.get("memberId").getAsString(), code);
                return ShopBackend.returnCode("API0001", null);
            }
            case "POST /api/member/card/unbind": {
                JsonObject m = b.member(r);
                String code = r.body.getAsJsonObject().get("cardCode").getAsString();
                JsonObject card = cards(zone).getAsJsonObject(code);
                if (m == null || card == null || !isBoundTo(card, m)) return ShopBackend.returnCode("API0002", "not your card");
                card.remove("boundTo");
                if (code.equals(defaultCode(zone, m))) {
                    String[] left = boundCodes(zone, m);
                    JsonObject defaults = zone.getAsJsonObject("defaultCards");
                    if (left.length > 0) defaults.addProperty(m.get("memberId").getAsString(), left[0]);
                    else defaults.remove(m.get("memberId").getAsString());
                }
                return ShopBackend.returnCode("API0001", null);
            }
            case "POST /api/member/card/transferPoint": {
                JsonObject m = b.member(r);
                JsonObject body = r.body.getAsJsonObject();
                JsonObject from = cards(zone).getAsJsonObject(body.get("fromCardNo").getAsString());
                JsonObject to = cards(zone).getAsJsonObject(body.get("toCardNo").getAsString());
                if (m == null || from == null || to == null || from == to || !isBoundTo(from, m) || !isBoundTo(to, m)) {
                    return ShopBackend.returnCode("API0003", "not your cards");
                }
                BigDecimal points = from.get("points").getAsBigDecimal();
                if (points.signum() <= 0) return ShopBackend.returnCode("API0002", "no points to transfer");
                to.addProperty("points", to.get("points").getAsBigDecimal().add(points));
                from.addProperty("points", BigDecimal.ZERO);
                return ShopBackend.returnCode("API0001", null);
            }
            case "POST /api/member/photo/delete": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "not logged in");
                JsonElement removed = zone.getAsJsonObject("photos").remove(m.get("memberId").getAsString());
                return ShopBackend.returnCode(removed == null ? "API0002" : "API0001", removed == null ? "no photo" : null);
            }
            case "POST /api/member/logout": {
                if (r.token != null) b.state().getAsJsonObject("sessions").remove(r.token);
                return ShopBackend.returnCode("API0001", null);
            }
            case "GET /api/member/line/channelId":
                return ShopBackend.ok(b.shop(r).get("lineChannelId"));
            case "GET /api/member/lineBinding/privacyPolicy":
                return ShopBackend.ok(zone.get("lineBindingPrivacyPolicy"));
            case "POST /api/member/password/change": {
                // the member zone sends oldPassword/newPassword; the login module (LoginApiProvider) loginHash (the current password)/password
                boolean login = r.field("newPassword") == null;
                JsonObject m = b.member(r);
                if (m == null || !m.get("password").getAsString().equals(r.field(login ? "loginHash" : "oldPassword"))) {
                    return ShopBackend.returnCode("API0002", "wrong password");
                }
                String next = r.field(login ? "password" : "newPassword");
                JsonObject rule = zone.getAsJsonObject("passwordRule");
                if (next.length() < rule.get("minNumber").getAsInt() || next.length() > rule.get("maxNumber").getAsInt()) {
                    return ShopBackend.returnCode("API0003", rule.get("description").getAsString());
                }
                m.addProperty("password", next);
                return ShopBackend.returnCode("API0001", null);
            }
            case "GET /api/member/password/regex":
                return ShopBackend.ok(zone.get("passwordRule"));
            case "GET /api/member/stampPoint": {
                JsonObject stamps = zone.getAsJsonObject("stampPoints");
                JsonElement s = stamps.get(r.param("brandPointId"));
                return s == null ? ShopBackend.returnCode("API0002", "no such stamp point") : ShopBackend.ok(s);
            }
            case "GET /api/promotion/shopDiscount": {
                JsonArray matches = new JsonArray();
                String keyword = r.params.getOrDefault("keyword", "");
                for (JsonElement d : zone.getAsJsonArray("promotionDiscounts")) {
                    if (d.getAsJsonObject().get("title").getAsString().contains(keyword)) matches.add(d);
                }
                return ShopBackend.ok(matches);
            }
            case "GET /api/member/loyaltyPoint/transactions":
            case "GET /api/member/loyaltyPoint/expire": {
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "not logged in");
                JsonObject loyalty = zone.getAsJsonObject("loyalty").getAsJsonObject(m.get("memberId").getAsString());
                String part = r.path.endsWith("transactions") ? "transactions" : "expire";
                return ShopBackend.ok(loyalty == null ? new JsonArray() : loyalty.get(part));
            }
            default:
                return null;
        }
    }

    /** The one unbound card of the member's phone whose code ends with [suffix] (a forgotten card's bind code), or null. */
    private static String forgottenCardBySuffix(JsonObject zone, JsonObject member, String suffix) {
        String[] found = cards(zone).entrySet().stream()
                .filter(e -> e.getKey().endsWith(suffix))
                .filter(e -> {
                    JsonObject card = e.getValue().getAsJsonObject();
                    return !card.has("boundTo") && card.has("phone") && card.get("phone").getAsString().equals(member.get("phone").getAsString());
                })
                .map(Map.Entry::getKey).toArray(String[]::new);
        return found.length == 1 ? found[0] : null;
    }

    private static JsonObject cards(JsonObject zone) {
        return zone.getAsJsonObject("cards");
    }

    private static boolean isBoundTo(JsonObject card, JsonObject member) {
        return card.has("boundTo") && card.get("boundTo").getAsLong() == member.get("memberId").getAsLong();
    }

    /** The codes of the member's cards, in the seed's order. */
    private static String[] boundCodes(JsonObject zone, JsonObject member) {
        return cards(zone).entrySet().stream()
                .filter(e -> isBoundTo(e.getValue().getAsJsonObject(), member))
                .map(Map.Entry::getKey).toArray(String[]::new);
    }

    private static String defaultCode(JsonObject zone, JsonObject member) {
        JsonElement code = zone.getAsJsonObject("defaultCards").get(member.get("memberId").getAsString());
        return code == null ? null : code.getAsString();
    }
}
