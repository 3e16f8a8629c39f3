package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The medal wall and topics: a wall open to accounts that hold a medal (else 218), pages of the newest
 * topics after lastId, a guide text for accounts that have never paid, a like counted once per account
 * and remembered, a user's topics, deleting one's own topic. Topics of accounts the user masked are
 * left out.
 */
public class TopicRoutes {
    private static final int PAGE_SIZE = 6;
    private final ApiServer server;

    TopicRoutes(ApiServer server) {
        this.server = server;
        server.route("topic/wall", ApiServer.signedIn(this::wall));
        server.route("topic/like", ApiServer.signedIn(this::like));
        server.route("topic/user", ApiServer.signedIn(this::userTopics));
        server.route("topic/delete", ApiServer.signedIn(this::delete));
    }

    private JsonObject wall(ApiServer.Call call) {
        String me = call.user.get("accountId").getAsString();
        boolean holdsMedal = false;
        for (JsonElement medal : server.db.getAsJsonArray("medals")) {
            holdsMedal |= medal.getAsJsonObject().getAsJsonArray("holders").contains(new JsonPrimitive(me));
        }
        if (!holdsMedal) return ApiServer.fail(218, "获得勋章后即可解锁勋章墙");
        JsonArray masked = call.user.has("masked") ? call.user.getAsJsonArray("masked") : new JsonArray();
        JsonObject wall = new JsonObject();
        wall.add("topics", page(call, topic -> !masked.contains(topic.get("accountId"))));
        if (!HomeRoutes.hasPaid(call.user)) {
            wall.addProperty("text", "开通{会员}，查看全部动态");
            wall.addProperty("gotoUrl", server.url() + "h5/vip");
        }
        return ApiServer.ok(wall);
    }

    private JsonObject userTopics(ApiServer.Call call) {
        String viewAccountId = call.str("viewAccountId");
        String accountId = viewAccountId == null || viewAccountId.isEmpty()
                ? call.user.get("accountId").getAsString() : viewAccountId;
        return ApiServer.ok(page(call, topic -> topic.get("accountId").getAsString().equals(accountId)));
    }

    /** The newest topics of the medal (all when medalId is empty) that pass the filter, after lastId. */
    private JsonArray page(ApiServer.Call call, Predicate<JsonObject> filter) {
        String medalId = call.str("medalId");
        String lastId = call.str("lastId");
        String me = call.user.get("accountId").getAsString();
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement element : server.db.getAsJsonArray("topics")) topics.add(element.getAsJsonObject());
        topics.sort((a, b) -> Long.compare(b.get("topicId").getAsLong(), a.get("topicId").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject topic : topics) {
            if (page.size() == PAGE_SIZE) break;
            if (medalId != null && !medalId.isEmpty() && !medalId.equals(topic.get("medalId").getAsString())) continue;
            if (lastId != null && !lastId.isEmpty() && topic.get("topicId").getAsLong() >= Long.parseLong(lastId)) continue;
            if (!filter.test(topic)) continue;
            JsonArray likes = topic.getAsJsonArray("likes");
            JsonObject bean = new JsonObject();
            bean.add("topicId", topic.get("topicId"));
            bean.add("accountId", topic.get("accountId"));
            bean.add("nickName", server.user(topic.get("accountId").getAsString()).get("nickName"));
            bean.add("content", topic.get("content"));
            bean.addProperty("likeNum", likes.size());
            bean.addProperty("userLiked", likes.contains(new JsonPrimitive(me)));
            page.add(bean);
        }
        return page;
    }

    private JsonObject like(ApiServer.Call call) {
        JsonObject topic = topic(call.str("topicId"));
        if (topic == null) return ApiServer.fail(404, "动态已删除");
        JsonPrimitive me = new JsonPrimitive(call.user.get("accountId").getAsString());
        if (!topic.getAsJsonArray("likes").contains(me)) topic.getAsJsonArray("likes").add(me);
        return ApiServer.ok(null);
    }

    private JsonObject delete(ApiServer.Call call) {
        JsonObject topic = topic(call.str("topicId"));
        if (topic == null) return ApiServer.fail(404, "动态已删除");
        if (!topic.get("accountId").equals(call.user.get("accountId"))) return ApiServer.fail(403, "只能删除自己的动态");
        server.db.getAsJsonArray("topics").remove(topic);
        return ApiServer.ok(null);
    }

    private JsonObject topic(String topicId) {
        for (JsonElement topic : server.db.getAsJsonArray("topics")) {
            if (topic.getAsJsonObject().get("topicId").getAsString().equals(topicId)) return topic.getAsJsonObject();
        }
        return null;
    }
}
