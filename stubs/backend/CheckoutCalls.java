/*
 * Answers only the quick-checkout payment call. It reparses the order text sent in "data" and
 * refuses with a code and message when the next-step button is disabled, an ordered SKU's page is
 * no longer Normal, SKU quantities differ from the member's cart, or no receiver is set; otherwise
 * it returns a payment URL.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the shop backend's quick-checkout payment call: the order the app fetched
 * (api/checkout/quick/orderInfo's "Data", sent back as is) is checked against the member's cart now.
 */
final class CheckoutCalls {
    private CheckoutCalls() {}

    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        if (!(r.method + " " + r.path).equals("POST /api/checkout/quick/payment")) return null;
        JsonObject reply = new JsonObject();
        JsonObject member = b.member(r);
        if (member == null) return refused(reply, "API0002", "not logged in");
        JsonObject order = JsonParser.parseString(r.body.getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        JsonObject cart = order.getAsJsonObject("shoppingCartData");
        JsonObject button = cart.getAsJsonObject("nextStepButtonInfo");
        if (!button.get("isEnable").getAsBoolean()) return refused(reply, "API7002", button.get("disableMessage").getAsString());

        Map<String, Integer> ordered = new HashMap<>();
        for (JsonElement group : cart.getAsJsonArray("salePageGroupList")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("telreMex")) {
                ordered.put(e.getAsJsonObject().get("saleProductSkuOuterId").getAsString(), e.getAsJsonObject().get("qty").getAsInt());
            }
        }
        JsonObject pages = b.shop(r).getAsJsonObject("salePages");
        Map<String, Integer> now = new HashMap<>();
        if (member.has("cart")) {
            for (JsonElement e : member.getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject page = pages.getAsJsonObject(line.get("salePageId").getAsString());
                if (page == null) continue;
                String sku = line.get("skuId").getAsString();
                if (!"Normal".equals(page.get("statusDef").getAsString())) {
                    if (ordered.containsKey(sku)) return refused(reply, "API7003", page.get("title").getAsString() + " is sold out.");
                    continue;
                }
                now.put(sku, line.get("qty").getAsInt());
            }
        }
        if (!now.equals(ordered)) return refused(reply, "API7001", "Your cart has changed. Please check it again.");
        if (order.get("receiver") == null || order.get("receiver").isJsonNull()) {
            return refused(reply, "API7004", "Please choose a store to collect your order.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("appPaymentUrl", "https://pay.torlanix.com/quick?member=" + member.get("memberId").getAsString()
                + "&amount=" + cart.get("totalPayment").getAsBigDecimal().toPlainString()
                + "&payType=" + cart.getAsJsonObject("payType").get("type").getAsString());
        reply.addProperty("ReturnCode", "API0009");
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject refused(JsonObject reply, String code, String message) {
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        return reply;
    }
}
