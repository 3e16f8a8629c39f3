/*
 * Shows a paged list of chat entries in a RecyclerView inside a SmartRefreshLayout, requesting
 * pages through a LookSeePresenter and rendering what it calls back with. A pull-to-refresh, or a
 * tap on the empty view, clears the mLastId cursor and asks for the first page. A load-more passes
 * mLastId, and each successful result moves the cursor to the accountId of the last row. Each
 * refresh also asks a parent ChatsFragment to refresh. Error callbacks end whichever gesture is
 * running and swap the empty-view image. Rows of a masked account are removed through
 * OnPayObserver, which is registered in initListener and unregistered in onDestroyView.
 */
package com.dalnovel.xzmgoo.ui.chats.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.listener.OnMaskUserListener;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.model.ChatsBean;
import com.dalnovel.xzmgoo.model.SeeMeChatsBean;
import com.dalnovel.xzmgoo.model.SeeMeSurplusBean;
import com.dalnovel.xzmgoo.ui.chats.adapter.LookSeeListAdapter;
import com.dalnovel.xzmgoo.ui.chats.contract.LookSeeContract;
import com.dalnovel.xzmgoo.ui.chats.presenter.LookSeePresenter;
import com.dalnovel.xzmgoo.ui.home.activity.UserHomePinNewActivity;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;

import java.util.List;

