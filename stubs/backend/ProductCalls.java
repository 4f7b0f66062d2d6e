/*
 * Stand-in for the shop backend's sale-page calls (part of backend/ShopBackend): the sale-page
 * GraphQL queries (main info, extra info, real-time info, back-in-stock alerts) over the seeded
 * sale pages, the staff-board works on a sale page; the member's back-in-stock alerts (add, update, delete); the product cards' sale page, regular-order terms and add to cart; and short links
 * of shared pages. Answers are computed from the backend's state and
 * the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Sale-page REST and GraphQL calls are answered from the seeded shops held in memory.
 * Back-in-stock alerts and cart lines are written onto the session's member object, and short
 * links into shortLinks, so later calls in the same run see them. Both handle and graphql give
 * null for a call they don't serve, so the caller can try other handlers.
 */
final class ProductCalls {
    private ProductCalls() {
    }

    /** The answer to a sale-page call, or null when the request is none of them. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        JsonObject state = b.state();
        switch (r.method + " " + r.path) {
            case "POST /api/shortlink": {
                // The same long link always gets the same short one (as api/share/shortLink does).
                JsonElement url = r.body == null ? null : r.body.getAsJsonObject().get("url");
                if (url == null || url.getAsString().isEmpty()) return ShopBackend.returnCode("API0400", "no url");
                // The short code is just the hex of the URL's String.hashCode, and the host in the
                // reply is a fixed string, so no counter or link store decides the code.
                String code = Integer.toHexString(url.getAsString().hashCode());
                state.getAsJsonObject("shortLinks").add(code, url);
                JsonObject reply = ShopBackend.returnCode("API0001", null);
                reply.add("data", new JsonPrimitive("https://s.torlanix.com/" + code));
                return reply;
            }
            case "POST /api/backInStock/add":
            case "POST /api/backInStock/update":
            case "POST /api/backInStock/delete": {
                // The signed-in member's alerts, one per sale page and SKU; update also keeps the e-mail to notify.
                JsonObject m = b.member(r);
                if (m == null) return ShopBackend.returnCode("API0002", "Please log in first.");
                if (!m.has("backInStock")) m.add("backInStock", new JsonArray());
                JsonArray alerts = m.getAsJsonArray("backInStock");
                JsonObject alert = null;
                for (JsonElement e : alerts) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("salePageId").getAsString().equals(r.param("salePageId")) && a.get("skuId").getAsString().equals(r.param("skuId"))) alert = a;
                }
                String result;
                if (r.path.endsWith("delete")) {
                    String code = r.param("memberCode");
                    boolean sameMember = code.isEmpty() || code.equals(m.get("memberCode").getAsString());
                    result = alert != null && sameMember && alerts.remove(alert) ? "success" : "not found";
                } else {
                    JsonObject page = salePage(state, r.param("salePageId"));
                    boolean hasSku = false;
                    if (page != null) {
                        for (JsonElement e : page.getAsJsonArray("skuPropertySetList")) {
                            hasSku |= e.getAsJsonObject().get("SaleProductSKUId").getAsString().equals(r.param("skuId"));
                        }
                    }
                    if (!hasSku) return ShopBackend.returnCode("API0404", "This product can't be found.");
                    if (alert == null) {
                        alert = new JsonObject();
                        alert.addProperty("salePageId", Integer.parseInt(r.param("salePageId")));
                        alert.addProperty("skuId", Integer.parseInt(r.param("skuId")));
                        alerts.add(alert);
                    }
                    if (r.path.endsWith("update")) m.addProperty("backInStockEmail", r.param("email"));
                    result = "success";
                }
                JsonObject reply = ShopBackend.returnCode("API0001", null);
                reply.addProperty("data", result);
                return reply;
            }
            case "GET /api/salepage/v2info":
            case "GET /api/salepage/regularOrder": {
                // These calls name no shop (sale page ids are unique across shops): the shop holding the id or code answers.
                JsonObject page = salePage(state, r.param("id"));
                if (page == null) return codeReply("API0404", "This product can't be found.", null);
                if (r.path.endsWith("v2info")) return codeReply("API0001", "", page);
                JsonObject terms = new JsonObject();
                terms.add("periods", page.has("regularPeriods") ? page.get("regularPeriods") : new JsonArray());
                return codeReply("API0001", "", terms);
            }
            case "POST /api/cart/add": {
                JsonObject m = b.member(r);
                if (m == null) return codeReply("API0002", "Please log in first.", null);
                JsonObject page = salePage(state, r.param("salePageId"));
                if (page == null || !"Normal".equals(page.get("statusDef").getAsString())) {
                    return codeReply("API5102", "This product can't be bought now.", null);
                }
                JsonObject sku = null;
                for (JsonElement e : page.getAsJsonArray("skuPropertySetList")) {
                    if (e.getAsJsonObject().get("SaleProductSKUId").getAsString().equals(r.param("saleProductSkuId"))) sku = e.getAsJsonObject();
                }
                if (sku == null) return codeReply("API5102", "This product can't be bought now.", null);
                int qty = Integer.parseInt(r.param("qty"));
                if (sku.has("SellingQty") && sku.get("SellingQty").getAsInt() < qty) return codeReply("API5103", "This item is sold out.", null);
                if (!m.has("cart")) m.add("cart", new JsonArray());
                JsonObject line = new JsonObject();
                line.add("salePageId", page.get("salePageId"));
                line.add("skuId", sku.get("SaleProductSKUId"));
                line.addProperty("qty", qty);
                m.getAsJsonArray("cart").add(line);
                return codeReply("API0001", "", null);
            }
            default:
                return null;
        }
    }

    /** The seeded sale page with the id (or, for a hidden page, the code), in whichever shop holds it; or null. */
    private static JsonObject salePage(JsonObject state, String idOrCode) {
        for (java.util.Map.Entry<String, JsonElement> shop : state.getAsJsonObject("shops").entrySet()) {
            for (java.util.Map.Entry<String, JsonElement> e : shop.getValue().getAsJsonObject().getAsJsonObject("salePages").entrySet()) {
                JsonObject page = e.getValue().getAsJsonObject();
                if (e.getKey().equals(idOrCode) || (page.has("salePageCode") && page.get("salePageCode").getAsString().equals(idOrCode))) return page;
            }
        }
        return null;
    }

