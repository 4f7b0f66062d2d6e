/*
 * Stand-in for the shop backend's promotion and sale-page list calls (part of ShopBackend): a
 * promotion's detail and its sale pages, the region prompt, the shop's discount promotions and a
 * category's sale pages, sorted and filtered. Answers are computed from the seeded "promotions",
 * "promotionRegions" and the shops' "salePages" (a regular-order sale page holds its "regularPeriods"); the
 * quick checkout's order info from the signed-in member's cart, "receivers" and "freeShippingCoupons".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PromotionCalls {
    private PromotionCalls() {
    }

    /** The answer to a promotion or sale-page list call, or null when the call is not one of them. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        switch (r.method + " " + r.path) {
            case "GET /api/promotion/v2/detail": {
                JsonObject p = promotion(b, r);
                if (p == null) return ShopBackend.returnCode("API0404", "This promotion does not exist.");
                if (p.get("endDateTime").getAsLong() < System.currentTimeMillis()) {
                    return ShopBackend.returnCode("API0002", "This promotion has ended.");
                }
                return ShopBackend.ok(p);
            }
            case "GET /api/promotion/v2/salepages": {
                JsonObject p = promotion(b, r);
                if (p == null) return ShopBackend.returnCode("API0404", "This promotion does not exist.");
                JsonObject salePages = b.shop(r).getAsJsonObject("salePages");
                List<JsonObject> pages = new ArrayList<>();
                if ("Shop".equals(p.get("targetTypeDef").getAsString())) {
                    for (String id : salePages.keySet()) pages.add(salePages.getAsJsonObject(id));
                } else {
                    for (JsonElement id : p.getAsJsonArray("salePageIds")) {
                        JsonObject page = salePages.getAsJsonObject(id.getAsString());
                        if (page != null) pages.add(page);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("telreMex", rows(page(pages, r), false));
                data.addProperty("totalCount", pages.size());
                return ShopBackend.ok(data);
            }
            case "GET /api/promotion/additionalInfo": {
                String message = null;
                for (JsonElement e : b.state().getAsJsonArray("promotionRegions")) {
                    JsonObject region = e.getAsJsonObject();
                    if (region.get("regionId").getAsString().equals(r.param("regionId"))
                            && (region.get("districtId").getAsInt() == 0 || region.get("districtId").getAsString().equals(r.param("districtId")))) {
                        message = region.get("message").getAsString();
                    }
                }
                JsonObject prompt = new JsonObject();
                prompt.addProperty("message", message);
                JsonObject data = new JsonObject();
                data.add("prompt", message == null ? null : prompt);
                return ShopBackend.ok(data);
            }
            case "GET /api/promotion/discountList": {
                List<JsonObject> running = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (String id : b.state().getAsJsonObject("promotions").keySet()) {
                    JsonObject p = b.state().getAsJsonObject("promotions").getAsJsonObject(id);
                    if (p.get("shopId").getAsString().equals(r.param("shopId")) && p.get("discount").getAsBoolean()
                            && p.get("startDateTime").getAsLong() <= now && now <= p.get("endDateTime").getAsLong()) {
                        running.add(p);
                    }
                }
                Comparator<JsonObject> order = "EndSoon".equals(r.param("sort"))
                        ? Comparator.comparingLong(p -> p.get("endDateTime").getAsLong())
                        : Comparator.comparingLong(p -> -p.get("startDateTime").getAsLong());
                running.sort(order);
                int size = Integer.parseInt(r.param("size"));
                int from = Math.min(running.size(), Integer.parseInt(r.param("page")) * size);
                JsonArray items = new JsonArray();
                for (JsonObject p : running.subList(from, Math.min(running.size(), from + size))) {
                    JsonObject item = new JsonObject();
                    item.add("promotionId", p.get("promotionId"));
                    item.add("title", p.get("name"));
                    item.add("endDateTime", p.get("endDateTime"));
                    items.add(item);
                }
                JsonObject reply = ShopBackend.returnCode("API0001", null);
                reply.add("data", items);
                reply.addProperty("totalCount", running.size());
                return reply;
            }
            case "GET /api/salepage/category/list": {
                JsonObject salePages = b.shop(r).getAsJsonObject("salePages");
                BigDecimal min = decimal(r, "minPrice");
                BigDecimal max = decimal(r, "maxPrice");
                if (min != null && max != null && min.compareTo(max) > 0) return ShopBackend.returnCode("API0002", "The lowest price is above the highest.");
                List<JsonObject> pages = new ArrayList<>();
                String categoryName = null;
                // A service's list (serviceId) holds the sale pages the seed lists for that service.
                String service = r.params.get("serviceId");
                JsonArray serviceIds = service == null ? null : b.state().getAsJsonObject("serviceSalePages").getAsJsonArray(service);
                for (String id : salePages.keySet()) {
                    JsonObject page = salePages.getAsJsonObject(id);
                    if (service != null) {
                        if (serviceIds == null || !serviceIds.contains(page.get("salePageId"))) continue;
                    } else if (!page.get("shopCategoryId").getAsString().equals(r.param("categoryId"))) continue;
                    categoryName = page.get("shopCategoryText").getAsString();
                    BigDecimal price = page.get("price").getAsBigDecimal();
                    if ((min == null || price.compareTo(min) >= 0) && (max == null || price.compareTo(max) <= 0)) pages.add(page);
                }
                pages.sort(order(r.param("orderBy")));
                JsonObject data = new JsonObject();
                data.addProperty("totalCount", pages.size());
                data.addProperty("categoryName", categoryName);
                data.add("salePageList", rows(page(pages, r), true));
                return ShopBackend.ok(data);
            }
            case "GET /api/cdn/salepage/regular": {
                JsonObject page = b.shop(r).getAsJsonObject("salePages").getAsJsonObject(r.param("id"));
                if (page == null || !page.has("regularPeriods")) return ShopBackend.returnCode("API0002", "Not a regular-order sale page.");
                JsonObject data = new JsonObject();
                data.add("periods", page.get("regularPeriods"));
                return ShopBackend.ok(data);
            }
            case "GET /api/brand/salepages": {
                JsonObject salePages = b.shop(r).getAsJsonObject("salePages");
                List<JsonObject> pages = new ArrayList<>();
                String category = r.params.get("categoryId");
                for (String id : salePages.keySet()) {
                    JsonObject page = salePages.getAsJsonObject(id);
                    if (page.has("brandCode") && page.get("brandCode").getAsString().equals(r.param("brandCode"))
                            && (category == null || page.get("shopCategoryId").getAsString().equals(category))) {
                        pages.add(page);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject page : page(pages, r)) {
                    JsonObject row = new JsonObject();
                    row.add("SalePageId", page.get("salePageId"));
                    row.add("Title", page.get("title"));
                    row.add("Price", page.get("price"));
                    row.add("SuggestPrice", page.get("price"));
                    row.addProperty("IsSoldOut", !"Normal".equals(page.get("statusDef").getAsString()));
                    row.addProperty("pairsPoints", 0);
                    row.addProperty("isRestricted", false);
                    rows.add(row);
                }
                return ShopBackend.ok(rows);
            }
            case "GET /api/share/shortLink": {
                // The same long link always gets the same short one.
                String code = Integer.toHexString(r.param("url").hashCode());
                b.state().getAsJsonObject("shortLinks").addProperty(code, r.param("url"));
                return ShopBackend.ok(new com.google.gson.JsonPrimitive("https://s.torlanix.com/" + code));
            }
            case "GET /api/checkout/quick/orderInfo":
                return quickCheckoutOrderInfo(b, r);
            default:
                return null;
        }
    }

    private static JsonObject promotion(ShopBackend b, ShopBackend.Request r) {
        JsonObject p = b.state().getAsJsonObject("promotions").getAsJsonObject(r.param("promotionId"));
        return p != null && p.get("shopId").getAsString().equals(r.param("shopId")) ? p : null;
    }

    private static BigDecimal decimal(ShopBackend.Request r, String name) {
        String value = r.params.get(name);
        return value == null || value.isEmpty() ? null : new BigDecimal(value);
    }

    /** The sale-page list orders (SalePageOrderType): curator (seed order), newest, sales, page views, price. */
    static Comparator<JsonObject> order(String orderBy) {
        switch (orderBy) {
            case "Newest": return Comparator.comparingInt(p -> -number(p, "listedAt"));
            case "Sales": return Comparator.comparingInt(p -> -number(p, "soldCount"));
            case "PageView": return Comparator.comparingInt(p -> -number(p, "pageViews"));
            case "PriceHighToLow": return Comparator.comparing((JsonObject p) -> p.get("price").getAsBigDecimal()).reversed();
            case "PriceLowToHigh": return Comparator.comparing((JsonObject p) -> p.get("price").getAsBigDecimal());
            default: return (a, c) -> 0;
        }
    }

    private static int number(JsonObject page, String key) {
        return page.has(key) ? page.get(key).getAsInt() : 0;
    }

    private static List<JsonObject> page(List<JsonObject> pages, ShopBackend.Request r) {
        int from = Math.min(pages.size(), Integer.parseInt(r.param("startIndex")));
        return pages.subList(from, Math.min(pages.size(), from + Integer.parseInt(r.param("maxCount"))));
    }

    private static JsonArray rows(List<JsonObject> pages, boolean withSuggestPrice) {
        JsonArray rows = new JsonArray();
        for (JsonObject page : pages) {
            JsonObject row = new JsonObject();
            row.add("salePageId", page.get("salePageId"));
            row.add("title", page.get("title"));
            row.add("price", page.get("price"));
            if (withSuggestPrice) row.add("suggestPrice", page.get("price"));
            JsonArray images = page.getAsJsonArray("mainImageList");
            if (images.size() > 0) row.add("picUrl", ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")));
            row.addProperty("isSoldOut", !"Normal".equals(page.get("statusDef").getAsString()));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The member's cart priced: live lines and sold-out ones, the shipping fee (the shop's "shippingRules":
     * free from the "freeShippingFrom" total), the picked free-shipping coupon's discount (couponId, a negative amount) and the payment. A brand's sale pages ("brandCode"); short links kept in "shortLinks".
     */
    private static JsonElement quickCheckoutOrderInfo(ShopBackend b, ShopBackend.Request r) {
        JsonObject member = b.member(r);
        JsonObject reply = new JsonObject();
        if (member == null) {
            reply.addProperty("ReturnCode", "API0002");
            reply.addProperty("Message", "not logged in");
            return reply;
        }
        JsonObject shop = b.shop(r);
        JsonArray live = new JsonArray();
        JsonArray soldOut = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        if (member.has("cart")) {
            for (JsonElement e : member.getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject page = shop.getAsJsonObject("salePages").getAsJsonObject(line.get("salePageId").getAsString());
                if (page == null) continue;
                BigDecimal lineTotal = page.get("price").getAsBigDecimal().multiply(line.get("qty").getAsBigDecimal());
                JsonObject item = new JsonObject();
                item.add("title", page.get("title"));
                item.add("totalPrice", new com.google.gson.JsonPrimitive(lineTotal));
                if ("Normal".equals(page.get("statusDef").getAsString())) {
                    item.add("qty", line.get("qty"));
                    item.addProperty("saleProductSkuOuterId", line.get("skuId").getAsString());
                    live.add(item);
                    total = total.add(lineTotal);
                } else {
                    soldOut.add(item);
                }
            }
        }
        JsonObject rules = b.state().getAsJsonObject("shippingRules").getAsJsonObject(r.param("shopId"));
        BigDecimal fee = total.compareTo(BigDecimal.ZERO) == 0 || total.compareTo(rules.get("freeShippingFrom").getAsBigDecimal()) >= 0
                ? BigDecimal.ZERO : rules.get("shippingFee").getAsBigDecimal();
        JsonArray coupons = b.state().getAsJsonObject("freeShippingCoupons").getAsJsonArray(r.param("shopId"));
        String selected = null;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement c : coupons) {
            if (c.getAsJsonObject().get("slaveId").getAsString().equals(r.param("couponId"))) {
                selected = r.param("couponId");
                discount = c.getAsJsonObject().get("discountPrice").getAsBigDecimal().max(fee.negate());
            }
        }
        JsonObject group = new JsonObject();
        group.add("telreMex", live);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject payType = new JsonObject();
        String type = r.param("paymentRefundToCard").isEmpty() ? "CreditCard" : r.param("paymentRefundToCard");
        payType.addProperty("type", type);
        payType.addProperty("displayName", "CreditCard".equals(type) ? "Credit card" : type);
        JsonObject button = new JsonObject();
        button.addProperty("isEnable", live.size() > 0);
        button.addProperty("disableMessage", live.size() > 0 ? "" : "Your cart has nothing to buy.");
        JsonObject cart = new JsonObject();
        cart.add("payType", payType);
        cart.add("salePageGroupList", groups);
        cart.add("soldOutSalePage", soldOut);
        cart.add("promotionList", new JsonArray());
        cart.addProperty("totalPrice", total);
        cart.addProperty("shippingFee", fee);
        cart.add("freeShippingCyteRoList", coupons);
        cart.addProperty("selectedFreeShippingCyteRoSlaveId", selected);
        cart.addProperty("totalPayment", total.add(fee).add(discount));
        cart.add("nextStepButtonInfo", button);
        JsonObject data = new JsonObject();
        data.add("shoppingCartData", cart);
        data.add("receiver", b.state().getAsJsonObject("receivers").get(member.get("memberId").getAsString()));
        reply.addProperty("ReturnCode", "API0001");
        reply.add("Data", data);
        return reply;
    }
}
