package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab's endpoints: recommend cards paged by score and id, viewed cards counted against the
 * account's limit, the header's SEM info, club and VIP status, barrage, video match, nearby users,
 * VIP products, random greetings, and billing, which answers unpaid. An account's membership is on its
 * user record: club, vipStatusNew (0 never VIP, 1 VIP, 2 expired), viewLimit (20 if absent), viewed.
 */
public class HomeRoutes {
    static final int CARD_PAGE = 4, NEARBY_PAGE = 10;
    private final ApiServer server;

    private HomeRoutes(ApiServer server) {
        this.server = server;
    }

    static void register(ApiServer server) {
        HomeRoutes routes = new HomeRoutes(server);
        server.route("home/list", ApiServer.signedIn(routes::homeList));
        server.route("home/markView", ApiServer.signedIn(routes::markView));
        server.route("home/sem", ApiServer.signedIn(call -> ApiServer.ok(routes.byAccount("sem", call.user))));
        server.route("home/barrage", call -> ApiServer.ok(server.db.get("notices")));
        server.route("home/videoMatch", ApiServer.signedIn(routes::videoMatch));
        server.route("home/nearby", ApiServer.signedIn(routes::nearby));
        server.route("club/isMember", ApiServer.signedIn(call -> ApiServer.ok(String.valueOf(club(call.user)))));
        server.route("vip/status", ApiServer.signedIn(call -> ApiServer.ok(String.valueOf(vip(call.user) == 1))));
        server.route("vip/products", ApiServer.signedIn(call -> server.db.getAsJsonObject("vipPops").has(call.str("type"))
                ? ApiServer.ok(server.db.getAsJsonObject("vipPops").get(call.str("type"))) : ApiServer.fail(104, "没有可购买的商品")));
        server.route("pay/order", ApiServer.signedIn(call -> ApiServer.fail(120, "支付未完成")));
        server.route("chat/sendRandomMassage", ApiServer.signedIn(routes::greet));
    }

    /** A test's own call, the only one that marks an account paid: for payType (VIP or CLUBMEMBER). */
    public static void markPaid(ApiServer server, String accountId, String payType) {
        synchronized (server) {
            if ("VIP".equals(payType)) server.user(accountId).addProperty("vipStatusNew", 1);
            if ("CLUBMEMBER".equals(payType)) server.user(accountId).addProperty("club", true);
        }
    }

    /** Whether the account has ever paid (club or VIP). */
    static boolean hasPaid(JsonObject user) {
        return club(user) || vip(user) != 0;
    }

    /** A test's own call: how often accountId was greeted, as the store recorded it. */
    public static int greetingsTo(ApiServer server, String accountId) {
        int count = 0;
        for (JsonElement greeting : server.db.getAsJsonArray("greetings")) {
            if (greeting.getAsJsonObject().get("to").getAsString().equals(accountId)) count++;
        }
        return count;
    }

    private static boolean club(JsonObject user) {
        return user.has("club") && user.get("club").getAsBoolean();
    }

    static int vip(JsonObject user) {
        return user.has("vipStatusNew") ? user.get("vipStatusNew").getAsInt() : 0;
    }

    private JsonElement byAccount(String key, JsonObject user) {
        return server.db.getAsJsonObject(key).get(user.get("accountId").getAsString());
    }

