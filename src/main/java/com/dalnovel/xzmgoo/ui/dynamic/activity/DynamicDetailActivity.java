/*
 * Shows one post passed in as a Serializable extra and lets its author delete it. initView reads
 * the bean, fills in the name, content and like count, and shows the delete button only when the
 * post's account id matches the logged-in one. initListener wires that button. A delete posts the
 * topic id and, on code 100, returns that id to the caller with RESULT_OK and closes.
 */
package com.dalnovel.xzmgoo.ui.dynamic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.BaseCustomActivity;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.DynamicBean;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.hjq.bar.TitleBar;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 动态详情：显示 tag_dynamic_detail_bean 的动态；作者本人可删除，删除后以 RESULT_OK 返回
 * tag_dynamic_detail_delete_topic_id
 */
public class DynamicDetailActivity extends BaseCustomActivity {

    /**
     * Set in initView and read again by deleteTopic, so the bean must be present in the starting
     * Intent.
     */
    private DynamicBean mDynamicBean;

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        // The extra is required: every line below dereferences the bean.
        mDynamicBean = (DynamicBean) getIntent().getSerializableExtra("tag_dynamic_detail_bean");
        ((TitleBar) findViewById(R.id.tb_act_dynamic_detail)).setTitle(R.string.dynamic_detail_title);
        ((TextView) findViewById(R.id.tv_act_dynamic_detail_name)).setText(mDynamicBean.getNickName());
        ((TextView) findViewById(R.id.tv_act_dynamic_detail_content)).setText(mDynamicBean.getContent());
        ((TextView) findViewById(R.id.tv_act_dynamic_detail_like_num)).setText(getString(R.string.dynamic_like_num, mDynamicBean.getLikeNum()));
        // TextUtils.equals treats two nulls as equal, so if both the post's account id and the
        // stored user id are null, the delete button shows.
        boolean isAuthor = TextUtils.equals(mDynamicBean.getAccountId(), MyApplication.getUserAccountId());
        findViewById(R.id.tv_act_dynamic_detail_delete).setVisibility(isAuthor ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_act_dynamic_detail_delete).setOnClickListener(v -> deleteTopic());
    }

    private void deleteTopic() {
        // The id becomes a string by concatenation, so a numeric id such as 42 is sent as "42",
        // and the same string is handed back to the caller.
        String topicId = "" + mDynamicBean.getTopicId();
        HashMap<String, String> params = new HashMap<>();
        params.put("topicId", topicId);
        ApiModel.getInstance().deleteTopic(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Object>>() {
                    @Override
                    public void onNext(ResultResponse<Object> result) {
                        if (result.code == 100) {
                            // Returns the id that was sent, letting the caller find the removed
                            // post.
                            setResult(RESULT_OK, new Intent().putExtra("tag_dynamic_detail_delete_topic_id", topicId));
                            finish();
                        } else {
                            // On any other code the screen stays open and the code and message go
                            // to ExceptionUtils.
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
