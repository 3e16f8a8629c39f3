/*
 * Loads the profile page's data through one private helper. The helper subscribes on the io
 * scheduler, observes on the main thread, and sends each reply either to a data callback or to a
 * failure callback. Code 100 passes the payload on. Any other code is reported to ExceptionUtils
 * and wrapped in an ApiException, so server refusals and transport errors reach callers the same
 * way. Only the share-info request closes the loading dialog, and it does so on both outcomes.
 */
package com.dalnovel.xzmgoo.ui.mine.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.ui.mine.contract.UserInfoContract;
import com.dalnovel.xzmgoo.widget.library.http.ApiException;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的页面：加载个人资料、页面概要，取分享信息（到达时关闭页面打开的加载框）
 */
public class UserInfoPresenter implements UserInfoContract.Presenter {

    private final UserInfoContract.View mView;

    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
    }

    @Override
    public void getUserInfo() {
        request(ApiModel.getInstance().getUserInfo(ApiModel.getRequestBody(null)), mView::showUserInfo, mView::failedLoadUserInfo);
    }

    @Override
    public void getThirdPartyShareInfo() {
        request(ApiModel.getInstance().getThirdPartyShareInfo(ApiModel.getRequestBody(null)), shareMap -> {
            // The dialog is closed before the view is updated. The failure branch closes it too,
            // without telling the view.
            DialogLoadingUtil.closeLoadingDialog();
            mView.showThirdPartyShareInfo(shareMap);
        }, e -> DialogLoadingUtil.closeLoadingDialog());
    }

    @Override
    public void getMineBrief() {
        // Shares failedLoadUserInfo with getUserInfo, so that callback alone does not say which
        // request failed.
        request(ApiModel.getInstance().getMineBrief(ApiModel.getRequestBody(null)), mView::showMineBrief, mView::failedLoadUserInfo);
    }

    /**
     * Small functional interfaces, so lambdas and method references can be passed to request.
     */
    private interface OnData<T> {
        void on(T data);
    }

    private interface OnFailure {
        void on(Throwable throwable);
    }

    private <T> void request(Observable<ResultResponse<T>> observable, OnData<T> onData, OnFailure onFailure) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<T>>() {
                    @Override
                    public void onNext(ResultResponse<T> response) {
                        if (response.code == 100) {
                            // data is passed on without a null check, even when the code is 100.
                            onData.on(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            // Wraps the server's code and message in a Throwable, so onFailure
                            // gets the same kind of argument as it does for transport errors.
                            onFailure.on(new ApiException(response.code, response.msg, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        onFailure.on(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
