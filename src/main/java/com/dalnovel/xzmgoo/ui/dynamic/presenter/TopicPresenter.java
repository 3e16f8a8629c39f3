/*
 * Fetches one user's topics page by page and reports them to the TopicContract.View. Both public
 * methods funnel into request, where a null lastTopicId marks the first page and a non-null id
 * marks a load-more call. That flag decides which view method a response or a failure reaches.
 */
package com.dalnovel.xzmgoo.ui.dynamic.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.ui.dynamic.contact.TopicContract;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 某个用户的动态：第一页与 lastId 之后的下一页；空页表示没有更多
 */
public class TopicPresenter implements TopicContract.Presenter {

    private final TopicContract.View mView;

    public TopicPresenter(TopicContract.View view) {
        mView = view;
    }

    @Override
    public void getTopicData(String medalId, String viewAccountId) {
        // Passing null here is what makes request treat the response as a first page.
        request(medalId, viewAccountId, null);
    }

    @Override
    public void getTopicLoadMore(String medalId, String viewAccountId, String lastTopicId) {
        request(medalId, viewAccountId, lastTopicId);
    }

    private void request(String medalId, String viewAccountId, String lastTopicId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalId);
        params.put("viewAccountId", viewAccountId);
        params.put("lastId", lastTopicId);
        ApiModel.getInstance().getUserTopics(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> result) {
                        // A failed first page only reaches ExceptionUtils; a failed load-more also
                        // calls showTopicNoLoadMore, so the view still gets an answer to its
                        // load-more call.
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg);
                            if (lastTopicId != null) mView.showTopicNoLoadMore();
                        } else if (lastTopicId == null) {
                            // The first page is passed on as it is, even when the list is empty or
                            // null.
                            mView.showTopicInfo(result.data);
                        } else if (result.data == null || result.data.isEmpty()) {
                            // For a later page, say one requested after lastId t9, a null or empty
                            // list calls showTopicNoLoadMore instead of delivering an empty page.
                            mView.showTopicNoLoadMore();
                        } else {
                            // Only a non-empty later page reaches showTopicLoadMoreInfo.
                            mView.showTopicLoadMoreInfo(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        // Transport errors follow the same rule: the view is told only for a
                        // load-more call.
                        if (lastTopicId != null) mView.showTopicNoLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
