/*
 * Stand-in for the shop's CMS BFF (part of the backend stand-in): the GraphQL CMS pages (the main
 * page, hidden pages by code, custom pages by id) computed from the seeded modules (seed key
 * "cmsPages", per shop) with cursor paging, the page headers' toolbox (a shop's "theme"), the
 * catering reservation orders and the shop's layout templates by code (the shop's "layoutTemplates"),
 * and the buy-again module's products: the signed-in member's sale pages to buy again (seed key
 * "buyAgain", by member id) that the shop has, at most "count" of them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CmsCalls {
    private CmsCalls() {
    }

    /** The GraphQL answer of a CMS operation, or null when [operation] is not one. */
    static JsonElement graphql(ShopBackend b, ShopBackend.Request r, String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        switch (operation) {
            case "Android_cmsPage": {
                JsonObject page = page(b, variables);
                if (page == null) {
                    JsonObject reply = ShopBackend.graphqlError("CMS page not found");
                    reply.getAsJsonArray("errors").get(0).getAsJsonObject().addProperty("code", "CMS_PAGE_NOT_FOUND");
                    return reply;
                }
                data.add("cmsPage", cmsPage(b, variables, page));
                break;
            }
            case "GetQuaveTec": {
                // The header of that id (header ids are the CMS's own, across shops) and the pictures' path.
                JsonObject theme = new JsonObject();
                for (java.util.Map.Entry<String, JsonElement> e : b.state().getAsJsonObject("cmsPages").entrySet()) {
                    if (!e.getValue().isJsonObject() || !e.getValue().getAsJsonObject().has("theme")) continue;
                    JsonObject seeded = e.getValue().getAsJsonObject().getAsJsonObject("theme");
                    JsonObject headers = seeded.getAsJsonObject("headers");
                    String id = variables.get("headerId").getAsString();
                    if (!headers.has(id)) continue;
                    theme.add("imageRoutePath", seeded.get("imageRoutePath"));
                    JsonObject attributes = new JsonObject();
                    attributes.addProperty("json", headers.get(id).toString());
                    JsonObject datum = new JsonObject();
                    datum.add("attributes", attributes);
                    JsonArray list = new JsonArray();
                    list.add(datum);
                    JsonObject header = new JsonObject();
                    header.add("data", list);
                    theme.add("header", header);
                }
                data.add("cmsTheme", theme);
                break;
            }
            case "Android_layoutTemplates": {
                // Each code asked for, with the shop's templates of that code in their order (none for a code the shop lacks).
                JsonObject shop = b.shopById(variables.get("shopId").getAsString());
                JsonObject seeded = shop != null && shop.has("layoutTemplates") ? shop.getAsJsonObject("layoutTemplates") : new JsonObject();
                JsonArray answer = new JsonArray();
                for (JsonElement code : variables.getAsJsonArray("codes")) {
                    java.util.List<JsonObject> templates = new java.util.ArrayList<>();
                    if (seeded.has(code.getAsString())) {
                        for (JsonElement t : seeded.getAsJsonArray(code.getAsString())) templates.add(t.getAsJsonObject());
                    }
                    templates.sort(java.util.Comparator.comparingInt(t -> t.has("order") ? t.get("order").getAsInt() : 0));
                    JsonArray list = new JsonArray();
                    templates.forEach(list::add);
                    JsonObject entry = new JsonObject();
                    entry.add("code", code);
                    entry.add("data", list);
                    answer.add(entry);
                }
                data.add("layoutTemplates", answer);
                break;
            }
            case "Android_reservationOrderList": {
                JsonObject m = b.member(r);
                JsonObject catering = new JsonObject();
                catering.add("reservationOrders", m != null && m.has("reservationOrders") ? m.get("reservationOrders") : new JsonArray());
                data.add("catering", catering);
                break;
            }
            default:
                return null;
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The answer to a CMS REST call (the buy-again products); null when the call is not one. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        if (!(r.method + " " + r.path).equals("GET /api/member/buyAgain/salepages")) return null;
        JsonArray list = new JsonArray();
        JsonObject m = b.member(r);
        JsonObject shop = b.shopById(r.param("shopId"));
        JsonObject seeded = b.state().getAsJsonObject("buyAgain");
        if (m == null || shop == null || seeded == null || !seeded.has(m.get("memberId").getAsString())) return list;
        int count = Integer.parseInt(r.param("count"));
        for (JsonElement id : seeded.getAsJsonArray(m.get("memberId").getAsString())) {
            JsonObject salePage = shop.getAsJsonObject("salePages").getAsJsonObject(id.getAsString());
            if (salePage == null || list.size() >= count) continue;
            JsonObject product = new JsonObject();
            for (String key : new String[] {"salePageId", "title", "price", "statusDef", "soldOutActionType", "isRestricted"}) {
                if (salePage.has(key)) product.add(key, salePage.get(key));
            }
            product.add("suggestPrice", salePage.has("suggestPrice") ? salePage.get("suggestPrice") : salePage.get("price"));
            JsonArray images = salePage.has("mainImageList") ? salePage.getAsJsonArray("mainImageList") : new JsonArray();
            product.addProperty("imgUrl", images.size() > 0 ? "https:" + images.get(0).getAsJsonObject().get("PicUrl").getAsString() : "");
            if (images.size() > 0) {
                JsonArray pictures = new JsonArray();
                pictures.add(ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")));
                product.add("pictureList", pictures);
            }
            list.add(product);
        }
        return list;
    }

    /** The seeded page the variables name: the shop's main page, or its hidden/custom page of that code; null when there is none. */
    private static JsonObject page(ShopBackend b, JsonObject variables) {
        JsonObject pages = b.state().getAsJsonObject("cmsPages");
        String shopId = variables.get("shopId").getAsString();
        if (pages == null || !pages.has(shopId)) return null;
        JsonObject shopPages = pages.getAsJsonObject(shopId);
        String type = variables.get("pageType").getAsString();
        JsonElement code = variables.get("pageCode");
        switch (type) {
            case "MainPage":
                return shopPages.getAsJsonObject("main");
            case "HiddenPage":
            case "CustomPage": {
                JsonObject byCode = shopPages.getAsJsonObject(type.equals("HiddenPage") ? "hidden" : "custom");
                if (code == null || code.isJsonNull() || byCode == null || !byCode.has(code.getAsString())) return null;
                return byCode.getAsJsonObject(code.getAsString());
            }
            default:
                return null;
        }
    }

    /**
     * One page of the page's modules: pageSize modules from the cursor ("after", the offset the
     * previous page ended at; none: the first); a cursor past the last module gives none.
     */
    private static JsonObject cmsPage(ShopBackend b, JsonObject variables, JsonObject page) {
        JsonArray modules = page.getAsJsonArray("modules");
        int pageSize = b.state().getAsJsonObject("cmsPages").get("pageSize").getAsInt();
        JsonElement after = variables.get("after");
        int from = after == null || after.isJsonNull() ? 0 : Integer.parseInt(after.getAsString().substring("offset:".length()));
        int to = Math.min(modules.size(), from + pageSize);
        JsonObject shop = b.shopById(variables.get("shopId").getAsString());
        JsonArray answered = new JsonArray();
        for (int i = from; i < to; i++) answered.add(module(shop, modules.get(i).getAsJsonObject()));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("endCursor", "offset:" + Math.max(to, from));
        pageInfo.addProperty("hasNextPage", to < modules.size());
        JsonObject result = new JsonObject();
        result.add("title", page.get("title"));
        result.add("pageDesc", page.get("pageDesc"));
        result.add("topMessage", page.has("topMessage") ? page.get("topMessage") : null);
        result.add("modules", answered);
        result.add("pageInfo", pageInfo);
        return result;
    }

    /** A module as the BFF gives it: attributes and data as JSON text; a product module's data are its sale pages, from the shop. */
    private static JsonObject module(JsonObject shop, JsonObject seeded) {
        JsonObject module = new JsonObject();
        module.add("id", seeded.get("id"));
        module.add("moduleKey", seeded.get("moduleKey"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("json", seeded.get("attributes").toString());
        module.add("attributes", attributes);
        JsonArray data = new JsonArray();
        if (seeded.has("salePageIds")) {
            for (JsonElement id : seeded.getAsJsonArray("salePageIds")) {
                JsonObject salePage = shop.getAsJsonObject("salePages").getAsJsonObject(id.getAsString());
                if (salePage == null) continue;
                JsonObject product = new JsonObject();
                product.add("salePageId", salePage.get("salePageId"));
                product.add("title", salePage.get("title"));
                product.add("price", salePage.get("price"));
                product.add("statusDef", salePage.get("statusDef"));
                JsonArray images = salePage.has("mainImageList") ? salePage.getAsJsonArray("mainImageList") : new JsonArray();
                if (images.size() > 0) product.add("imgUrl", ShopBackend.fullUrl(images.get(0).getAsJsonObject().get("PicUrl")));
                product.addProperty("isRestricted", salePage.has("isRestricted") && salePage.get("isRestricted").getAsBoolean());
                JsonObject item = new JsonObject();
                item.addProperty("json", product.toString());
                data.add(item);
            }
        }
        if (seeded.has("data")) {
            for (JsonElement e : seeded.getAsJsonArray("data")) {
                JsonObject item = new JsonObject();
                item.addProperty("json", e.toString());
                data.add(item);
            }
        }
        module.add("data", data);
        return module;
    }
}
