/*
 * Part of the backend stand-in (see ShopBackend): the calls of the lists around products (issue 16):
 * the tag category's smart-tag page and the member's favourite (trace) list. Answers are computed
 * from the seeded state ("smartTags", "productCardAttributes", the shops' sale pages, the members'
 * "traces") and the request.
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

    /** The reply to one of these GraphQL operations, or null when it is none of them. */
    static JsonElement graphql(ShopBackend b, ShopBackend.Request r, String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        switch (operation) {
            case "Android_smartTagData":
                smartTagData(b, variables, data);
                break;
            case "FavoriteList": {
                // The member's favourites, latest first; no member, none.
                JsonObject m = b.member(r);
                JsonArray list = new JsonArray();
                if (m != null && m.has("traces")) {
                    JsonArray traces = m.getAsJsonArray("traces");
                    for (int i = traces.size() - 1; i >= 0; i--) {
                        JsonObject item = new JsonObject();
                        item.add("salePageId", traces.get(i));
                        list.add(item);
                    }
                }
                data.add("favoriteList", list);
                break;
            }
            default:
                return null;
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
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
        p.add("imageUrl", images.size() > 0 ? images.get(0).getAsJsonObject().get("PicUrl") : null);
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
