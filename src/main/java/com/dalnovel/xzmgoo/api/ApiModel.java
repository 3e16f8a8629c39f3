/*
 * Builds its Retrofit proxy lazily in Holder and rebuilds it when the stored base URL no longer
 * matches the one it was built with, so changing the setting takes effect on the next getInstance
 * call. Bodies are JSON objects made from string maps by getRequestBody, except the two multipart
 * upload calls. Each method returns an RxJava Observable of a ResultResponse around the typed
 * data. The interceptor reads the session values when each request is sent, not when the client is
 * built, so values saved after the proxy exists still reach later requests.
 */
package com.dalnovel.xzmgoo.api;

import com.blankj.utilcode.util.SPUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.model.HomeDataBean;
import com.dalnovel.xzmgoo.model.LoginBean;
import com.dalnovel.xzmgoo.model.MineBriefBean;
import com.dalnovel.xzmgoo.model.NearByDateBean;
import com.dalnovel.xzmgoo.model.NoticeBean;
import com.dalnovel.xzmgoo.model.OtherViewDtoBean;
import com.dalnovel.xzmgoo.model.SeeMeChatsBean;
import com.dalnovel.xzmgoo.model.SemBean;
import com.dalnovel.xzmgoo.model.TopicWallBean;
import com.dalnovel.xzmgoo.model.UserInfoBean;
import com.dalnovel.xzmgoo.model.VideoMatchInfoVo;
import com.dalnovel.xzmgoo.model.VipPopDtoBean;
import com.dalnovel.xzmgoo.model.OtherUserBean;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务端接口（Retrofit）。地址为设置项 key_api_base_url，缺省为 R.string.api_base_url；
 * 每个请求带上登录会话的 accountId、sessionId 请求头。
 */
public interface ApiModel {

    /**
     * Goes through Holder.get, so each call rereads the base URL setting. Keep a returned proxy
     * only while the URL cannot change, or call again to pick up a new one.
     */
    static ApiModel getInstance() {
        return Holder.get();
    }

