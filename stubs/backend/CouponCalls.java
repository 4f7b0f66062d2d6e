/*
 * Stand-in for the shop backend's coupon calls (part of the backend stand-in, ShopBackend): the
 * shop's coupon list and filter, collecting a coupon, the member's coupons, point exchange and
 * transfer, computed from the seeded shops' coupons and the members' held coupons and points.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class CouponCalls {
    private CouponCalls() {
    }

    /** The answer to a coupon call; null when the call is not one of these. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        switch (r.method + " " + r.path) {
            case "GET /api/cytero/v2/list": {
                // The shop's coupons to collect (not those bought with points) of the kind asked for.
                JsonObject shop = b.shop(r);
                JsonObject m = b.member(r);
                JsonArray list = new JsonArray();
                for (JsonElement e : ShopBackend.coupons(shop)) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("PointCouponId").getAsLong() != 0) continue;
                    if (!"All".equals(r.param("couponType")) && !r.param("couponType").equals(couponType(c))) continue;
                    JsonObject item = new JsonObject();
                    item.add("Id", c.get("Id"));
                    item.add("Name", c.get("Name"));
                    item.add("DiscountTypeDef", c.get("DiscountTypeDef"));
                    item.add("EndDateTime", c.get("EndDateTime"));
                    // A guest always sees false; for a member it is true when any held coupon
                    // carries this coupon's id, whatever its actType.
                    item.addProperty("IsCollected", m != null && ShopBackend.byKey(ShopBackend.coupons(m), "couponId", c.get("Id").getAsString()) != null);
                    list.add(item);
                }
                JsonObject reply = ShopBackend.codeOk("Data", list);
                reply.add("CouponTypes", couponTypes(shop));
                return reply;
            }
            case "GET /api/cytero/v2/filterSetting": {
                JsonObject shop = b.shop(r);
                JsonObject reply = new JsonObject();
                reply.addProperty("isFilterEnabled", shop.has("couponFilterEnabled") && shop.get("couponFilterEnabled").getAsBoolean());
                reply.add("couponTypes", couponTypes(shop));
                reply.add("items", shop.has("couponNotices") ? shop.get("couponNotices") : new JsonArray());
                return reply;
            }
            case "POST /api/cytero/collect": {
                JsonObject m = b.member(r);
                if (m == null) return setupCode("API0002", "Please log in first.");
                JsonObject coupon = shopCoupon(b, r.param("couponId"));
                if (coupon == null) return setupCode("API0003", "No such coupon.");
                if (ShopBackend.byKey(ShopBackend.coupons(m), "couponId", r.param("couponId")) != null) {
                    return setupCode("API0004", "You have already collected this coupon.");
                }
                hold(b, m, coupon, "Collect");
                return setupCode("API0001", null);
            }
            case "GET /api/cytero/productList": {
                // The coupon's products (seed "couponProducts" by coupon id; a coupon not listed
                // there covers all the shop's sale pages), sorted (1: price up, 2: price down), a page at a time.
                java.util.List<JsonObject> products = couponProducts(b, r);
                if (products == null) return productReply("API0003", "No such coupon.", null);
                java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparing(p -> p.get("price").getAsBigDecimal());
                if ("1".equals(r.param("sortType"))) products.sort(byPrice);
                if ("2".equals(r.param("sortType"))) products.sort(byPrice.reversed());
                int size = Integer.parseInt(r.param("pageSize"));
                // pageNumber counts from 1, and the start is clamped to the list size, so a page
                // past the end is empty rather than an error: 5 products, pageSize 2, pageNumber 4
                // gives from min(5, 6) = 5 and subList(5, 5).
                int from = Math.min(products.size(), (Integer.parseInt(r.param("pageNumber")) - 1) * size);
                JsonArray page = new JsonArray();
                for (JsonObject p : products.subList(from, Math.min(products.size(), from + size))) page.add(p);
                JsonObject data = new JsonObject();
                data.add("productList", page);
                data.addProperty("totalCount", products.size());
                return productReply("API0001", null, data);
            }
            case "GET /api/cytero/productCategoryList": {
                // The shop categories of the coupon's products, each once.
                java.util.List<JsonObject> products = couponProducts(b, r);
                if (products == null) return productReply("API0003", "No such coupon.", null);
                JsonArray categories = new JsonArray();
                java.util.Set<Long> seen = new java.util.HashSet<>();
                for (JsonObject p : products) {
                    if (!p.has("categoryId") || !seen.add(p.get("categoryId").getAsLong())) continue;
                    JsonObject category = new JsonObject();
                    category.add("id", p.get("categoryId"));
                    category.add("name", p.get("categoryName"));
                    categories.add(category);
                }
                JsonObject reply = productReply("API0001", null, null);
                reply.add("categoryList", categories);
                return reply;
            }
            case "GET /api/cytero/offlineUse": {
                // The signed-in member's coupon to show at a store: by member coupon id, else the one
                // held of the coupon; its code (the held coupon's own, else its member coupon id), the
                // member's barcode (the VIP member code) and the store it is taken at.
                JsonObject m = b.member(r);
                if (m == null) return productReply("API0002", "Please log in first.", null);
                JsonObject held = r.params.containsKey("memberCouponId")
                        ? ShopBackend.byKey(ShopBackend.coupons(m), "memberCouponId", r.param("memberCouponId"))
                        : ShopBackend.byKey(ShopBackend.coupons(m), "couponId", r.param("couponId"));
                JsonObject coupon = held == null ? null : shopCoupon(b, held.get("couponId").getAsString());
                if (coupon == null || !coupon.get("IsOffline").getAsBoolean()) {
                    return productReply("API0003", "You have no coupon of this kind to use at a store.", null);
                }
                JsonObject data = new JsonObject();
                data.add("name", coupon.get("Name"));
                // Without a barCode of its own, a held coupon with memberCouponId 88011 shows the
                // code C88011.
                data.addProperty("barCode", held.has("barCode") ? held.get("barCode").getAsString() : "C" + held.get("memberCouponId").getAsString());
                data.addProperty("barCodeType", coupon.has("BarCodeTypeDef") ? coupon.get("BarCodeTypeDef").getAsString() : "Code128");
                JsonObject vip = new JsonObject();
                vip.add("BarCode", m.get("vipMemberCode"));
                vip.addProperty("BarCodeTypeDef", "QRCode");
                data.add("vipMemberBarCode", vip);
                JsonObject locations = b.shop(r).getAsJsonObject("locations");
                if (held.has("exchangeLocationId") && locations != null && locations.has(held.get("exchangeLocationId").getAsString())) {
                    data.add("location", locations.get(held.get("exchangeLocationId").getAsString()));
                }
                return productReply("API0001", null, data);
            }
            case "GET /api/cytero/pointList": {
                // The shop's coupons that points buy, with their price.
                JsonArray list = new JsonArray();
                for (JsonElement e : ShopBackend.coupons(b.shop(r))) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("PointCouponId").getAsLong() == 0) continue;
                    JsonObject item = new JsonObject();
                    item.add("PointCouponId", c.get("PointCouponId"));
                    item.add("Name", c.get("Name"));
                    item.add("ExchangePoint", c.get("ExchangePoint"));
                    list.add(item);
                }
                return ShopBackend.codeOk("Data", list);
            }
            case "POST /api/cytero/exchangePoint": {
                // Exchanging the member's points for the shop's point coupon: refused beyond the balance.
                JsonObject m = b.member(r);
                if (m == null) return exchangeCode("API0002", "Please log in first.", 0);
                JsonObject coupon = ShopBackend.byKey(ShopBackend.coupons(b.shop(r)), "PointCouponId", r.param("pointCouponId"));
                if (coupon == null) return exchangeCode("API0003", "No such coupon.", 0);
                JsonObject card = m.getAsJsonObject("card");
                int price = coupon.get("ExchangePoint").getAsInt();
                int balance = card.get("totalPoint").getAsInt();
                if (price > balance) return exchangeCode("API0005", "Not enough points: " + price + " needed, " + balance + " held.", 0);
                for (JsonElement e : ShopBackend.coupons(m)) {
                    JsonObject c = e.getAsJsonObject();
                    // Only a coupon already held through a point exchange blocks another exchange;
                    // the same coupon collected for free does not.
                    if (c.get("couponId").equals(coupon.get("Id")) && c.has("actType") && "PointExchange".equals(c.get("actType").getAsString())) {
                        return exchangeCode("API0004", "You have already exchanged points for this coupon.", 0);
                    }
                }
                // Points are taken before the coupon is added, and the reply's cyteRoSlaveId is
                // the new member coupon id.
                card.addProperty("totalPoint", balance - price);
                JsonObject held = hold(b, m, coupon, "PointExchange");
                held.addProperty("takeType", r.param("takeType"));
                if (r.params.get("locationId") != null) held.addProperty("exchangeLocationId", Integer.parseInt(r.param("locationId")));
                return exchangeCode("API0001", "Exchanged " + price + " points.", held.get("memberCouponId").getAsLong());
            }
            case "GET /coupon/selectStore.html": {
                // The shop's store page for exchanging a point coupon: one link per store, which hands the
                // store's id, outer code and name (as the exchange code) back to the app.
                StringBuilder page = new StringBuilder("<html><body><h1>Pick a store</h1><ul>");
                JsonObject locations = b.shop(r).getAsJsonObject("locations");
                if (locations != null) {
                    for (java.util.Map.Entry<String, JsonElement> e : locations.entrySet()) {
                        JsonObject store = e.getValue().getAsJsonObject();
                        String name = store.get("name").getAsString();
                        page.append("<li><a href=\"selectStore/picked?storeId=").append(e.getKey())
                                .append("&amp;outerLocationCode=").append(store.get("outerLocationCode").getAsString())
                                .append("&amp;exchangeCode=").append(java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8))
                                .append("\">").append(name).append("</a></li>");
                    }
                }
                return new JsonPrimitive(page.append("</ul></body></html>").toString());
            }
            case "POST /api/cytero/refundExchangePoint": {
                // Giving back an exchanged coupon's points, while the shop allows refunds.
                JsonObject m = b.member(r);
                if (m == null) return exchangeCode("API0002", "Please log in first.", 0);
                if (!b.shop(r).get("refundExchangePointEnabled").getAsBoolean()) return exchangeCode("API0006", "Refunds are off.", 0);
                JsonObject held = ShopBackend.byKey(ShopBackend.coupons(m), "memberCouponId", r.param("memberCouponId"));
                if (held == null || !"PointExchange".equals(held.get("actType").getAsString())) return exchangeCode("API0003", "No such exchanged coupon.", 0);
                JsonObject coupon = shopCoupon(b, held.get("couponId").getAsString());
                JsonObject card = m.getAsJsonObject("card");
                card.addProperty("totalPoint", card.get("totalPoint").getAsInt() + coupon.get("ExchangePoint").getAsInt());
                m.getAsJsonArray("coupons").remove(held);
                return exchangeCode("API0001", null, held.get("memberCouponId").getAsLong());
            }
            case "GET /api/cytero/transfer/countries": {
                // The countries a coupon can be given to, by their names (seed "countryNames") and dial codes.
                JsonArray list = new JsonArray();
                for (java.util.Map.Entry<String, JsonElement> e : b.state().getAsJsonObject("countries").entrySet()) {
                    JsonObject c = new JsonObject();
                    c.add("name", b.state().getAsJsonObject("countryNames").get(e.getKey()));
                    c.addProperty("code", e.getKey());
                    c.add("dialCode", e.getValue());
                    list.add(c);
                }
                return ShopBackend.codeOk("Data", list);
            }
            case "POST /api/cytero/transfer": {
                // Giving a held coupon to the member with the phone number.
                JsonObject m = b.member(r);
                if (m == null) return exchangeCode("API0002", "Please log in first.", 0);
                JsonObject held = ShopBackend.byKey(ShopBackend.coupons(m), "memberCouponId", r.param("memberCouponId"));
                if (held == null) return exchangeCode("API0003", "No such coupon.", 0);
                JsonObject to = b.memberByPhone(r.param("countryCode"), r.param("phone"));
                if (to == null) return exchangeCode("API0007", "No member uses this phone number.", 0);
                // == compares object identity, so this refuses only when the phone lookup yields
                // the very object of the signed-in member.
                if (to == m) return exchangeCode("API0008", "You cannot give a coupon to yourself.", 0);
                m.getAsJsonArray("coupons").remove(held);
                if (!to.has("coupons")) to.add("coupons", new JsonArray());
                // The held object moves between the two members' arrays, keeping its
                // memberCouponId and gaining the giver's id.
                held.add("fromMemberId", m.get("memberId"));
                to.getAsJsonArray("coupons").add(held);
                return exchangeCode("API0001", null, held.get("memberCouponId").getAsLong());
            }
            case "GET /api/store/locations": {
                // The shop's stores, by location id and name.
                JsonArray list = new JsonArray();
                JsonObject locations = b.shop(r).getAsJsonObject("locations");
                if (locations != null) {
                    for (java.util.Map.Entry<String, JsonElement> e : locations.entrySet()) {
                        JsonObject store = new JsonObject();
                        store.addProperty("locationId", Integer.parseInt(e.getKey()));
                        store.add("name", e.getValue().getAsJsonObject().get("name"));
                        list.add(store);
                    }
                }
                return ShopBackend.codeOk("Data", list);
            }
            case "POST /api/cytero/takeAtStore": {
                // Taking a coupon to use at one of the shop's stores: once per coupon.
                JsonObject m = b.member(r);
                if (m == null) return exchangeCode("API0002", "Please log in first.", 0);
                JsonObject coupon = ShopBackend.byKey(ShopBackend.coupons(b.shop(r)), "Id", r.param("couponId"));
                JsonObject locations = b.shop(r).getAsJsonObject("locations");
                if (coupon == null || locations == null || !locations.has(r.param("locationId"))) return exchangeCode("API0003", "No such coupon or store.", 0);
                if (ShopBackend.byKey(ShopBackend.coupons(m), "couponId", r.param("couponId")) != null) {
                    return exchangeCode("API0004", "You have already collected this coupon.", 0);
                }
                JsonObject held = hold(b, m, coupon, "Collect");
                held.addProperty("exchangeLocationId", Integer.parseInt(r.param("locationId")));
                return exchangeCode("API0001", null, held.get("memberCouponId").getAsLong());
            }
            case "GET /api/store/location": {
                JsonObject locations = b.shop(r).getAsJsonObject("locations");
                JsonElement location = locations == null ? null : locations.get(r.param("locationId"));
                if (location == null) throw new IllegalArgumentException("no such location: " + r.param("locationId"));
                return location;
            }
            default:
                return null;
        }
    }

    /** A member's held coupon with what the member coupon list shows of the shop's coupon. */
    static JsonObject memberCoupon(ShopBackend b, JsonObject held) {
        JsonObject out = held.deepCopy();
        JsonObject coupon = shopCoupon(b, held.get("couponId").getAsString());
        if (!out.has("status")) out.addProperty("status", "Take");
        if (!out.has("actType")) out.addProperty("actType", "Collect");
        if (coupon != null) {
            out.add("name", coupon.get("Name"));
            out.addProperty("couponType", couponType(coupon));
            out.add("usingEndDateTime", coupon.get("EndDateTime"));
            out.add("isOffline", coupon.get("IsOffline"));
            out.add("isOnline", coupon.get("IsOnline"));
        }
        return out;
    }

    /** The coupon with the id in any shop, or null. */
    static JsonObject shopCoupon(ShopBackend b, String couponId) {
        for (java.util.Map.Entry<String, JsonElement> shop : b.state().getAsJsonObject("shops").entrySet()) {
            JsonObject c = ShopBackend.byKey(ShopBackend.coupons(shop.getValue().getAsJsonObject()), "Id", couponId);
            if (c != null) return c;
        }
        return null;
    }

    /** Gives the member the coupon under a new member coupon id (one above the highest any member holds). */
    static JsonObject hold(ShopBackend b, JsonObject member, JsonObject coupon, String actType) {
        // Ids start above 88000 and come from a scan of every member's coupons: with 88003 and
        // 88010 held anywhere, the new coupon gets 88011.
        long next = 88000;
        for (JsonElement e : b.state().getAsJsonArray("members")) {
            for (JsonElement c : ShopBackend.coupons(e.getAsJsonObject())) {
                next = Math.max(next, c.getAsJsonObject().get("memberCouponId").getAsLong());
            }
        }
        JsonObject held = new JsonObject();
        held.add("couponId", coupon.get("Id"));
        held.addProperty("memberCouponId", next + 1);
        held.addProperty("actType", actType);
        if (!member.has("coupons")) member.add("coupons", new JsonArray());
        member.getAsJsonArray("coupons").add(held);
        return held;
    }

    /** The coupon kind (CouponType's name) a coupon's DiscountTypeDef gives. */
    static String couponType(JsonObject coupon) {
        switch (coupon.get("DiscountTypeDef").getAsString()) {
            case "Gift": return "Gift";
            case "Custom": return "CyteRoCustom";
            case "Shipping": return "Shipping";
            case "Discount": return "Discount";
            default: return "Store";
        }
    }

    /** The kinds of the shop's coupons, each once, in the order they first come. */
    private static JsonArray couponTypes(JsonObject shop) {
        JsonArray types = new JsonArray();
        for (JsonElement e : ShopBackend.coupons(shop)) {
            // JsonArray.contains compares by equals, so each kind appears once, in the order the
            // shop's coupons first show it.
            JsonPrimitive type = new JsonPrimitive(couponType(e.getAsJsonObject()));
            if (!types.contains(type)) types.add(type);
        }
        return types;
    }

    /** A reply in the point exchange call's shape. */
    private static JsonObject exchangeCode(String code, String message, long memberCouponId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        reply.addProperty("cyteRoSlaveId", memberCouponId);
        return reply;
    }

    /** The product cards of the coupon's sale pages in the asked shop; null for a coupon the shop does not have. */
    private static java.util.List<JsonObject> couponProducts(ShopBackend b, ShopBackend.Request r) {
        JsonObject shop = b.shop(r);
        if (ShopBackend.byKey(ShopBackend.coupons(shop), "Id", r.param("couponId")) == null) return null;
        JsonObject pages = shop.getAsJsonObject("salePages");
        JsonObject assigned = b.state().has("couponProducts") ? b.state().getAsJsonObject("couponProducts") : new JsonObject();
        // Without an entry in couponProducts, every sale page of the shop is listed; an entry
        // replaces that list, and ids it names that the shop lacks are skipped below.
        java.util.List<String> ids = new java.util.ArrayList<>(pages.keySet());
        if (assigned.has(r.param("couponId"))) {
            ids.clear();
            for (JsonElement id : assigned.getAsJsonArray(r.param("couponId"))) ids.add(id.getAsString());
        }
        java.util.List<JsonObject> products = new java.util.ArrayList<>();
        for (String id : ids) {
            JsonObject page = pages.getAsJsonObject(id);
            if (page == null) continue;
            JsonObject card = new JsonObject();
            card.add("salePageId", page.get("salePageId"));
            card.add("title", page.get("title"));
            card.add("price", page.get("price"));
            card.add("suggestPrice", page.get("price"));
            card.addProperty("isSoldOut", "SoldOut".equals(page.get("statusDef").getAsString()));
            if (page.has("soldOutActionType")) card.add("soldOutActionType", page.get("soldOutActionType"));
            if (page.has("mainImageList") && page.getAsJsonArray("mainImageList").size() > 0) {
                card.add("picUrl", ShopBackend.fullUrl(page.getAsJsonArray("mainImageList").get(0).getAsJsonObject().get("PicUrl")));
            }
            if (page.has("shopCategoryId")) card.add("categoryId", page.get("shopCategoryId"));
            if (page.has("shopCategoryText")) card.add("categoryName", page.get("shopCategoryText"));
            products.add(card);
        }
        return products;
    }

    /** A reply in the coupon product calls' shape. */
    private static JsonObject productReply(String code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", code);
        reply.addProperty("message", message);
        if (data != null) reply.add("data", data);
        return reply;
    }

    /** A reply in the collect call's shape. */
    private static JsonObject setupCode(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("message", message);
        return reply;
    }
}