public class ILookedChatsFragment extends BaseLazyFragment<LookSeePresenter> implements LookSeeContract.View,
		OnMaskUserListener {

	@BindView(R.id.refresh_fg_i_looked)
	SmartRefreshLayout	refreshLayout;
	@BindView(R.id.rlv_chats_looked)
	RecyclerView rlvLooked;
	/**
	 * One empty view serves the no-data, error and no-network states; only emptyImage changes
	 * between them.
	 */
	private View emptyView;
	private ImageView emptyImage;
	private LookSeeListAdapter adapter;
	/**
	 * Cursor for load-more: the accountId of the last row shown. Set to null before every refresh so
	 * the next page starts from the top.
	 */
	private String mLastId;

	/**
	 * Created in initView, so it is null before then, and every request below goes through it.
	 */
	private LookSeeContract.Presenter presenter;

	@Override
	public int getContentView() {
		return R.layout.fragment_i_looked_chats;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View view) {
		// The presenter must exist before initEmptyView, because the empty view's click handler
		// calls it.
		presenter = new LookSeePresenter(this);
		stepRecyclerView();
		initEmptyView();
	}

	private void stepRecyclerView() {
		// The adapter starts with no rows; data arrives through setNewData or addData in the
		// presenter callbacks.
		adapter = new LookSeeListAdapter(null);
		adapter.setLookSeeType(1);
		final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		rlvLooked.setLayoutManager(manager);
		int dividerSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
		rlvLooked.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Every row, the first included, gets a dp_4 gap above it and no other offset.
				outRect.top = dividerSize;
			}
		});
		rlvLooked.setAdapter(adapter);
	}

	private void initEmptyView() {
		emptyView = getEmptyView((ViewGroup) rlvLooked.getParent(), true);
		emptyImage = emptyView.findViewById(R.id.iv_empty_image);
		// Tapping the empty view retries with the same steps as a pull-to-refresh, plus a loading
		// dialog.
		emptyView.setOnClickListener(v -> {
			notifyParentRefresh();
			DialogLoadingUtil.showLoadingDialog(getActivity());
			mLastId = null;
			presenter.getChatsListData(1);
		});
	}

	@Override
	public void initListener() {
		// Registering here lets onMaskedUser drop rows; the matching unregister is in
		// onDestroyView.
		OnPayObserver.registerMaskUserTarget(this);
		setRefreshListener();
		adapter.setOnItemClickListener((adapter, view, position) -> {
			ChatsBean bean = this.adapter.getItem(position);
			if (bean != null) {
				// Opens the chosen row's account home, passing its accountId together with the
				// fixed value 5.
				UserHomePinNewActivity.startOtherHomeAct(getActivity(), bean.getAccountId(), 5);
			}
		});
		// Returning false leaves long presses unconsumed, so they have no effect here.
		adapter.setOnItemLongClickListener((adapter, view, position) -> false);
	}

	private void setRefreshListener() {
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// The parent is told first, then the cursor is cleared so the request starts from
				// the top.
				notifyParentRefresh();
				mLastId = null;
				presenter.getChatsListData(1);
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// mLastId is null until a first page with rows has been shown; it is sent as it
				// is.
				presenter.getChatsLoadMoreData(1, mLastId);
			}
		});
	}

	/**
	 * 通知主Fragment刷新数据
	 */
	private void notifyParentRefresh() {
		// Does nothing when the fragment is not nested in a ChatsFragment.
		if (getParentFragment() instanceof ChatsFragment) {
			((ChatsFragment) getParentFragment()).refreshDataImmediately();
		}
	}

	@Override
	public void onLazyLoad() {
		// A first page is only requested for a logged-in user; otherwise the list stays empty
		// until a refresh.
		if (MyApplication.isUserLoggedin()) {
			presenter.getChatsListData(1);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OnPayObserver.unRegisterMaskUserTarget(this);
	}

	@Override
	public void showRefreshChatsListInfo(SeeMeChatsBean bean) {
		refreshLayout.finishRefresh();
		adapter.setNewData(bean.getList());
		// An empty first page shows the no-data image; the cursor is left null in that case.
		if (adapter.getData().isEmpty()) {
			emptyImage.setImageResource(R.mipmap.ic_empty_data);
			adapter.setEmptyView(emptyView);
		} else {
			// The cursor becomes the last row's accountId; with three rows it is the accountId of
			// the row at index 2.
			mLastId = adapter.getData().get(adapter.getData().size() - 1).getAccountId();
		}
	}

	@Override
	public void showLoadMoreChatsListInfo(SeeMeChatsBean bean) {
		// An empty page stops further load-more; otherwise rows are appended and the cursor moves
		// to the new last row.
		if (bean.getList().isEmpty()) {
			refreshLayout.finishLoadMoreWithNoMoreData();
		} else {
			refreshLayout.finishLoadMore();
			adapter.addData(bean.getList());
			mLastId = adapter.getData().get(adapter.getData().size() - 1).getAccountId();
		}
	}

	@Override
	public void showRefreshChatsListInfo(String code, SeeMeSurplusBean bean, View info) {

	}

	@Override
	public void showResponseErrorInfo(int code, String message) {
		// The error image is only shown when there are no rows, so a failed load-more keeps the
		// existing list.
		if (adapter.getData().isEmpty()) {
			emptyImage.setImageResource(R.mipmap.ic_data_error);
			adapter.setEmptyView(emptyView);
		}
		// Only the gesture actually running is finished, which keeps the other indicator
		// untouched.
		if (refreshLayout.getState() == RefreshState.Refreshing) {
			refreshLayout.finishRefresh();
		} else if (refreshLayout.getState() == RefreshState.Loading) {
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void showServerError() {
		if (refreshLayout.getState() == RefreshState.Refreshing) {
			refreshLayout.finishRefresh();
		} else if (refreshLayout.getState() == RefreshState.Loading) {
			refreshLayout.finishLoadMore();
		}
		if (adapter.getData().isEmpty()) {
			// Picks the no-network image when NetworkUtil reports no connection, and the
			// data-error image otherwise.
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				emptyImage.setImageResource(R.mipmap.ic_data_error);
			} else {
				emptyImage.setImageResource(R.mipmap.ic_network_error);
			}
			adapter.setEmptyView(emptyView);
		}
	}

	@Override
	public void onMaskedUser(String accountId) {
		List<ChatsBean> data = adapter.getData();
		// Removes only the first row whose accountId matches; the loop stops there.
		for (int i = 0; i < data.size(); i++) {
			ChatsBean item = data.get(i);
			if (TextUtils.equals(item.getAccountId(), accountId)) {
				adapter.remove(i);
				break;
			}
		}
	}
}
