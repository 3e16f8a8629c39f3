package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * The users' home pages: a user's page with its topics (a signed-in user opening someone else's is a
 * visit, kept in db.visits), likes (db.likes, each account likes a user once), photo upload (the bytes kept in memory
 * and served back at a URL of this server) and saving the profile's photos.
 */
class UserRoutes {
    private final ApiServer server;
    private int uploads;

    UserRoutes(ApiServer server) {
        this.server = server;
        server.route("user/home", this::home);
        server.route("user/like", ApiServer.signedIn(this::like));
        server.route("upload/images", ApiServer.signedIn(this::upload));
        server.route("user/update", ApiServer.signedIn(this::update));
    }

    private JsonObject home(ApiServer.Call call) {
        String viewId = call.str("viewAccountId");
        JsonObject user = server.user(viewId);
        if (user == null) return ApiServer.fail(104, "该用户不存在");
        JsonObject page = user.deepCopy();
        page.remove("phone");
        for (JsonElement avatar : page.has("avatars") ? page.getAsJsonArray("avatars") : new JsonArray()) {
            JsonObject photo = avatar.getAsJsonObject();
            String url = photo.get("imageUrl").getAsString();
            if (!url.startsWith("http")) photo.addProperty("imageUrl", server.fileUrl(url));
        }
        JsonArray topics = new JsonArray();
        for (JsonElement topic : server.db.getAsJsonArray("topics")) {
            if (topic.getAsJsonObject().get("accountId").getAsString().equals(viewId)) topics.add(topic);
        }
        page.add("userTopics", topics);
        String me = call.user == null ? null : call.user.get("accountId").getAsString();
        page.addProperty("likeNum", likes(null, viewId));
        page.addProperty("checkLike", me != null && likes(me, viewId) > 0);
        if (me != null && !me.equals(viewId)) {
            JsonArray visits = server.db.getAsJsonArray("visits");
            for (int i = visits.size() - 1; i >= 0; i--) {
                JsonObject visit = visits.get(i).getAsJsonObject();
                if (visit.get("accountId").getAsString().equals(me) && visit.get("viewAccountId").getAsString().equals(viewId)) {
                    visits.remove(i);
                }
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("accountId", me);
            visit.addProperty("viewAccountId", viewId);
            visit.addProperty("from", call.str("from"));
            visit.addProperty("time", System.currentTimeMillis());
            visits.add(visit);
        }
        return ApiServer.ok(page);
    }

    /** Likes that viewId has, from accountId only when it is not null. */
    private int likes(String accountId, String viewId) {
        int count = 0;
        for (JsonElement element : server.db.getAsJsonArray("likes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("likeAccountId").getAsString().equals(viewId)
                    && (accountId == null || like.get("accountId").getAsString().equals(accountId))) count++;
        }
        return count;
    }

    private JsonObject like(ApiServer.Call call) {
        String me = call.user.get("accountId").getAsString();
        String likeId = call.str("likeAccountId");
        if (server.user(likeId) == null || me.equals(likeId)) return ApiServer.fail(104, "该用户不存在");
        if (likes(me, likeId) > 0) return ApiServer.fail(201, "你已经赞过TA了");
        JsonObject like = new JsonObject();
        like.addProperty("accountId", me);
        like.addProperty("likeAccountId", likeId);
        server.db.getAsJsonArray("likes").add(like);
        return ApiServer.ok(likes(null, likeId));
    }

    /** multipart/form-data: each "imageFile" part is kept and its URL answered, in order. */
    private JsonObject upload(ApiServer.Call call) {
        String text = new String(call.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + call.contentType.substring(call.contentType.indexOf("boundary=") + "boundary=".length());
        JsonArray urls = new JsonArray();
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"imageFile\"")) continue;
            String name = "upload-" + (++uploads) + ".jpg";
            server.files.put(name, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            urls.add(server.fileUrl(name));
        }
        return urls.size() == 0 ? ApiServer.fail(120, "请选择图片") : ApiServer.ok(urls);
    }

    /** Saves the photos given in userPhoto (comma-separated URLs, "" for none), in that order. */
    private JsonObject update(ApiServer.Call call) {
        String userPhoto = call.str("userPhoto");
        if (userPhoto != null) {
            JsonArray avatars = new JsonArray();
            for (String url : userPhoto.isEmpty() ? new String[0] : userPhoto.split(",")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("imageUrl", url);
                avatars.add(photo);
            }
            call.user.add("avatars", avatars);
        }
        return ApiServer.ok("保存成功");
    }
}
