/*
 * Runs the home screen's server calls for the View it was built with. Each call goes through
 * request, which subscribes on the IO scheduler, delivers on the main thread and keeps the
 * subscription in one CompositeDisposable, so unSubscribe cancels every outstanding call together.
 * Most answers are handed to the view as they arrive. getHomeInfo chains a second call for
 * video-match data when the server reports flash-chat time, and getSemInfoVo turns both error
 * codes and failures into null.
 */
package com.dalnovel.xzmgoo.ui.home.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.ui.home.contract.HomeContract;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：请求服务端，把结果和失败交给界面
 */
public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }

    /**
     * An error consumer is always given, since an RxJava subscription without one fails hard on a
     * network error.
     */
    private <T> void request(Observable<ResultResponse<T>> call, Consumer<ResultResponse<T>> onAnswer,
                             Consumer<Throwable> onError) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onError));
    }

    @Override
    public void getIsClubMember() {
        // The code is passed on with the raw data, so the view must check it; failures go to
        // failedShowClubMember.
        request(ApiModel.getInstance().getIsClubMember(ApiModel.getRequestBody(null)),
                response -> view.showClubMemberRes(response.code, response.data), view::failedShowClubMember);
    }

    @Override
    public void getSemInfoVo(HashMap<String, String> params) {
        // The view always gets exactly one call: the bean on code 100, and null on any other code
        // or on failure.
        request(ApiModel.getInstance().getSemInfoVo(ApiModel.getRequestBody(params)),
                response -> view.showSemInfoVo(response.code == 100 ? response.data : null),
                e -> view.showSemInfoVo(null));
    }

    @Override
    public void unSubscribe() {
        // clear keeps the presenter usable for later requests.
        disposables.clear();
    }

    /**
     * 首页没有需要预先加载的文件
     */
    @Override
    public void loadFiles() {
    }

    @Override
    public void getVipStatus() {
        // Failures are only printed, so the view gets no callback when this call fails.
        request(ApiModel.getInstance().getVipStatus(ApiModel.getRequestBody(null)),
                response -> view.showVipStatusRes(response.code, response.data), Throwable::printStackTrace);
    }

    /**
     * 推荐列表；处于闪聊时段时再取视频速配信息
     */
    @Override
    public void getHomeInfo(HashMap<String, String> params) {
        request(ApiModel.getInstance().getHomeInfo(ApiModel.getRequestBody(params)), response -> {
            // The view gets the answer before any follow-up starts, whatever the code.
            view.showHomeInfo(response.code, response.msg, response.data);
            // The follow-up needs code 100, a body, and an in-flash-chat-time value that
            // NumberUtils.parseBoolean reads as true.
            if (response.code == 100 && response.data != null && NumberUtils.parseBoolean(response.data.getInFlashChatTime())) {
                // The nested call joins the same disposables, so unSubscribe cancels it too; its
                // failure is only printed.
                request(ApiModel.getInstance().getVideoMatchInfo(ApiModel.getRequestBody(null)),
                        match -> view.showVideoMatchInfoVo(match.data), Throwable::printStackTrace);
            }
        }, view::failedShowHomeInfo);
    }

    @Override
    public void getBarrageInfo() {
        // The list is handed on without checking the code, so it may be null.
        request(ApiModel.getInstance().getBarrageInfo(ApiModel.getRequestBody(null)),
                response -> view.showBarrageInfo(response.data), Throwable::printStackTrace);
    }
}
