package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The messages tab's "I looked" list: one row per user whose home page the account opened (db.visits,
 * recorded by UserRoutes, newest last), newest first, in pages after the row of lastId (the accountId of
 * the last row shown). Users the account masked are left out.
 */
class ChatsRoutes {
    private static final int PAGE_SIZE = 6;
    private final ApiServer server;

    ChatsRoutes(ApiServer server) {
        this.server = server;
        server.route("chats/looked", ApiServer.signedIn(this::looked));
    }

    private JsonObject looked(ApiServer.Call call) {
        String lastId = call.str("lastId");
        JsonArray masked = call.user.has("masked") ? call.user.getAsJsonArray("masked") : new JsonArray();
        JsonArray visits = server.db.getAsJsonArray("visits");
        JsonArray list = new JsonArray();
        boolean afterLast = lastId == null || lastId.isEmpty();
        for (int i = visits.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            JsonObject visit = visits.get(i).getAsJsonObject();
            if (!visit.get("accountId").equals(call.user.get("accountId"))) continue;
            JsonElement viewId = visit.get("viewAccountId");
            if (!afterLast) {
                afterLast = viewId.getAsString().equals(lastId);
            } else if (!masked.contains(viewId)) {
                JsonObject user = server.user(viewId.getAsString());
                JsonObject row = new JsonObject();
                row.add("accountId", viewId);
                row.add("nickName", user.get("nickName"));
                row.add("avatarGif", user.get("avatarGif"));
                row.add("time", visit.get("time"));
                list.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ApiServer.ok(page);
    }
}
