/*
 * Loads the viewed-people list for a LookSeeContract.View. Both public calls go through request,
 * which posts lastId to the looked-list endpoint on an IO thread and delivers the reply on the
 * main thread. The loadMore flag picks which view callback gets a successful page. Every reply,
 * whether good or failed, closes the loading dialog first.
 */
package com.dalnovel.xzmgoo.ui.chats.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.model.SeeMeChatsBean;
import com.dalnovel.xzmgoo.ui.chats.contract.LookSeeContract;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 看过的人的列表：第一页、加载更多（lastId 之后）。type 1 为我看过的，本应用只有这一种列表。
 * 结果到了就关掉加载框。
 */
public class LookSeePresenter implements LookSeeContract.Presenter {

    private final LookSeeContract.View mView;

    public LookSeePresenter(LookSeeContract.View view) {
        mView = view;
    }

    @Override
    public void getChatsListData(int type) {
        // The type argument is not passed on; a first page is asked for by sending a null lastId.
        request(null, false);
    }

    @Override
    public void getChatsLoadMoreData(int type, String lastId) {
        // Uses the same endpoint as the first page; only lastId and the loadMore flag differ.
        request(lastId, true);
    }

    private void request(String lastId, boolean loadMore) {
        HashMap<String, String> params = new HashMap<>();
        // HashMap accepts a null value, so the first-page call puts lastId as null rather than
        // leaving the key out.
        params.put("lastId", lastId);
        ApiModel.getInstance().getLookedChatsList(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<SeeMeChatsBean>>() {
                    @Override
                    public void onNext(ResultResponse<SeeMeChatsBean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Any code other than 100 goes to the error callback. result.data is
                        // passed on without a null check, so the view's page callbacks must handle
                        // a null page.
                        if (result.code != 100) {
                            mView.showResponseErrorInfo(result.code, result.msg);
                        } else if (loadMore) {
                            mView.showLoadMoreChatsListInfo(result.data);
                        } else {
                            mView.showRefreshChatsListInfo(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the error is handled, so a failure does not
                        // leave it on screen; the view is then told through showServerError.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        mView.showServerError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