    /**
     * Serializes the whole map with a fresh Gson as a JSON object of string values, sent with
     * content type application/json; charset=utf-8. A null map becomes "{}" instead of failing.
     * Example: {"lastId":"12"} is sent as {"lastId":"12"}.
     */
    static RequestBody getRequestBody(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params == null ? new HashMap<>() : params));
    }

    /**
     * MyApplication.saveLoginInfo takes a LoginBean like this result and stores the accountId and
     * sessionId that the interceptor in Holder then sends as headers.
     */
    @POST("user/login")
    Observable<ResultResponse<LoginBean>> login(@Body RequestBody body);

    /** 勋章墙（medalId 为空时为全部）的第一页，带 lastId 时为其后的一页 */
    @POST("topic/wall")
    Observable<ResultResponse<TopicWallBean>> getTopicWall(@Body RequestBody body);

    @POST("topic/like")
    Observable<ResultResponse<Object>> addTopicLike(@Body RequestBody body);

    /** viewAccountId 的动态（为空时为自己的），带 lastId 时为其后的一页 */
    @POST("topic/user")
    Observable<ResultResponse<List<DynamicBean>>> getUserTopics(@Body RequestBody body);

    @POST("topic/delete")
    Observable<ResultResponse<Object>> deleteTopic(@Body RequestBody body);
    @POST("home/list")
    Observable<ResultResponse<HomeDataBean>> getHomeInfo(@Body RequestBody body);

    @POST("home/markView")
    Observable<ResultResponse<OtherViewDtoBean>> markViewOtherInfo(@Body RequestBody body);

    @POST("home/sem")
    Observable<ResultResponse<SemBean>> getSemInfoVo(@Body RequestBody body);

    @POST("home/barrage")
    Observable<ResultResponse<List<NoticeBean>>> getBarrageInfo(@Body RequestBody body);

    @POST("home/videoMatch")
    Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo(@Body RequestBody body);

    @POST("home/nearby")
    Observable<ResultResponse<NearByDateBean>> getNearbyList(@Body RequestBody body);

    @POST("club/isMember")
    Observable<ResultResponse<String>> getIsClubMember(@Body RequestBody body);

    @POST("vip/status")
    Observable<ResultResponse<String>> getVipStatus(@Body RequestBody body);

    @POST("vip/products")
    Observable<ResultResponse<VipPopDtoBean>> getVipProducts(@Body RequestBody body);

    /** 下单支付 */
    @POST("pay/order")
    Observable<ResultResponse<Object>> payOrder(@Body RequestBody body);

    @POST("chat/sendRandomMassage")
    Observable<ResultResponse<Object>> sendRandomMessage(@Body RequestBody body);
    /** 用户主页资料（viewAccountId）；看别人的主页记一次访问 */
    @POST("user/home")
    Observable<ResultResponse<OtherUserBean>> getOtherUserNewData(@Body RequestBody body);

    /** 赞TA（likeAccountId），每人只计一次；data 为TA的获赞数 */
    @POST("user/like")
    Observable<ResultResponse<Integer>> likeUser(@Body RequestBody body);

    /** 上传图片（imageFile），data 为各图片的地址 */
    @Multipart
    @POST("upload/images")
    Observable<ResultResponse<List<String>>> uploadImageList(@Part List<MultipartBody.Part> parts);

    /** 保存资料（userPhoto：逗号分隔的照片地址） */
    @POST("user/update")
    Observable<ResultResponse<String>> updateUserInfo(@Body RequestBody body);

    /** 我的页面的个人资料 */
    @POST("user/info")
    Observable<ResultResponse<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /** 推荐给好友的分享信息：sharetitle、sharephrase、shareicon、shareurl */
    @POST("user/shareInfo")
    Observable<ResultResponse<Map<String, String>>> getThirdPartyShareInfo(@Body RequestBody body);

    /**
     * Returns the summary that MineBriefBean models, nested sections included.
     */
    @POST("user/mineBrief")
    Observable<ResultResponse<MineBriefBean>> getMineBrief(@Body RequestBody body);

    /** 上传一张图片（type、imageFile），data 为其地址 */
    @Multipart
    @POST("upload/image")
    Observable<ResultResponse<String>> uploadImageInfo(@Part List<MultipartBody.Part> parts);

    /** 提交已上传的图片（imgUrls；type 3 为个人背景，提交后待审核） */
    @POST("user/commitImages")
    Observable<ResultResponse<String>> commitRealHeadsToServer(@Body RequestBody body);

    /** 我看过的人（最近看的在前），带 lastId（上一页最后一人的 accountId）时为其后的一页 */
    @POST("chats/looked")
    Observable<ResultResponse<SeeMeChatsBean>> getLookedChatsList(@Body RequestBody body);

    /**
     * Both static fields are read and written only inside the synchronized get, so threads always
     * see a matching pair of URL and proxy.
     */
    final class Holder {
        private static String baseUrl;
        private static ApiModel instance;

        /**
         * Reads key_api_base_url, falling back to the R.string.api_base_url resource. A new
         * OkHttpClient and proxy are built only on first use or when the URL differs from baseUrl.
         * Retrofit's baseUrl rejects a URL that does not end in "/" by throwing.
         */
        private static synchronized ApiModel get() {
            String url = SPUtils.getInstance().getString("key_api_base_url",
                    MyApplication.getContext().getString(R.string.api_base_url));
            if (instance == null || !url.equals(baseUrl)) {
                // Both headers are read from SPUtils at send time, so signing in or out needs no
                // rebuild. A missing key comes back as SPUtils' default value rather than as a
                // stored session.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder()
                                .header("accountId", SPUtils.getInstance().getString("key_login_accountId"))
                                .header("sessionId", SPUtils.getInstance().getString("key_login_sessionId"))
                                .build())).build();
                // RxJava2CallAdapterFactory lets the methods return Observable, and
                // GsonConverterFactory turns each JSON response into a ResultResponse of the
                // declared type.
                instance = new Retrofit.Builder().baseUrl(url).client(client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(ApiModel.class);
                // Recorded only after the build succeeds. If the build throws, the old proxy and
                // URL stay, and the next call tries again.
                baseUrl = url;
            }
            return instance;
        }
    }
}
