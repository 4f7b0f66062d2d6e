/*
 * Stand-in for the social Graph API's post attachments (part of the backend stand-in, served under
 * "graph/"): a fan-page post's photos, computed from the seeded posts (seed key "fanPage": the
 * page's access token and each post's photo URLs).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FanPageCalls {
    private FanPageCalls() {
    }

    /** The answer of a Graph API call, or null when [r] is not one (or names no seeded post). */
    static JsonElement handle(ShopBackend b, ShopBackend.Request r) {
        if (!r.method.equals("GET") || !r.path.matches("/graph/[^/]+/attachments")) return null;
        JsonObject page = b.state().getAsJsonObject("fanPage");
        if (!page.get("accessToken").getAsString().equals(r.param("access_token"))) {
            throw new IllegalArgumentException("OAuthException: invalid access token");
        }
        String postId = r.path.split("/")[2];
        if (!page.getAsJsonObject("posts").has(postId)) return null;
        JsonArray photos = new JsonArray();
        for (JsonElement url : page.getAsJsonObject("posts").getAsJsonArray(postId)) {
            JsonObject image = new JsonObject();
            image.add("src", url);
            image.addProperty("width", 720);
            image.addProperty("height", 720);
            JsonObject media = new JsonObject();
            media.add("image", image);
            JsonObject photo = new JsonObject();
            photo.add("media", media);
            photos.add(photo);
        }
        // A post of one photo is that photo's attachment; a post of several lists them as sub-attachments.
        JsonObject attachment;
        if (photos.size() == 1) {
            attachment = photos.get(0).getAsJsonObject();
        } else {
            JsonObject sub = new JsonObject();
            sub.add("data", photos);
            attachment = new JsonObject();
            attachment.add("subattachments", sub);
        }
        JsonArray data = new JsonArray();
        data.add(attachment);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }
}
