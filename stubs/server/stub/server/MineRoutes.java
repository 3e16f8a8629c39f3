package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The mine tab: the signed-in user's profile and brief, computed from the store (users with their membership,
 * medals' holders, visits, mineBanner; why a background was rejected is told once), the recommend-a-friend share info (db.share, the link naming the
 * inviter), uploading one image (upload/images' first) and committing an uploaded image: type 3 is the
 * background, which is then under review.
 */
class MineRoutes {
    private final ApiServer server;

    MineRoutes(ApiServer server) {
        this.server = server;
        server.route("user/info", ApiServer.signedIn(this::info));
        server.route("user/mineBrief", ApiServer.signedIn(this::brief));
        server.route("user/shareInfo", ApiServer.signedIn(this::share));
        server.route("upload/image", call -> {
            JsonObject reply = server.routeOf("upload/images").handle(call);
            if (reply.has("data")) reply.add("data", reply.getAsJsonArray("data").get(0));
            return reply;
        });
        server.route("user/commitImages", ApiServer.signedIn(this::commit));
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
    }

    private String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : server.fileUrl(name);
    }

    private JsonObject info(ApiServer.Call call) {
        JsonObject user = call.user, info = new JsonObject();
        copy(user, info, "sex", "nickName", "integrity", "personalSound", "backgroundStatus", "userAuditStatus",
                "pocketBalance", "accelerateRecommendInfo");
        JsonElement failText = user.remove("backgroundFailText");
        if (failText != null) info.add("backgroundFailText", failText);
        if (user.has("backgroundImage")) info.addProperty("backgroundImage", url(user.get("backgroundImage").getAsString()));
        JsonArray photos = new JsonArray();
        for (JsonElement avatar : user.has("avatars") ? user.getAsJsonArray("avatars") : new JsonArray()) {
            photos.add(url(avatar.getAsJsonObject().get("imageUrl").getAsString()));
        }
        info.add("userPhoto", photos);
        String status = user.has("realPersonStatus") ? user.get("realPersonStatus").getAsString() : "NONE";
        info.addProperty("realPersonAuthStatus", status);
        info.addProperty("realPersonAuthStatusName", "PASS".equals(status) ? "已认证" : "INIT".equals(status) ? "认证中" : "去认证");
        info.addProperty("vipStatus", HomeRoutes.vip(user) == 1);
        info.addProperty("zeroPocketDesc", "0");
        JsonObject banner = server.db.getAsJsonObject("mineBanner").deepCopy();
        banner.addProperty("imgUrl", url(banner.get("imgUrl").getAsString()));
        info.add("banner", banner);
        JsonArray medals = new JsonArray();
        for (JsonElement element : server.db.getAsJsonArray("medals")) {
            JsonObject medal = element.getAsJsonObject().deepCopy();
            if (medal.remove("holders").getAsJsonArray().contains(user.get("accountId"))) medals.add(medal);
        }
        info.add("medals", medals);
        return ApiServer.ok(info);
    }

    private JsonObject brief(ApiServer.Call call) {
        JsonObject brief = new JsonObject();
        copy(call.user, brief, "sex", "nickName", "integrity", "avatarGif", "realPersonStatus", "vipStatusNew", "vipLevel", "goddessStatus");
        int visited = 0;
        for (JsonElement visit : server.db.getAsJsonArray("visits")) {
            if (visit.getAsJsonObject().get("viewAccountId").equals(call.user.get("accountId"))) visited++;
        }
        brief.addProperty("allVisitedNum", visited);
        return ApiServer.ok(brief);
    }

    private JsonObject share(ApiServer.Call call) {
        JsonObject share = server.db.getAsJsonObject("share").deepCopy();
        share.addProperty("shareurl", share.get("shareurl").getAsString() + "?inviter=" + call.user.get("accountId").getAsString());
        return ApiServer.ok(share);
    }

    private JsonObject commit(ApiServer.Call call) {
        if (!"3".equals(call.str("type"))) return ApiServer.fail(104, "不支持的图片类型");
        call.user.addProperty("backgroundImage", call.str("imgUrls"));
        call.user.addProperty("backgroundStatus", "INIT");
        call.user.remove("backgroundFailText");
        return ApiServer.ok("提交成功，等待审核");
    }
}
