/*
 * Shows nearby users in a list that loads when it first becomes visible, reloads on pull-down and
 * appends on pull-up. Every load goes through loadNearby. A null lastId means a fresh first page
 * that replaces the list. A non-null lastId, taken from the last row's account id, asks for the
 * page after that row and appends it. Requests share one CompositeDisposable that is cleared when
 * the view is destroyed, so late answers do not touch released views.
 */
package com.dalnovel.xzmgoo.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.model.NearByDateBean;
import com.dalnovel.xzmgoo.ui.home.adapter.NearByAdapter;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 附近的人：第一次显示时从服务端加载，下拉刷新，上拉在最后一位之后加载更多
 */
public class NearByFragment extends BaseLazyFragment<Object> {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NearByAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getContentView() {
        return R.layout.fragment_near_by;
    }

    @Override
    public void initView(View root) {
        refreshLayout = root.findViewById(R.id.srl_fg_nearby);
        recyclerView = root.findViewById(R.id.rlv_fg_nearby);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first load fills it through setNewData.
        adapter = new NearByAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(layout -> loadNearby(null));
        refreshLayout.setOnLoadMoreListener(layout -> {
            List<NearByDateBean.NearbyListBean> data = adapter.getData();
            // The last row's account id is the paging cursor. With an empty list, for example
            // after a failed first load, this falls back to a fresh first-page load.
            loadNearby(data.isEmpty() ? null : data.get(data.size() - 1).getAccountId());
        });
    }

    @Override
    public void onLazyLoad() {
        loadNearby(null);
    }

    private void loadNearby(String lastId) {
        HashMap<String, String> params = new HashMap<>();
        // Leaving lastId out asks for the first page.
        if (lastId != null) params.put("lastId", lastId);
        disposables.add(ApiModel.getInstance().getNearbyList(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing data body is treated like an empty page.
                    List<NearByDateBean.NearbyListBean> list = response.data == null ? null : response.data.getNearbyList();
                    // Any code other than 100 is reported and leaves the list unchanged.
                    if (response.code != 100) {
                        ExceptionUtils.serviceException(response.code, response.msg);
                    } else if (lastId == null) {
                        // A fresh load replaces the list even when the page is null, which empties
                        // it.
                        adapter.setNewData(list);
                    } else if (list != null) {
                        adapter.addData(list);
                    }
                    // Checked after every answer, including error codes, so an empty list shows
                    // the empty view.
                    if (adapter.getData().isEmpty()) adapter.setEmptyView(getEmptyView(recyclerView, true));
                    // Both the refresh and the load-more indicators are finished, because one
                    // method serves both gestures.
                    refreshLayout.finishRefresh();
                    // Only a load-more that returns nothing ends paging. For example, lastId "42"
                    // with an empty page turns off further load-more, while an empty first page
                    // does not.
                    if (lastId != null && (list == null || list.isEmpty())) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, e -> {
                    // On failure both indicators stop in the failed state, and the list stays as
                    // it was.
                    ExceptionUtils.handleException(e);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the container usable for loads after the view is created
        // again.
        disposables.clear();
    }
}
