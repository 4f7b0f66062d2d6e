/*
 * Stand-in for the shop backend's sale-page calls (part of backend/ShopBackend): short links of
 * shared pages. Answers are computed from the backend's state and the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ProductCalls {
    private ProductCalls() {
    }

    /** The answer to a sale-page call, or null when the request is none of them. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        JsonObject state = b.state();
        switch (r.method + " " + r.path) {
            case "POST /api/shortlink": {
                // A short link per long link: the same link gets the same short one.
                JsonElement url = r.body == null ? null : r.body.getAsJsonObject().get("url");
                if (url == null || url.getAsString().isEmpty()) return ShopBackend.returnCode("API0400", "no url");
                if (!state.has("shortLinks")) state.add("shortLinks", new JsonArray());
                JsonArray links = state.getAsJsonArray("shortLinks");
                int index = links.asList().indexOf(url);
                if (index < 0) {
                    links.add(url);
                    index = links.size() - 1;
                }
                JsonObject reply = ShopBackend.returnCode("API0001", null);
                reply.add("data", new JsonPrimitive("https://s.torlanix.com/" + Integer.toString(index + 1, 36)));
                return reply;
            }
            default:
                return null;
        }
    }
}
