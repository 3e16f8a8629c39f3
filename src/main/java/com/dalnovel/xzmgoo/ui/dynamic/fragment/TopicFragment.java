/*
 * Shows a single-column list of topic posts for a medal id and a viewed account id, with
 * pull-to-refresh disabled and only load-more on. setTopicParams stores both ids and asks the
 * presenter for the first page. Load-more sends the same ids with the topicId of the last item as
 * the cursor, so setTopicParams must run first. The presenter answers through showTopicInfo,
 * showTopicLoadMoreInfo or showTopicNoLoadMore.
 */
package com.dalnovel.xzmgoo.ui.dynamic.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.ui.dynamic.contact.TopicContract;
import com.dalnovel.xzmgoo.ui.dynamic.presenter.TopicPresenter;
import com.dalnovel.xzmgoo.ui.home.adapter.UserDynamicAdapter;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseFragment;
import com.dalnovel.xzmgoo.widget.library.utils.SizeUtil;

import java.util.List;

public class TopicFragment extends BaseFragment<TopicPresenter> implements TopicContract.View, OnLoadMoreListener {

	@BindView(R.id.rlv_fg_topic_content)
	RecyclerView rlvTopic;
	@BindView(R.id.srl_fg_topic_refresh)
	SmartRefreshLayout refreshLayout;
	private UserDynamicAdapter topicAdapter;

	/**
	 * Built at field initialisation, so setTopicParams can call it before or after the view
	 * exists.
	 */
	private TopicContract.Presenter presenter = new TopicPresenter(this);
	private String medalId, viewAccountId;

	@Override
	public int getContentView() {
		return R.layout.fragment_topic;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View view) {

		stepRefresh();
		stepRecyclerView();

	}

	private void stepRecyclerView() {
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		rlvTopic.setLayoutManager(linearLayoutManager);
		topicAdapter = new UserDynamicAdapter(getActivity(), null);
		rlvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Only the last item gets a 60dp bottom gap; with 5 items the item at position 4
				// gets it and all others get 0.
				int pos = parent.getChildAdapterPosition(view);
				if (pos == linearLayoutManager.getItemCount() - 1) {
					//设置最后一个item的底部间隔
					outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60.0);
				} else {
					//其余全部设为0
					outRect.bottom = 0;
				}
			}
		});
		rlvTopic.setAdapter(topicAdapter);
	}

	private void stepRefresh() {
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(this);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rlvTopic.getItemDecorationCount() > 0) {
			// Removes the decoration at index 0, the one added in stepRecyclerView, when any
			// decoration exists.
			rlvTopic.removeItemDecorationAt(0);
		}
	}

	@Override
	public void showTopicInfo(List<DynamicBean> topics) {
		// Replaces the whole list with the first page; the adapter started empty.
		topicAdapter.setNewData(topics);
	}

	@Override
	public void showTopicLoadMoreInfo(List<DynamicBean> topics) {
		refreshLayout.finishLoadMore();
		topicAdapter.addData(topics);
	}

	@Override
	public void showTopicNoLoadMore() {
		refreshLayout.finishLoadMoreWithNoMoreData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The last item's topicId is the cursor; an empty list ends load-more without a request.
		if (topicAdapter.getData().size() > 0) {
			String lastTopicId = "" + topicAdapter.getData().get(topicAdapter.getData().size() - 1).getTopicId();
			presenter.getTopicLoadMore(medalId, viewAccountId, lastTopicId);
		} else {
			refreshLayout.finishLoadMoreWithNoMoreData();
		}
	}

	public void setTopicParams(String medalId, String viewAccountId) {
		this.medalId = medalId;
		this.viewAccountId = viewAccountId;
		presenter.getTopicData(medalId, viewAccountId);
	}
}
