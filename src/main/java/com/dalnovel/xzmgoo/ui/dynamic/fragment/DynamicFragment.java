/*
 * Shows a two-column staggered feed of topic posts for the MedalBean passed through newInstance,
 * loading pages through a DynamicPresenter. initView reads the medal from the arguments, and
 * initData, refresh, liking and load-more all use its id, so the medal must be set before any of
 * them runs. Load-more pages by the topicId of the last item, and a successful like reloads the
 * first page. Tapping an item opens DynamicDetailActivity for a result, and a returned topic id
 * removes that item. Posts of a masked account are removed through OnPayObserver, which is
 * registered in initView and unregistered in onDestroyView.
 */
package com.dalnovel.xzmgoo.ui.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.listener.OnMaskUserListener;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.model.TopicWallBean;
import com.dalnovel.xzmgoo.ui.dynamic.activity.DynamicDetailActivity;
import com.dalnovel.xzmgoo.ui.dynamic.adapter.DynamicAdapter;
import com.dalnovel.xzmgoo.ui.dynamic.contact.DynamicContract;
import com.dalnovel.xzmgoo.ui.dynamic.presenter.DynamicPresenter;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseFragment;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicContract.View, OnRefreshListener, OnLoadMoreListener, OnMaskUserListener {

	/**
	 * Argument key under which newInstance stores the MedalBean and stepArguments reads it back.
	 */
	private static final String TAG_DYNAMIC_MEDAL_DATA = "tag_dynamic_medal_data";

	@BindView(R.id.srl_fg_dynamic_refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.rlv_fg_dynamic_content)
	RecyclerView rlvContent;
	private DynamicAdapter dynamicAdapter;
	private View emptyView;
	private MedalBean mMedalBean;

	/**
	 * Built at field initialisation with this fragment as its view, so it exists before any
	 * lifecycle call.
	 */
	private DynamicContract.Presenter presenter = new DynamicPresenter(this);

	/**
	 * getArguments() must return a bundle in stepArguments, so the fragment has to be created
	 * through this factory.
	 */
	public static DynamicFragment newInstance(MedalBean medalBean) {
		DynamicFragment dynamicFragment = new DynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(TAG_DYNAMIC_MEDAL_DATA, medalBean);
		dynamicFragment.setArguments(bundle);
		return dynamicFragment;
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_dynamic;
	}

	@Override
	public void initData() {
		// Dereferences mMedalBean, so stepArguments must already have set it.
		loadDynamicData(mMedalBean.getId());
	}

	@Override
	public void initView(View view) {
		stepArguments();
		stepRefresh();
		stepRecyclerView();
		stepEmptyView();
		OnPayObserver.registerMaskUserTarget(this);
	}

	private void stepEmptyView() {
		emptyView = getEmptyView((ViewGroup) rlvContent.getParent(), true);
	}

	private void stepArguments() {
		mMedalBean = (MedalBean) getArguments().getSerializable(TAG_DYNAMIC_MEDAL_DATA);
	}

	@Override
	public void initListener() {
		dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
			Bundle bundle = new Bundle();
			bundle.putSerializable("tag_dynamic_detail_bean", dynamicAdapter.getData().get(position));
			Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
			intent.putExtras(bundle);
			// Request code 111 is the one onActivityResult matches when it removes a deleted
			// topic.
			startActivityForResult(intent, 111);
		});
		dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			DynamicBean bean = dynamicAdapter.getItem(position);
			// A like is only sent for a tap on the heart view of a post the user has not liked
			// yet.
			if (bean != null && view.getId() == R.id.iv_fg_dynamic_heart && !bean.isUserLiked()) {
				presenter.addDynamicLike("" + bean.getTopicId());
			}
		});
	}

	private void stepRefresh() {
		final MaterialHeader materialHeader = new MaterialHeader(getActivity());
		final ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
		refresh.setRefreshHeader(materialHeader);
		refresh.setRefreshFooter(classicsFooter);
		// The RecyclerView is set as the refresh content so the header and footer wrap it.
		refresh.setRefreshContent(rlvContent);
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadMoreListener(this);
	}

	private void stepRecyclerView() {
		dynamicAdapter = new DynamicAdapter(null);
		final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// With GAP_HANDLING_NONE the layout does not move items to close gaps on its own;
		// onScrolled invalidates span assignments on every scroll so the next layout recomputes
		// them.
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		// 这将禁用刷新而不禁用其他任何东西
		((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
		// A change duration of 0 together with the disabled change animation makes item updates
		// redraw with no transition.
		rlvContent.getItemAnimator().setChangeDuration(0);
		rlvContent.setLayoutManager(staggeredGridLayoutManager);
		rlvContent.setAdapter(dynamicAdapter);


		rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {


			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				staggeredGridLayoutManager.invalidateSpanAssignments();
			}
		});
	}

	private void loadDynamicData(String medalId) {
		// A null or empty medal id is sent as an empty string, so the presenter never receives
		// null from here.
		if (StringUtils.isEmpty(medalId)) {
			presenter.getDynamicListData("");
		} else {
			presenter.getDynamicListData(medalId);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for request 111 with RESULT_OK and an intent; without the extra, no topic id
		// matches and nothing is removed.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
			String deleteTopicId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
			List<DynamicBean> allData = dynamicAdapter.getData();
			for (int i = 0; i < allData.size(); i++) {
				// The numeric topicId is turned into a string by concatenation before it is
				// compared with the returned id.
				if (TextUtils.equals("" + allData.get(i).getTopicId(), deleteTopicId)) {
					dynamicAdapter.remove(i);
					break;
				}
			}
			// allData is the adapter's own list, so removing the last item leaves it empty and the
			// empty view is shown.
			if (allData.isEmpty()) {
				dynamicAdapter.setEmptyView(emptyView);
			}
		}
	}

	@Override
	public void showDynamicList(int code, String message, TopicWallBean wallBean) {
		refresh.finishRefresh();
		// Code 100 counts as success; any other code is passed to ExceptionUtils and the list is
		// left as it was.
		if (code == 100) {
			if (wallBean != null && wallBean.getTopics() != null && !wallBean.getTopics().isEmpty()) {
				dynamicAdapter.setNewData(wallBean.getTopics());
			} else {
				// A null or empty topic list clears the adapter before the empty view is attached.
				dynamicAdapter.setNewData(null);
				dynamicAdapter.setEmptyView(emptyView);
			}
		} else {
			ExceptionUtils.serviceException(code, message);
		}
	}

	@Override
	public void showNetErrorDynamic() {
		// Both indicators are finished as failed, because this callback does not say which request
		// failed.
		refresh.finishLoadMore(false);
		refresh.finishRefresh(false);
	}

	@Override
	public void showAddDynamicLikeStatus(String topicId) {
		// The like is reflected by reloading the first page, which replaces the current list.
		loadDynamicData(mMedalBean.getId());
	}

	@Override
	public void showLoadMoreInfo(int code, String message, TopicWallBean wallBean) {
		// A non-empty page is appended; an empty one stops further load-more; a non-100 code
		// finishes the load-more as failed.
		if (code == 100) {
			if (wallBean != null && wallBean.getTopics() != null && !wallBean.getTopics().isEmpty()) {
				refresh.finishLoadMore();
				dynamicAdapter.addData(wallBean.getTopics());
			} else {
				refresh.finishLoadMoreWithNoMoreData();
			}
		} else {
			refresh.finishLoadMore(false);
			ExceptionUtils.serviceException(code, message);
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The cursor is the topicId of the last item; with 20 items it is the item at index 19.
		// With no items there is nothing to page past, so load-more ends.
		if (dynamicAdapter.getData().size() > 0) {
			String lastTopicId = "" + dynamicAdapter.getData().get(dynamicAdapter.getData().size() - 1).getTopicId();
			presenter.getDynamicLoadMore(mMedalBean.getId(), lastTopicId);
		} else {
			refreshLayout.finishLoadMoreWithNoMoreData();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// A load-more still running is finished first, so that only the refresh indicator stays
		// active.
		if (refresh.getState() == RefreshState.Loading) {
			refresh.finishLoadMore();
		}
		loadDynamicData(mMedalBean.getId());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OnPayObserver.unRegisterMaskUserTarget(this);
	}

	@Override
	public void onMaskedUser(String accountId) {
		if (!TextUtils.isEmpty(accountId)) {
			if (dynamicAdapter != null && !dynamicAdapter.getData().isEmpty()) {
				// Matches are collected first and removed after the loop, because removing from
				// the list while iterating it would throw ConcurrentModificationException.
				List<DynamicBean> deleteList = new ArrayList<>();
				for (DynamicBean dynamicBean : dynamicAdapter.getData()) {
					if (TextUtils.equals(accountId, dynamicBean.getAccountId())) {
						deleteList.add(dynamicBean);
					}
				}
				if (!deleteList.isEmpty()) {
					for (DynamicBean dynamicBean : deleteList) {
						dynamicAdapter.getData().remove(dynamicBean);
					}
					// A single full notify covers all removals, since the rows were removed from
					// the list directly rather than through the adapter.
					dynamicAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
