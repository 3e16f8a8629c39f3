/*
 * Hosts four bottom tabs in one container. Each fragment is created the first time its tab is
 * chosen; after that the same instance is hidden and shown, so its state survives tab switches.
 * selectTab is the only place that changes currentPosition, the fragments array and the tabs'
 * selected state. It also triggers tab-specific refreshes for the medal and mine tabs. The resumed
 * flag and the current position are exposed for other code to query.
 */
package com.dalnovel.xzmgoo.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;
import com.dalnovel.xzmgoo.ui.chats.fragment.ChatsFragment;
import com.dalnovel.xzmgoo.ui.home.fragment.MainFragment;
import com.dalnovel.xzmgoo.ui.medal.fragment.MedalFragment;
import com.dalnovel.xzmgoo.ui.mine.fragment.MineFragment;

/**
 * 主界面：底部四个标签，0 首页、1 勋章墙、2 消息、3 我的
 */
public class MainActivity extends BaseCustomActivity {

    /**
     * Indexed by tab position; a slot stays null until its tab is first selected.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    private View mineRed;
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    private int currentPosition = -1;
    private boolean isActResumed;

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_main_tab_home), findViewById(R.id.tv_main_tab_medal),
                findViewById(R.id.tv_main_tab_msg), findViewById(R.id.tv_main_tab_mine)};
        mineRed = findViewById(R.id.view_main_mine_red);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> selectTab(position));
        }
        // The screen opens on the home tab.
        selectTab(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void selectTab(int position) {
        // Tapping the current tab again does nothing, so no refresh happens either.
        if (position == currentPosition) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPosition >= 0 && fragments[currentPosition] != null) {
            // The outgoing fragment is told it is no longer visible before the transaction hides
            // it.
            fragments[currentPosition].setUserVisibleHint(false);
            transaction.hide(fragments[currentPosition]);
        }
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            if (fragments[position] != null) transaction.add(R.id.fl_main_content, fragments[position]);
        } else {
            transaction.show(fragments[position]);
            // The medal tab refreshes each time it is shown again, but not when it is first
            // created.
            if (fragments[position] instanceof MedalFragment) ((MedalFragment) fragments[position]).refreshMedalData();
        }
        // Committed synchronously so the fragment is attached before its visibility hint is set.
        // Allowing state loss means a switch after the state is saved does not throw.
        transaction.commitNowAllowingStateLoss();
        if (fragments[position] != null) fragments[position].setUserVisibleHint(true);
        currentPosition = position;
        // The mine tab's countdown starts every time it becomes current, including the first time.
        if (fragments[position] instanceof MineFragment) ((MineFragment) fragments[position]).startFlashVideoCountDown();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new MainFragment();
            case 1:
                return new MedalFragment();
            case 2:
                return new ChatsFragment();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }

    /**
     * 切换到消息标签
     */
    public void displayMsgTab(int msgIndex, boolean refresh) {
        // Does nothing when the message tab is already showing.
        selectTab(2);
    }

    public boolean isActResumed() {
        return isActResumed;
    }

    public int getCurrentFragmentPosition() {
        return currentPosition;
    }

    public void isShowMineRed(boolean show) {
        // GONE rather than INVISIBLE, so the hidden dot takes no space.
        mineRed.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks whether the activity is between onResume and onPause, read through isActResumed.
        isActResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActResumed = false;
    }
}