    /** A reply in these calls' shape: ReturnCode, Message, Data. */
    private static JsonObject codeReply(String code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        reply.add("Data", data);
        return reply;
    }

    /** The reply (data or errors) to a sale-page GraphQL operation, or null when it is none of them. */
    static JsonElement graphql(ShopBackend b, ShopBackend.Request r, String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        switch (operation) {
            case "Android_salePage":
            case "Android_salePage_extra":
            case "Android_salePage_realtime_info": {
                JsonObject shop = b.shopById(variables.get("shopId").getAsString());
                JsonObject page = shop == null ? null : shop.getAsJsonObject("salePages").getAsJsonObject(variables.get("salePageId").getAsString());
                if (page == null) {
                    JsonObject reply = ShopBackend.graphqlError("sale page not found");
                    reply.getAsJsonArray("errors").get(0).getAsJsonObject().addProperty("code", "SALEPAGE_MAIN_NOT_ON_SALE");
                    return reply;
                }
                JsonObject salePage = new JsonObject();
                if (operation.equals("Android_salePage")) salePage.add("mainInfo", mainInfo(page));
                else if (operation.equals("Android_salePage_extra")) extra(shop, page, salePage);
                else realTime(page, salePage);
                data.add("salePage", salePage);
                break;
            }
            case "Android_getIxroRixList": {
                // The shop's staff-board works (seed staffBoardWorks, by shop id) on the sale pages the filters name, as one board, at most the paging's limit.
                JsonArray works = new JsonArray();
                JsonObject byShop = b.state().getAsJsonObject("staffBoardWorks");
                JsonArray shopWorks = byShop == null ? null : byShop.getAsJsonArray(variables.get("shopId").getAsString());
                JsonObject paging = variables.getAsJsonObject("workPaging");
                int limit = paging != null && paging.has("limit") ? paging.get("limit").getAsInt() : Integer.MAX_VALUE;
                JsonArray filters = variables.has("workFilters") ? variables.getAsJsonArray("workFilters") : new JsonArray();
                for (JsonElement e : shopWorks == null ? new JsonArray() : shopWorks) {
                    JsonObject work = e.getAsJsonObject().deepCopy();
                    JsonArray pages = work.remove("salePageIds").getAsJsonArray();
                    boolean shown = works.size() < limit;
                    for (JsonElement f : filters) {
                        JsonObject filter = f.getAsJsonObject();
                        if (!filter.get("key").getAsString().equals("salePageId")) continue;
                        boolean any = false;
                        for (JsonElement v : filter.getAsJsonArray("values")) any |= pages.contains(new JsonPrimitive(v.getAsInt()));
                        shown &= any;
                    }
                    if (shown) works.add(work);
                }
                JsonObject workContent = new JsonObject();
                workContent.add("works", works);
                JsonObject board = new JsonObject();
                board.add("workContent", workContent);
                JsonArray boards = new JsonArray();
                boards.add(board);
                JsonObject boardContent = new JsonObject();
                boardContent.add("boards", boards);
                JsonObject boardModule = new JsonObject();
                boardModule.add("boardContent", boardContent);
                // The filters the works can be listed by: one per sale page that any of the shop's works is on, named by its title.
                JsonArray options = new JsonArray();
                JsonArray pageIds = new JsonArray();
                JsonObject shopById = b.shopById(variables.get("shopId").getAsString());
                JsonObject shopPages = shopById == null ? new JsonObject() : shopById.getAsJsonObject("salePages");
                for (JsonElement e : shopWorks == null ? new JsonArray() : shopWorks) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("salePageIds")) {
                        if (pageIds.contains(id) || !shopPages.has(id.getAsString())) continue;
                        pageIds.add(id);
                        JsonObject option = new JsonObject();
                        option.addProperty("key", "salePageId");
                        option.addProperty("title", shopPages.getAsJsonObject(id.getAsString()).get("title").getAsString());
                        JsonArray values = new JsonArray();
                        values.add(id.getAsString());
                        option.add("values", values);
                        options.add(option);
                    }
                }
                boardModule.add("workFilterOptions", options);
                data.add("boardModule", boardModule);
                break;
            }
            case "Android_getBackInStock": {
                // The member's alerts on the sale page: the SKU ids subscribed.
                JsonObject m = b.member(r);
                JsonArray skus = new JsonArray();
                if (m != null && m.has("backInStock")) {
                    for (JsonElement e : m.getAsJsonArray("backInStock")) {
                        JsonObject alert = e.getAsJsonObject();
                        if (!alert.get("salePageId").getAsString().equals(variables.get("salesPageId").getAsString())) continue;
                        JsonObject sku = new JsonObject();
                        sku.addProperty("id", alert.get("skuId").getAsString());
                        skus.add(sku);
                    }
                }
                JsonObject subscribed = new JsonObject();
                subscribed.add("skuList", skus);
                JsonObject backInStock = new JsonObject();
                backInStock.add("subscribedSku", subscribed);
                data.add("backInStock", backInStock);
                break;
            }
            default:
                return null;
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject mainInfo(JsonObject page) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"salePageId", "title", "price", "statusDef", "soldOutActionType", "isShareToBuy",
                "isPointsPayProduct", "majorList", "shopCategoryId", "shopCategoryText", "isRestricted", "promotions", "gifts", "eCoupons",
                "isAPPOnlyPromotion", "freeShippingTag", "canOverseaShipping"}) {
            if (page.has(key)) info.add(key, page.get(key));
        }
        JsonArray skus = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("skuPropertySetList")) {
            JsonObject sku = new JsonObject();
            sku.add("SaleProductSKUId", e.getAsJsonObject().get("SaleProductSKUId"));
            skus.add(sku);
        }
        info.add("skuPropertySetList", skus);
        info.add("imageList", page.get("mainImageList"));
        return info;
    }

    /** The extra info: descriptions, the shop's other pages, reviews, categories and brand. */
    private static void extra(JsonObject shop, JsonObject page, JsonObject salePage) {
        JsonObject mainInfo = new JsonObject();
        mainInfo.addProperty("shortDescription", page.has("shortDescription") ? page.get("shortDescription").getAsString() : "");
        mainInfo.addProperty("subDescript", page.has("subDescript") ? page.get("subDescript").getAsString() : "");
        salePage.add("mainInfo", mainInfo);
        JsonArray hotList = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : shop.getAsJsonObject("salePages").entrySet()) {
            JsonObject other = e.getValue().getAsJsonObject();
            if (other == page) continue;
            JsonObject item = new JsonObject();
            item.add("salePageId", other.get("salePageId"));
            item.add("title", other.get("title"));
            hotList.add(item);
        }
        salePage.add("hotList", hotList);
        salePage.add("layoutTemplate", new JsonArray());
        JsonArray reviews = page.has("reviews") ? page.getAsJsonArray("reviews") : new JsonArray();
        JsonArray reviewList = new JsonArray();
        double stars = 0;
        for (JsonElement e : reviews) {
            JsonObject review = e.getAsJsonObject().deepCopy();
            JsonObject time = new JsonObject();
            time.add("time", review.remove("dateTime"));
            review.add("dateTime", time);
            stars += review.get("starLevel").getAsDouble();
            reviewList.add(review);
        }
        JsonObject preview = new JsonObject();
        preview.addProperty("isEnable", reviews.size() > 0);
        preview.addProperty("averageStarLevel", reviews.size() == 0 ? 0 : stars / reviews.size());
        preview.addProperty("totalReviewQty", reviews.size());
        preview.add("reviews", reviewList);
        salePage.add("salePageReviewPreview", preview);
        JsonObject category = new JsonObject();
        category.add("categoryId", page.get("shopCategoryId"));
        category.add("categoryName", page.get("shopCategoryText"));
        JsonObject related = new JsonObject();
        related.add("salePageId", page.get("salePageId"));
        related.add("majorShopCategory", category);
        related.add("mirrorShopCategoryList", new JsonArray());
        salePage.add("salePageRelatedCategory", related);
        JsonArray tags = new JsonArray();
        if (page.has("brand")) tags.add(page.get("brand"));
        JsonObject brand = new JsonObject();
        brand.add("productBrandTags", tags);
        salePage.add("salePageRelatedProductBrand", brand);
        JsonObject listing = new JsonObject();
        listing.addProperty("isLoyaltyPointExcluded", page.has("isLoyaltyPointExcluded") && page.get("isLoyaltyPointExcluded").getAsBoolean());
        salePage.add("salePageListingAdditionalInfo", listing);
    }

    /** The live price and status, and each SKU's quantity for sale (none when sold out). */
    private static void realTime(JsonObject page, JsonObject salePage) {
        JsonObject realTime = new JsonObject();
        realTime.add("price", page.get("price"));
        realTime.add("statusDef", page.get("statusDef"));
        salePage.add("realTimeData", realTime);
        // Quantities come only from the seed: a page whose statusDef is SoldOut reports 0 for
        // every SKU, and so does any SKU seeded without SellingQty.
        boolean soldOut = "SoldOut".equals(page.get("statusDef").getAsString());
        JsonArray qty = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("skuPropertySetList")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("skuId", sku.get("SaleProductSKUId"));
            item.addProperty("qty", soldOut || !sku.has("SellingQty") ? 0 : sku.get("SellingQty").getAsInt());
            qty.add(item);
        }
        salePage.add("sellingQty", qty);
    }
}
