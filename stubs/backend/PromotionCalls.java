/*
 * Stand-in for the shop backend's promotion and sale-page list calls (part of ShopBackend): a
 * promotion's detail and its sale pages, the region prompt, the shop's discount promotions and a
 * category's sale pages, sorted and filtered. Answers are computed from the seeded "promotions",
 * "promotionRegions" and the shops' "salePages" (a regular-order sale page holds its "regularPeriods").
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
                List<JsonObject> pages = new ArrayList<>();
                String categoryName = null;
                for (String id : salePages.keySet()) {
                    JsonObject page = salePages.getAsJsonObject(id);
                    if (!page.get("shopCategoryId").getAsString().equals(r.param("categoryId"))) continue;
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
    private static Comparator<JsonObject> order(String orderBy) {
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
            if (images.size() > 0) row.add("picUrl", images.get(0).getAsJsonObject().get("PicUrl"));
            row.addProperty("isSoldOut", !"Normal".equals(page.get("statusDef").getAsString()));
            rows.add(row);
        }
        return rows;
    }
}
