/*
 * Loads the topic wall and its following pages, and sends topic likes through ApiModel, handing
 * results to the DynamicContract.View given at construction. Each public method builds a string
 * map of parameters and turns it into a request body. It then passes the resulting observable to
 * request, which subscribes on the IO scheduler, delivers on the main thread and routes any
 * transport error to showNetErrorDynamic.
 */
package com.dalnovel.xzmgoo.ui.dynamic.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.model.TopicWallBean;
import com.dalnovel.xzmgoo.ui.dynamic.contact.DynamicContract;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 动态墙：列表、加载更多（lastId 之后）、点赞
 */
public class DynamicPresenter implements DynamicContract.Presenter {

    private final DynamicContract.View mView;

    public DynamicPresenter(DynamicContract.View view) {
        mView = view;
    }

    @Override
    public void getDynamicListData(String medalId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalId);
        request(ApiModel.getInstance().getTopicWall(ApiModel.getRequestBody(params)),
                result -> mView.showDynamicList(result.code, result.msg, result.data));
    }

    @Override
    public void getDynamicLoadMore(String medalId, String lastTopicId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalId);
        params.put("lastId", lastTopicId);
        // This is the same getTopicWall call as the first page with lastId added. In both calls
        // code and message reach the view unchecked, so the view decides what a non-success code
        // means.
        request(ApiModel.getInstance().getTopicWall(ApiModel.getRequestBody(params)),
                result -> mView.showLoadMoreInfo(result.code, result.msg, result.data));
    }

    @Override
    public void addDynamicLike(String topicId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topicId", topicId);
        request(ApiModel.getInstance().addTopicLike(ApiModel.getRequestBody(params)), result -> {
            // Only code 100 tells the view which topic was liked; any other code goes to
            // ExceptionUtils.serviceException and the view is not called.
            if (result.code == 100) {
                mView.showAddDynamicLikeStatus(topicId);
            } else {
                ExceptionUtils.serviceException(result.code, result.msg);
            }
        });
    }

    /**
     * Shared by all three calls. onNext hands the whole response to the callback, and onError
     * reports the failure through ExceptionUtils before telling the view, which also happens for a
     * failed like.
     */
    private <T> void request(Observable<ResultResponse<T>> observable, OnResult<T> onResult) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<T>>() {
                    @Override
                    public void onNext(ResultResponse<T> result) {
                        onResult.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        mView.showNetErrorDynamic();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback that lets each public method decide what to do with a successful response of its
     * own payload type.
     */
    private interface OnResult<T> {
        void onResult(ResultResponse<T> result);
    }
}
