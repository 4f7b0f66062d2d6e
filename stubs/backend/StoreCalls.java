/*
 * Stand-in for the shop backend's retail-store delivery calls (part of the backend stand-in,
 * ShopBackend): the signed-in member's address book, removing an address, the stores that deliver
 * to an address and switching the member's delivering store, computed from the seeded addresses
 * and stores (seed key retailStoreDelivery).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class StoreCalls {
    private StoreCalls() {
    }

    /** The answer to a delivery call; null when the call is not one of these. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        switch (r.method + " " + r.path) {
            case "GET /api/retailstore/delivery/addressBooks": {
                JsonObject m = b.member(r);
                if (m == null) return answer("API0002", "Please log in first.");
                return ShopBackend.codeOk("Data", addressBooks(b, m));
            }
            case "POST /api/retailstore/delivery/addressBooks/remove": {
                JsonObject m = b.member(r);
                if (m == null) return answer("API0002", "Please log in first.");
                JsonArray books = addressBooks(b, m);
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).getAsJsonObject().get("Id").getAsString().equals(r.param("addressBookId"))) {
                        books.remove(i);
                        return answer("API0001", "");
                    }
                }
                return answer("API0003", "This address is no longer in your address book.");
            }
            case "GET /api/retailstore/delivery/stores": {
                // The stores with a delivery area that the keyword names (or that names the keyword).
                String keyword = r.param("keyword").trim().toLowerCase(Locale.ROOT);
                JsonArray list = new JsonArray();
                for (JsonElement e : delivery(b).getAsJsonArray("stores")) {
                    JsonObject store = e.getAsJsonObject();
                    if (keyword.isEmpty() || !delivers(store, keyword)) continue;
                    JsonObject item = new JsonObject();
                    item.add("StoreId", store.get("StoreId"));
                    item.add("Name", store.get("Name"));
                    item.add("Address", store.get("Address"));
                    list.add(item);
                }
                return ShopBackend.codeOk("Data", list);
            }
            case "POST /api/retailstore/delivery/switch": {
                JsonObject m = b.member(r);
                if (m == null) return answer("API0002", "Please log in first.");
                String keyword = r.param("address").trim().toLowerCase(Locale.ROOT);
                JsonObject store = ShopBackend.byKey(delivery(b).getAsJsonArray("stores"), "StoreId", r.param("storeId"));
                if (store == null) return answer("API0003", "No such store.");
                if (!delivers(store, keyword)) return answer("API0004", store.get("Name").getAsString() + " does not deliver to this address.");
                JsonObject chosen = new JsonObject();
                chosen.add("StoreId", store.get("StoreId"));
                chosen.addProperty("Address", r.param("address"));
                delivery(b).getAsJsonObject("deliveryStores").add(m.get("memberId").getAsString(), chosen);
                return answer("API0001", "");
            }
            default:
                return null;
        }
    }

    private static JsonObject delivery(ShopBackend b) {
        return b.state().getAsJsonObject("retailStoreDelivery");
    }

    private static JsonArray addressBooks(ShopBackend b, JsonObject member) {
        JsonObject books = delivery(b).getAsJsonObject("addressBooks");
        String id = member.get("memberId").getAsString();
        if (!books.has(id)) books.add(id, new JsonArray());
        return books.getAsJsonArray(id);
    }

    private static boolean delivers(JsonObject store, String keyword) {
        for (JsonElement area : store.getAsJsonArray("Areas")) {
            String a = area.getAsString().toLowerCase(Locale.ROOT);
            if (keyword.contains(a) || a.contains(keyword)) return true;
        }
        return false;
    }

    private static JsonObject answer(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        return reply;
    }
}
