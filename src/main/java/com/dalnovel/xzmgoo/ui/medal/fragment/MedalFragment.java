/*
 * Shows a two-column staggered list of topic entries that is gated on location access. The
 * presenter is asked for the list only when the location permission is granted, the user is logged
 * in and, on Android 9 and later, the device location switch is on. Otherwise a relocation overlay
 * is shown; its button opens system settings, and the checks run again on return. Presenter
 * results come back through the view callbacks, which replace or append adapter data, keep a
 * single footer banner and swap in a locked-entry empty view for result code 218.
 */
package com.dalnovel.xzmgoo.ui.medal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.listener.OnMaskUserListener;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.listener.OnPayResultListener;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.model.TopicWallBean;
import com.dalnovel.xzmgoo.ui.dynamic.activity.DynamicDetailActivity;
import com.dalnovel.xzmgoo.ui.dynamic.adapter.DynamicAdapter;
import com.dalnovel.xzmgoo.ui.dynamic.contact.DynamicContract;
import com.dalnovel.xzmgoo.ui.dynamic.presenter.DynamicPresenter;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.web.WebViewActivity;
import com.dalnovel.xzmgoo.widget.library.base.mvp.BaseLazyFragment;
import com.dalnovel.xzmgoo.widget.library.constant.Constant;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.utils.DistanceUtils;
import com.dalnovel.xzmgoo.widget.library.utils.NumberUtils;
import com.dalnovel.xzmgoo.widget.library.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment acts as the presenter's view and as the listener for masked-user and pay-success
 * events, so the adapter it holds is changed from all three paths.
 */
