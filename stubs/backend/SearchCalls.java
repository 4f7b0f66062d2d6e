/*
 * Part of the backend stand-in (see ShopBackend): the calls of the lists around products:
 * the tag category's smart-tag page, the member's favourite (trace) list and the hot-sale ranking, the category
 * list's category and search filters. Answers are computed from the seeded state ("smartTags",
 * "productCardAttributes", "categoryTree", "searchFilters", the shops' sale pages, the members' "traces") and
 * the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchCalls {
    private SearchCalls() {
    }

    /** The answer to one of these web API calls, or null when it is none of them. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        switch (r.method + " " + r.path) {
            case "POST /api/trace/delete": {
                // Takes the sale page (traceId) off the member's favourites; the item is the shop.
                JsonObject m = b.member(r);
                if (m == null) throw new IllegalStateException("not logged in");
                JsonArray traces = m.has("traces") ? m.getAsJsonArray("traces") : new JsonArray();
                if (!traces.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(r.param("traceId"))))) {
                    return ShopBackend.returnCode("API0002", "not in the favourite list");
                }
                return ShopBackend.returnCode("API0001", null);
            }
            case "POST /api/thirdparty/qg/recommendations": {
                // The QG SDK's scenario: the shop's best sellers (num of them), in the category the
                // filter names if any ("[Winter]"), without the product it is asked around.
                JsonObject params = r.body.getAsJsonObject();
                String category = null;
                if (params.has("filter")) {
                    category = params.getAsJsonObject("filter").getAsJsonObject("filterRule").getAsJsonArray("ruleList").get(0).getAsJsonObject()
                            .getAsJsonArray("conditionList").get(0).getAsJsonObject().getAsJsonArray("value").get(0).getAsString().replaceAll("^\\[|\\]$", "");
                }
                JsonArray items = new JsonArray();
                for (JsonObject page : bestSellers(b, r, category, params.get("num").getAsInt())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", page.get("salePageId").getAsString());
                    items.add(item);
                }
                JsonObject reply = new JsonObject();
                reply.add("items", items);
                reply.addProperty("recId", r.param("scenarioId") + "-" + items.size());
                reply.addProperty("modelId", "bestSellers");
                return reply;
            }
            case "GET /api/thirdparty/insider/recommendations": {
                // The Insider SDK's smart recommendation: the shop's best sellers, without the product
                // it is asked around, as the most popular strategy.
                JsonArray data = new JsonArray();
                for (JsonObject page : bestSellers(b, r, null, 40)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("itemId", page.get("salePageId").getAsString());
                    data.add(item);
                }
                JsonObject strategy = new JsonObject();
                strategy.addProperty("mostPopular", r.param("recommendationId"));
                JsonObject reply = new JsonObject();
                reply.add("strategyType", strategy);
                reply.add("data", data);
                return reply;
            }
            case "GET /api/salepage/hotsale/ranking": {
                // The hot-sale ranking: the shop's best sellers (maxCount of them), most sold first.
                JsonArray rows = new JsonArray();
                for (JsonObject page : bestSellers(b, r, null, Integer.parseInt(r.param("maxCount")))) {
                    JsonObject row = new JsonObject();
                    row.add("salePageId", page.get("salePageId"));
                    row.add("title", page.get("title"));
                    row.add("price", page.get("price"));
                    JsonArray images = page.getAsJsonArray("mainImageList");
                    if (images.size() > 0) row.add("picUrl", ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")));
                    row.addProperty("isSoldOut", !"Normal".equals(page.get("statusDef").getAsString()));
                    rows.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("totalCount", rows.size());
                data.add("salePageList", rows);
                return ShopBackend.ok(data);
            }
            case "GET /api/cdn/salepage/card": {
                // A sale page as the product cards show it.
                JsonObject page = b.shop(r).getAsJsonObject("salePages").getAsJsonObject(r.param("id"));
                if (page == null) return ShopBackend.returnCode("API0404", "no such sale page");
                JsonObject p = product(page);
                JsonObject data = new JsonObject();
                data.add("salePageId", p.get("id"));
                data.add("title", p.get("title"));
                data.add("picUrl", p.get("imageUrl"));
                data.add("price", p.get("salePrice"));
                data.add("suggestPrice", p.get("suggestPrice"));
                data.add("isSoldOut", p.get("isSoldOut"));
                data.add("isComingSoon", p.get("isComingSoon"));
                data.add("soldOutActionType", p.get("soldOutActionType"));
                data.add("statusDef", page.get("statusDef"));
                data.add("isRestricted", p.get("isRestricted"));
                return ShopBackend.ok(data);
            }
            default:
                return null;
        }
    }

    /** The shop's sale pages on sale or sold out, most sold first, of the category if named, less the product asked around. */
    private static List<JsonObject> bestSellers(ShopBackend b, ShopBackend.Request r, String category, int num) {
        JsonObject salePages = b.shop(r).getAsJsonObject("salePages");
        String around = r.params.get("productId");
        List<JsonObject> pages = new ArrayList<>();
        for (String id : salePages.keySet()) {
            JsonObject page = salePages.getAsJsonObject(id);
            if (id.equals(around) || (category != null && !page.get("shopCategoryText").getAsString().equals(category))) continue;
            pages.add(page);
        }
        pages.sort(PromotionCalls.order("Sales"));
        return pages.subList(0, Math.min(num, pages.size()));
    }

    /** The reply to one of these GraphQL operations, or null when it is none of them. */
    static JsonElement graphql(ShopBackend b, ShopBackend.Request r, String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        switch (operation) {
            case "Android_smartTagData":
                smartTagData(b, variables, data);
                break;
            case "FavoriteList": {
                // The member's favourites of the shop, latest first; no member, none.
                JsonObject m = b.member(r);
                String shopId = variables.get("shopId").getAsString();
                JsonObject salePages = b.shopById(shopId).getAsJsonObject("salePages");
                JsonArray list = new JsonArray();
                if (m != null && m.has("traces")) {
                    JsonArray traces = m.getAsJsonArray("traces");
                    for (int i = traces.size() - 1; i >= 0; i--) {
                        JsonObject page = salePages.getAsJsonObject(traces.get(i).getAsString());
                        if (page == null) continue;
                        JsonObject item = new JsonObject();
                        item.add("salePageId", traces.get(i));
                        item.addProperty("shopId", Integer.parseInt(shopId));
                        item.add("title", page.get("title"));
                        item.add("price", page.get("price"));
                        JsonArray images = page.getAsJsonArray("mainImageList");
                        if (images.size() > 0) item.add("imageUrl", ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")));
                        list.add(item);
                    }
                }
                data.add("favoriteList", list);
                break;
            }
            case "Android_getSidebar": {
                // The side bar: the shop's seeded side-bar info, introduction and activities, its
                // coupons and stores, the categories its sale pages are in, and the referee switch.
                String shopId = variables.get("shopId").getAsString();
                JsonObject shop = b.shopById(shopId);
                JsonObject sidebar = b.state().getAsJsonObject("sidebar").getAsJsonObject(shopId);
                data.add("cmsSidebarInfo", sidebar.get("cmsSidebarInfo"));
                data.add("shopIntroduction", sidebar.get("shopIntroduction"));
                data.add("activityList", sidebar.get("activityList"));
                JsonArray coupons = new JsonArray();
                for (JsonElement c : ShopBackend.coupons(shop)) {
                    JsonObject coupon = new JsonObject();
                    coupon.add("id", c.getAsJsonObject().get("Id"));
                    coupon.add("name", c.getAsJsonObject().get("Name"));
                    coupons.add(coupon);
                }
                data.add("couponList", coupons);
                JsonArray stores = new JsonArray();
                if (shop.has("locations")) {
                    for (String id : shop.getAsJsonObject("locations").keySet()) {
                        JsonObject store = new JsonObject();
                        store.addProperty("id", Integer.parseInt(id));
                        store.add("name", shop.getAsJsonObject("locations").getAsJsonObject(id).get("name"));
                        stores.add(store);
                    }
                }
                data.add("shopCyteRoList", stores);
                JsonArray categories = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (String id : shop.getAsJsonObject("salePages").keySet()) {
                    JsonObject page = shop.getAsJsonObject("salePages").getAsJsonObject(id);
                    if (!seen.add(page.get("shopCategoryId").getAsString())) continue;
                    JsonObject category = new JsonObject();
                    category.add("id", page.get("shopCategoryId"));
                    category.add("name", page.get("shopCategoryText"));
                    categories.add(category);
                }
                data.add("shopCategoryListV2", categories);
                JsonObject config = new JsonObject();
                config.addProperty("__typename", "AndroidRemoteConfig");
                config.add("isSidebarRefereeEnabled", sidebar.get("isSidebarRefereeEnabled"));
                data.add("remoteConfig", config);
                break;
            }
            case "Android_getSalePageCategoryListWithCMS": {
                // A category of the shop's list: its name (from its sale pages; none, no header), its
                // parent in the seeded "categoryTree" with the parent's sub-categories, and, when CMS
                // content is asked for, whether the shop has a layout for it ("category_<id>").
                String shopId = variables.get("shopId").getAsString();
                String id = variables.get("categoryId").getAsString();
                JsonObject shop = b.shopById(shopId);
                JsonObject category = new JsonObject();
                String name = categoryName(shop, id);
                category.addProperty("name", name);
                category.addProperty("showHeader", name != null);
                category.addProperty("isCmsEnabled", variables.get("withCms").getAsBoolean()
                        && shop.has("layoutTemplates") && shop.getAsJsonObject("layoutTemplates").has("category_" + id));
                category.addProperty("parentId", 0);
                JsonArray subCategories = new JsonArray();
                JsonObject tree = b.state().getAsJsonObject("categoryTree").getAsJsonObject(shopId);
                if (tree != null) {
                    for (String parent : tree.keySet()) {
                        JsonArray children = tree.getAsJsonObject(parent).getAsJsonArray("children");
                        if (!children.contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id)))) continue;
                        category.addProperty("parentId", Integer.parseInt(parent));
                        for (JsonElement child : children) {
                            JsonObject sub = new JsonObject();
                            sub.add("id", child);
                            sub.addProperty("name", categoryName(shop, child.getAsString()));
                            subCategories.add(sub);
                        }
                    }
                }
                category.add("subCategories", subCategories);
                data.add("salePageCategory", category);
                break;
            }
            case "Android_searchFilters": {
                // The pay and shipping types the shop's lists can be filtered by (seeded "searchFilters").
                JsonObject filters = b.state().getAsJsonObject("searchFilters").getAsJsonObject(variables.get("shopId").getAsString());
                data.add("searchFilters", filters != null ? filters : new JsonObject());
                break;
            }
            case "InfoModuleRecommend": {
                // The shop's editor picks, newest first; a shop without any has an empty list.
                JsonObject picks = b.state().getAsJsonObject("editorPicks");
                JsonArray shopPicks = picks.has(variables.get("shopId").getAsString()) ? picks.getAsJsonArray(variables.get("shopId").getAsString()) : new JsonArray();
                List<JsonObject> list = new ArrayList<>();
                shopPicks.forEach(p -> list.add(p.getAsJsonObject()));
                list.sort((x, y) -> y.get("publishedDate").getAsString().compareTo(x.get("publishedDate").getAsString()));
                JsonArray sorted = new JsonArray();
                list.forEach(sorted::add);
                data.add("editorPickList", sorted);
                break;
            }
            default:
                return null;
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The name of a category of the shop's sale pages, as they carry it; null when none is in it. */
    private static String categoryName(JsonObject shop, String categoryId) {
        JsonObject salePages = shop.getAsJsonObject("salePages");
        for (String id : salePages.keySet()) {
            JsonObject page = salePages.getAsJsonObject(id);
            if (page.get("shopCategoryId").getAsString().equals(categoryId)) return page.get("shopCategoryText").getAsString();
        }
        return null;
    }

    /**
     * The shop's sale pages carrying any of the tags asked for ("a,b"), in the sort asked for, from
     * the paging's offset, with the offset of the next page (none after the last); the tags named
     * are those of the shop that have products. A tag without products gives an empty page.
     */
    private static void smartTagData(ShopBackend b, JsonObject variables, JsonObject data) {
        String shopId = variables.get("shopId").getAsString();
        JsonObject shop = b.shopById(shopId);
        JsonObject shopTags = b.state().getAsJsonObject("smartTags").getAsJsonObject(shopId);
        Set<String> ids = new LinkedHashSet<>();
        for (String tag : variables.get("key").getAsString().split(",")) {
            JsonArray tagged = shopTags == null ? null : shopTags.getAsJsonArray(tag);
            if (tagged != null) tagged.forEach(id -> ids.add(id.getAsString()));
        }
        List<JsonObject> pages = new ArrayList<>();
        for (String id : ids) pages.add(shop.getAsJsonObject("salePages").getAsJsonObject(id));
        if (variables.has("sort") && !variables.get("sort").isJsonNull()) pages.sort(PromotionCalls.order(variables.get("sort").getAsString()));

        JsonObject paging = variables.has("paging") ? variables.getAsJsonObject("paging") : new JsonObject();
        int offset = paging.has("offset") ? paging.get("offset").getAsInt() : 0;
        int limit = paging.has("limit") ? paging.get("limit").getAsInt() : pages.size();
        int end = Math.min(pages.size(), offset + limit);
        JsonArray products = new JsonArray();
        for (JsonObject page : pages.subList(Math.min(offset, end), end)) products.add(product(page));

        JsonArray tags = new JsonArray();
        if (shopTags != null) {
            for (String tag : shopTags.keySet()) {
                if (shopTags.getAsJsonArray(tag).size() == 0) continue;
                JsonObject t = new JsonObject();
                t.addProperty("name", tag);
                tags.add(t);
            }
        }
        JsonObject next = new JsonObject();
        if (end < pages.size()) next.addProperty("next", end);
        JsonObject productInfo = new JsonObject();
        productInfo.add("paging", next);
        productInfo.add("productList", products);
        JsonObject page = new JsonObject();
        page.add("tags", tags);
        page.add("productInfo", productInfo);
        JsonObject smartTag = new JsonObject();
        smartTag.add("page", page);
        data.add("smartTag", smartTag);
        JsonObject category = new JsonObject();
        category.add("productCardAttribute", b.state().getAsJsonObject("productCardAttributes").get(shopId));
        data.add("shopCategory", category);
    }

    /** A sale page as the product lists show it. */
    static JsonObject product(JsonObject page) {
        String status = page.get("statusDef").getAsString();
        JsonObject p = new JsonObject();
        p.add("id", page.get("salePageId"));
        p.add("title", page.get("title"));
        JsonArray images = page.getAsJsonArray("mainImageList");
        p.add("imageUrl", images.size() > 0 ? ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")) : null);
        p.add("salePrice", page.get("price"));
        p.add("suggestPrice", page.has("suggestPrice") ? page.get("suggestPrice") : page.get("price"));
        p.addProperty("isSoldOut", "SoldOut".equals(status));
        p.add("soldOutActionType", page.get("soldOutActionType"));
        p.addProperty("isComingSoon", "NoStart".equals(status));
        p.addProperty("priceDisplayType", "Price");
        p.addProperty("pairsPrice", 0);
        p.addProperty("pairsPoints", 0);
        p.add("displayTags", new JsonArray());
        p.add("promotionPrices", new JsonArray());
        p.addProperty("isRestricted", page.has("isRestricted") && page.get("isRestricted").getAsBoolean());
        return p;
    }
}
