/*
 * Stand-in for the shop backend's wallet launch call (part of the backend stand-in, ShopBackend):
 * the signed-in member's wallet multipass token (this build's path, GET api/member/wallet/multipass),
 * the token of the seeded wallet user whose memberId is the session's member (seed key "wallet").
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletLaunchCalls {
    private WalletLaunchCalls() {
    }

    /** The answer to the multipass call; null when the call is another. */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        if (!(r.method + " " + r.path).equals("GET /api/member/wallet/multipass")) return null;
        JsonObject m = b.member(r);
        if (m == null) return answer("API0002", "Please log in first.");
        for (JsonElement e : b.state().getAsJsonObject("wallet").getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("memberId").getAsLong() == m.get("memberId").getAsLong()) {
                JsonObject data = new JsonObject();
                data.add("MultipassToken", user.get("multipassToken"));
                return ShopBackend.codeOk("Data", data);
            }
        }
        return answer("API0003", "This member has no wallet.");
    }

    private static JsonObject answer(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        return reply;
    }
}