public class MedalFragment extends BaseLazyFragment<DynamicPresenter>
        implements DynamicContract.View, OnMaskUserListener, OnPayResultListener {

    @BindView(R.id.tb_fg_medal_top) TitleBar mTitleBar;
    @BindView(R.id.srl_fg_dynamic_refresh) SmartRefreshLayout refresh;
    @BindView(R.id.rlv_fg_dynamic_content) RecyclerView rlvContent;
    @BindView(R.id.fl_fg_medal_reloc_root) View flRelocRoot;
    @BindView(R.id.tv_reloca_btn) TextView tvRelocBtn;

    /**
     * The presenter is built with this fragment as its view; the DynamicContract.View callbacks
     * below are where its results are handled.
     */
    private DynamicContract.Presenter presenter = new DynamicPresenter(this);
    private DynamicAdapter adapter;//数据适配器
    private View emptyView;//空页面视图
    private View mFooterView;//底部引导视图
    private boolean isFirstTrigger;//是否第一次触发
    private TextView tvFooterBtn;//引导按钮

    //锁定动态入口视图&相关属性变量
    private View lockView;//入口视图
    private ImageView ivLockLooper;//入口套圈
    private TextView tvLockActivation;//会员激活率
    private int countDownPopSeconds = 8;//倒计时弹框的时间(秒)

    @Override
    public int getContentView() {
        return R.layout.fragment_medal;
    }

    @Override
    public void initView(View view) {
        isFirstTrigger = true;
        // The overlay starts hidden; onLazyLoad decides whether it is needed.
        flRelocRoot.setVisibility(View.GONE);
        stepRefresh();//刷新控件的设置
        stepRecyclerView();//动态列表的设置
        stepEmptyView();//列表空白页面的初始化
        // These registrations are paired with the unregister calls in onDestroyView, so the
        // observer stops calling into this fragment once its view is gone.
        OnPayObserver.registerMaskUserTarget(this);//屏蔽用户监听对象注册
        OnPayObserver.registerPayResultTarget(this);//支付结果监听对象注册
    }

    @Override
    public void initListener() {
        // Tapping an item opens the detail screen with the bean as a Serializable extra; request
        // code 111 lets onActivityResult remove the entry if the detail screen reports it deleted.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag_dynamic_detail_bean", this.adapter.getData().get(position));
            Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 111);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicBean bean = this.adapter.getItem(position);
            // Only the heart icon acts, and only for items not yet liked; the local like count is
            // not changed here but in showAddDynamicLikeStatus.
            if (bean != null && view.getId() == R.id.iv_fg_dynamic_heart) {
                if (!bean.isUserLiked()) {
                    presenter.addDynamicLike(bean.getTopicId() + "");
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // Loading waits for the lazy-load point and always passes through the permission and
        // location checks first.
        applyForLocalPermissions();
    }

    @Override
    public void initData() {
        setHeaderTitle();//设置顶部标题
    }

    /**
     * 设置标题
     */
    private void setHeaderTitle() {
        mTitleBar.setTitle(R.string.medal_wall_title);
    }

    /**
     * 刷新控件的设置
     */
    private void stepRefresh() {
        //刷新头部的设置
        MaterialHeader refreshHeader = new MaterialHeader(getActivity());
        ClassicsFooter refreshFooter = new ClassicsFooter(getActivity());
        refresh.setRefreshHeader(refreshHeader);
        //刷新底部的设置
        refresh.setRefreshFooter(refreshFooter);
        //刷新操作对象设置
        refresh.setRefreshContent(rlvContent);
        //刷新监听事件
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging is cursor based: the last loaded item's topic id is sent as baseId. For
                // example, a list ending in topic 9031 asks for more with "9031". With nothing
                // loaded there is no cursor, so paging is ended instead.
                int size = adapter.getData().size();
                if (size > 0) {
                    String baseId = adapter.getData().get(size - 1).getTopicId() + "";
                    presenter.getDynamicLoadMore("", baseId);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pending load-more is finished first, so the footer does not stay in its
                // loading state while the list reloads.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                presenter.getDynamicListData("");
            }
        });
    }

    /**
     * 动态瀑布流列表设置
     */
    private void stepRecyclerView() {
        //数据适配器
        adapter = new DynamicAdapter(null);
        //创建布局管理类
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items are not moved between columns automatically, which is why
        // onScrolled invalidates span assignments on every scroll.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(manager);
        rlvContent.setAdapter(adapter);
        rlvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //避免出现瀑布流布局的空白区域
                manager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * 列表空白页面的初始化
     */
    private void stepEmptyView() {
        //空白页面
        emptyView = getEmptyView((ViewGroup) rlvContent.getParent(), true);
        //锁定动态入口视图&底部引导视图
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with the list's parent for layout params but not attached; it is handed to the
        // adapter as the empty view when the list is locked.
        lockView = inflater.inflate(R.layout.dynamic_lock_layout, (ViewGroup) rlvContent.getParent(), false);
        ivLockLooper = lockView.findViewById(R.id.iv_dynamic_lock_looper);
        tvLockActivation = lockView.findViewById(R.id.tv_dynamic_lock_init);
        //引导按钮视图初始化
        mFooterView = inflater.inflate(R.layout.dynamic_footer_view, (ViewGroup) rlvContent.getParent(), false);
        tvFooterBtn = mFooterView.findViewById(R.id.tv_dynamic_footer_desc);
        // The button opens the URL that showDynamicList or showLoadMoreInfo stored in its tag;
        // without a string tag the click does nothing.
        tvFooterBtn.setOnClickListener(v -> {
            Object tag = tvFooterBtn.getTag(R.id.dynamic_footer_text_id);
            if (tag instanceof String) {
                WebViewActivity.launch(getContext(), (String) tag);
            }
        });
    }

    /**
     * When the user is not logged in, nothing is requested and the overlay is left as it is. Below
     * Android 9 only the permission is checked; from Android 9 on, the location switch must also
     * be on, or the overlay is shown. A missing permission is requested, and a denial shows the
     * overlay.
     */
    private void applyForLocalPermissions() {
        //判断权限是否已经授予了
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            //如果授权了
            if (MyApplication.isUserLoggedin()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                    flRelocRoot.setVisibility(View.GONE);
                    presenter.getDynamicListData("");
                }else {
                    //查看定位开关是否开启
                    if (DistanceUtils.isLocationEnabled(getActivity())){
                        flRelocRoot.setVisibility(View.GONE);
                        //请求动态列表数据
                        presenter.getDynamicListData("");
                    }else{
                        flRelocRoot.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // The grant result arrives asynchronously, and the same login and location-switch
            // checks then run as in the granted branch.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Constant.PERMISSION_LOCATIONS)
                    .subscribe(granted -> {
                        if (granted) {
                            if (MyApplication.isUserLoggedin()) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                                    presenter.getDynamicListData("");
                                    flRelocRoot.setVisibility(View.GONE);
                                }else{
                                    //查看定位开关是否开启
                                    if (DistanceUtils.isLocationEnabled(getActivity())){
                                        flRelocRoot.setVisibility(View.GONE);
                                        presenter.getDynamicListData("");
                                    }else{
                                        flRelocRoot.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            //提示用户重新授予定位权限
                            flRelocRoot.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * The handler has no body, but binding a click listener makes the overlay clickable, so taps
     * on it are absorbed instead of reaching the list underneath.
     */
    @OnClick(R.id.fl_fg_medal_reloc_root)
    public void doFalseClick(View view) {

    }

    /**
     * Both settings screens use request code 48, so returning from either reruns
     * applyForLocalPermissions. If the permission is already granted and, on Android 9 and later,
     * the switch is on, the overlay is hidden and the list is requested at once.
     */
    @OnClick(R.id.tv_reloca_btn)
    public void doRequestPermission(View view) {
        //判断系统权限是否已经授予
        if (PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
            //如果系统已经授予了，则检查定位开关
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //判断手机的定位开关是否开启，如果没开启，则跳转到系统设置开启界面
                if (DistanceUtils.isLocationEnabled(getActivity())){
                    flRelocRoot.setVisibility(View.GONE);
                    presenter.getDynamicListData("");
                }else{
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 48);
                }
            } else {
                flRelocRoot.setVisibility(View.GONE);
                presenter.getDynamicListData("");
            }
        } else {
            //如果系统没有授予，则跳转到应用详情设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivityForResult(intent, 48);
        }
    }

    /**
     * 在数据为空的情况下，刷新数据来源
     */
    public void refreshMedalData() {
        // Acts only when hosted by MainActivity. A missing permission or, on Android 9 and later,
        // a disabled location switch shows the overlay and returns. The list is requested only
        // when the adapter holds no data, so existing content is not reloaded.
        if (getActivity() instanceof MainActivity) {
            //如果没有授予权限
            if (!PermissionUtils.isPermissionGranted(getActivity(), Constant.PERMISSION_LOCATIONS)) {
                flRelocRoot.setVisibility(View.VISIBLE);
                return;
            }
            //如果已经授予了权限，则判断手机的定位开关是否开启
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !DistanceUtils.isLocationEnabled(getActivity())) {
                flRelocRoot.setVisibility(View.VISIBLE);
                return;
            }
            if (adapter.getData().isEmpty()) {//在没有数据的情况下
                presenter.getDynamicListData("");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 48) {
            //从系统设置界面回来后，重新检查权限并请求动态数据
            applyForLocalPermissions();
        } else if (requestCode == 111) {
            // The detail screen's deleted topic id is matched as a string against each item's
            // topic id. Only the first match is removed, and once no items remain the empty view
            // is set.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //动态详情页面返回来的结果
                String deleteDynamicId = data.getStringExtra("tag_dynamic_detail_delete_topic_id");
                List<DynamicBean> beans = adapter.getData();
                for (int i = 0; i < beans.size(); i++) {
                    if (TextUtils.equals("" + beans.get(i).getTopicId(), deleteDynamicId)) {
                        adapter.remove(i);
                        break;
                    }
                }
                if (beans.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                }
            }
        }
    }

    @Override
    public void showDynamicList(int resultCode, String message, TopicWallBean bean) {
        // The refresh indicator is finished for every result code, so it never keeps spinning
        // after an error response.
        refresh.finishRefresh();
        if (resultCode == 100) {
            // A non-empty topic list replaces the data; a null bean, a null list or an empty list
            // clears the data and shows the empty view.
            if (bean != null && bean.getTopics() != null && !bean.getTopics().isEmpty()) {
                adapter.setNewData(bean.getTopics());
                //添加底部引导
                String text = bean.getText();
                if (TextUtils.isEmpty(text)) {
                    // The footer count is checked, so the single footer view is added at most once
                    // and removed only when it is present.
                    if (adapter.getFooterLayoutCount() > 0)
                        adapter.removeAllFooterView();
                } else {
                    if (adapter.getFooterLayoutCount() == 0)
                        adapter.addFooterView(mFooterView);
                    // The text passes through MyApplication.getReplacedSpannableText with a colour
                    // span, and the bean's goto URL is kept as the button's tag for the footer
                    // click handler.
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    tvFooterBtn.setText(MyApplication.getReplacedSpannableText(text, span));
                    tvFooterBtn.setTag(R.id.dynamic_footer_text_id, bean.getGotoUrl());
                }
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else if (resultCode == 218) {
            // Code 218 shows the locked entry instead of a list; any other code goes to
            // ExceptionUtils.
            setShowLockDynamicView();
        } else {
            ExceptionUtils.serviceException(resultCode, message);
        }
    }

    @Override
    public void showNetErrorDynamic() {
        // Both indicators are marked failed because a network error can come from either a refresh
        // or a load-more request.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
    }

    @Override
    public void showAddDynamicLikeStatus(String topicId) {
        // Topic ids are compared as strings. The first match gets its like count raised by one and
        // is marked liked, so the heart handler will not send another like for it.
        // notifyItemChanged then redraws only that item.
        List<DynamicBean> beans = adapter.getData();
        for (int i = 0; i < beans.size(); i++) {
            DynamicBean bean = beans.get(i);
            if (TextUtils.equals(bean.getTopicId() + "", topicId)) {
                bean.setLikeNum(bean.getLikeNum() + 1);
                bean.setUserLiked(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showLoadMoreInfo(int resultCode, String message, TopicWallBean bean) {
        if (resultCode == 100) {
            // A null bean ends paging.
            if (bean == null) {
                refresh.finishLoadMoreWithNoMoreData();
            } else {
                String text = bean.getText();
                // Without footer text the footer is removed, and the page is either appended or,
                // when empty, paging ends.
                if (TextUtils.isEmpty(text)) {
                    if (adapter.getFooterLayoutCount() > 0)
                        adapter.removeAllFooterView();
                    // A missing topic list ends paging like an empty one.
                    if (bean.getTopics() == null || bean.getTopics().isEmpty()) {
                        refresh.finishLoadMoreWithNoMoreData();//没有更多数据
                    } else {
                        refresh.finishLoadMore();//结束上拉加载请求
                        adapter.addData(bean.getTopics());
                    }
                } else {
                    // With footer text the load finishes normally, and the footer is added once
                    // and refreshed with the new text and URL.
                    refresh.finishLoadMore();//结束上拉加载请求
                    if (adapter.getFooterLayoutCount() == 0)
                        adapter.addFooterView(mFooterView);
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff318ff4));
                    tvFooterBtn.setText(MyApplication.getReplacedSpannableText(text, span));
                    tvFooterBtn.setTag(R.id.dynamic_footer_text_id, bean.getGotoUrl());
                }
            }
        } else if (resultCode == 218) {
            // For code 218 the load is closed before locking; any other code closes it as failed
            // and reports through ExceptionUtils.
            refresh.finishLoadMore();
            setShowLockDynamicView();
        } else {
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(resultCode, message);
        }
    }

    /**
     * 显示锁定动态入口视图
     */
    private void setShowLockDynamicView() {
        // A pending load-more is closed, so its indicator does not keep running behind the locked
        // view.
        if (refresh.getState() == RefreshState.Loading) refresh.finishLoadMore();
        //显示锁定入口视图
        if (adapter.getData().isEmpty() && adapter.getEmptyViewCount() != 0) {
            View emptyLayout = adapter.getEmptyView();
            if (emptyLayout instanceof ViewGroup) {
                View firstChild = ((ViewGroup) emptyLayout).getChildAt(0);
                if (firstChild != lockView)
                    adapter.setEmptyView(lockView);
            }
        } else {
            adapter.setEmptyView(lockView);
        }
        // The club flag is stored as a string in SPUtils and parsed with false as the fallback, so
        // a missing or unparsable value shows the non-member text.
        boolean isClubMember = NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()), false);
        tvLockActivation.setText(isClubMember ? "83.6%" : "78%");
        // The animation is created only when none is attached, so repeated lock results do not
        // restart the spin. Rotating from 0 to 359 degrees about the view's centre with a linear
        // interpolator keeps the speed even through the turn.
        if (ivLockLooper.getAnimation() == null) {
            //套圈动画
            RotateAnimation animation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000L);
            // The ring keeps spinning one turn every 3000 ms.
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            ivLockLooper.startAnimation(animation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registrations made in initView.
        OnPayObserver.unRegisterMaskUserTarget(this);
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onMaskedUser(String maskedId) {
        // Empty ids and a missing or empty adapter are ignored.
        if (TextUtils.isEmpty(maskedId))
            return;
        if (adapter == null || adapter.getData().isEmpty())
            return;
        // Matching beans are gathered first and removed afterwards, because removing from the list
        // inside the for-each loop over it would throw ConcurrentModificationException. Every post
        // by that account goes, not just the first, and notifyDataSetChanged then redraws the list
        // once.
        List<DynamicBean> temps = new ArrayList<>();
        for (DynamicBean bean : adapter.getData()) {
            if (TextUtils.equals(maskedId, bean.getAccountId()))
                temps.add(bean);
        }
        if (!temps.isEmpty()) {
            for (DynamicBean bean : temps) {
                adapter.getData().remove(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPaySucceed(String payType) {
        // Any of these four pay types removes the footer banner; other types leave it in place.
        if (TextUtils.equals("VIP", payType)
                || TextUtils.equals("CLUBMEMBER", payType)
                || TextUtils.equals("VISITED", payType)
                || TextUtils.equals("COIN", payType)) {
            if (adapter.getFooterLayoutCount() > 0)
                adapter.removeAllFooterView();
        }
    }
}
