/*
 * Hosts a post feed in one container and picks its content from the launching intent. A MedalBean
 * under TAG takes precedence and shows that medal's feed, titled with the medal's name. Otherwise
 * a TopicFragment is added and given either the viewed account id, with a title naming that user,
 * or the signed-in user's own account id.
 */
package com.dalnovel.xzmgoo.ui.mine.activity;

import android.text.TextUtils;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.MedalBean;
import com.dalnovel.xzmgoo.ui.dynamic.fragment.DynamicFragment;
import com.dalnovel.xzmgoo.ui.dynamic.fragment.TopicFragment;
import com.hjq.bar.TitleBar;

/**
 * 勋章与动态：带 TAG（MedalBean）时为该勋章的动态墙；带 viewAccountId、name 时为该用户的动态；
 * 都不带时为自己的动态
 */
public class MyMedalActivity extends BaseCustomActivity {

    public static final String TAG = "MyMedalActivity";

    @Override
    public int getContentView() {
        return R.layout.activity_my_medal;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.tb_act_my_medal);
        MedalBean medalBean = (MedalBean) getIntent().getSerializableExtra(TAG);
        if (medalBean != null) {
            titleBar.setTitle(medalBean.getName());
            // commitNow attaches the fragment before initView returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_act_my_medal_content, DynamicFragment.newInstance(medalBean)).commitNow();
            // Returning early keeps the topic feed from being added as well.
            return;
        }
        String viewAccountId = getIntent().getStringExtra("viewAccountId");
        TopicFragment topicFragment = new TopicFragment();
        // Committed synchronously, so the fragment is already added when its parameters are set
        // below.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_act_my_medal_content, topicFragment).commitNow();
        // A null or empty viewAccountId both mean the user's own feed.
        if (TextUtils.isEmpty(viewAccountId)) {
            titleBar.setTitle(R.string.my_topics_title);
            topicFragment.setTopicParams("", MyApplication.getUserAccountId());
        } else {
            // The name extra fills the placeholder in user_topics_title.
            titleBar.setTitle(getString(R.string.user_topics_title, getIntent().getStringExtra("name")));
            topicFragment.setTopicParams("", viewAccountId);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