    /** The users of the other sex that the viewer has not masked, with the list rows' names for their fields. */
    private List<JsonObject> others(JsonObject viewer) {
        List<JsonObject> others = new ArrayList<>();
        JsonArray masked = viewer.has("masked") ? viewer.getAsJsonArray("masked") : new JsonArray();
        for (JsonElement element : server.db.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("sex").equals(viewer.get("sex")) || masked.contains(user.get("accountId"))) continue;
            JsonObject other = user.deepCopy();
            other.addProperty("areaName", str(user, "cityName"));
            other.addProperty("income", str(user, "incomeName"));
            other.addProperty("realPersonAuth", str(user, "realPersonStatus"));
            other.addProperty("goddessFlag", "PASS".equals(str(user, "goddessStatus")));
            other.addProperty("vipStatus", vip(user) == 1);
            others.add(other);
        }
        return others;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** Cards by score, then id, both descending; a page starts after the (score, lastId) given. */
    private JsonObject homeList(ApiServer.Call call) {
        JsonObject data = new JsonObject();
        JsonArray cards = new JsonArray();
        data.add("homeDtoList", cards);
        data.addProperty("inFlashChatTime", String.valueOf(server.db.get("flashChatTime").getAsBoolean()));
        if (call.str("longitude") == null || call.str("latitude") == null) {
            JsonObject reply = ApiServer.fail(111, "开启定位后才能为你推荐附近的人");
            reply.add("data", data);
            return reply;
        }
        List<JsonObject> others = others(call.user);
        Comparator<JsonObject> order = Comparator.comparingInt(o -> o.get("score").getAsInt());
        others.sort(order.thenComparing(o -> o.get("accountId").getAsString()).reversed());
        String lastId = call.str("lastId");
        int lastScore = lastId == null ? 0 : Integer.parseInt(call.str("score"));
        for (JsonObject other : others) {
            int score = other.get("score").getAsInt();
            String id = other.get("accountId").getAsString();
            if (lastId != null && (score > lastScore || (score == lastScore && id.compareTo(lastId) >= 0))) continue;
            if (cards.size() == CARD_PAGE) break;
            JsonObject card = new JsonObject();
            for (String key : new String[]{"accountId", "nickName", "age", "avatarGif", "score", "lock", "wexinStatus"}) {
                if (other.has(key)) card.add(key, other.get(key));
            }
            cards.add(card);
        }
        return ApiServer.ok(data);
    }

    /**
     * New views count against the account's limit. With views left: 100 and what is left after.
     * At the limit: 113 without club membership, 213 for a club member who never had VIP, 216 when
     * the VIP expired, 116 for a VIP. 102 when the body's session is not the caller's, 103 for a
     * banned account.
     */
    private JsonObject markView(ApiServer.Call call) {
        if (!call.user.get("accountId").getAsString().equals(call.str("accountId"))) return ApiServer.fail(102, "登录已失效，请重新登录");
        if (call.user.has("banned") && call.user.get("banned").getAsBoolean()) return ApiServer.fail(103, "账号已被封禁");
        if (!call.user.has("viewed")) call.user.add("viewed", new JsonArray());
        JsonArray viewed = call.user.getAsJsonArray("viewed");
        int limit = call.user.has("viewLimit") ? call.user.get("viewLimit").getAsInt() : 20;
        int left = limit - viewed.size();
        String ids = call.str("viewAccountIds");
        List<String> fresh = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.isEmpty() && !viewed.contains(new JsonPrimitive(id)) && !fresh.contains(id)) fresh.add(id);
        }
        if (!fresh.isEmpty() && left <= 0) {
            if (vip(call.user) == 1) return ApiServer.fail(116, "今日浏览次数已用完，明天再来吧");
            if (!club(call.user)) return ApiServer.fail(113, "开通俱乐部会员后可继续浏览");
            if (vip(call.user) == 2) return ApiServer.fail(216, "你的VIP已过期，续费后可继续浏览");
            return ApiServer.fail(213, "今日免费浏览次数已用完");
        }
        for (String id : fresh.subList(0, Math.min(fresh.size(), left))) viewed.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("leftNum", String.valueOf(limit - viewed.size()));
        return ApiServer.ok(data);
    }

    private JsonObject videoMatch(ApiServer.Call call) {
        JsonArray images = new JsonArray();
        List<JsonObject> others = others(call.user);
        for (JsonObject other : others.subList(0, Math.min(3, others.size()))) images.add(other.get("avatarGif"));
        JsonObject data = new JsonObject();
        data.addProperty("text", others.size() + "人正在等待视频速配");
        data.add("images", images);
        return ApiServer.ok(data);
    }

    /** Users of the other sex in the store's order, a page after lastId. */
    private JsonObject nearby(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        boolean started = call.str("lastId") == null;
        for (JsonObject other : others(call.user)) {
            if (started && list.size() < NEARBY_PAGE) list.add(other);
            if (other.get("accountId").getAsString().equals(call.str("lastId"))) started = true;
        }
        JsonObject data = new JsonObject();
        data.add("nearbyList", list);
        return ApiServer.ok(data);
    }

    private JsonObject greet(ApiServer.Call call) {
        String to = call.str("toAccountId");
        if (to == null || to.isEmpty()) return ApiServer.fail(101, "请选择一个聊天对象");
        for (String id : to.split(",")) {
            JsonObject greeting = new JsonObject();
            greeting.add("from", call.user.get("accountId"));
            greeting.addProperty("to", id);
            greeting.addProperty("page", call.str("from"));
            server.db.getAsJsonArray("greetings").add(greeting);
        }
        return ApiServer.ok(null);
    }
}
