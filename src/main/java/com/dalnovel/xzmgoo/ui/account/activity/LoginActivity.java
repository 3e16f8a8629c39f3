/*
 * Signs in with a typed phone number. The button reads and trims the field, then posts it to the
 * login endpoint on an IO thread and handles the reply on the main thread. A reply with code 100
 * and data stores the session through MyApplication, may open the main screen, sets RESULT_OK and
 * closes. Any other reply or a network error goes to ExceptionUtils, and the screen stays open.
 */
package com.dalnovel.xzmgoo.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.LoginBean;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录（代替一键登录与短信登录的简单页面）：用手机号登录服务端，保存会话后返回 RESULT_OK；
 * TAG_JUMP_MAIN 为 true 时登录后进入首页
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * This Intent extra is read with a default of true, so callers that leave it out are sent on
     * to the main screen.
     */
    public static final String TAG_JUMP_MAIN = "tag_jump_main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.et_login_phone);
        // The phone is read at click time, so the latest text is sent; an empty field is still
        // posted as an empty string.
        findViewById(R.id.tv_login_submit).setOnClickListener(v -> login(phone.getText().toString().trim()));
    }

    private void login(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        ApiModel.getInstance().login(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<LoginBean>>() {
                    @Override
                    public void onNext(ResultResponse<LoginBean> response) {
                        // Code 100 is the success code here; a success with no data is also
                        // treated as a failure, since there would be nothing to save.
                        if (response.code != 100 || response.data == null) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            return;
                        }
                        // The session is saved before any navigation, so whatever starts next runs
                        // after the login info is stored.
                        MyApplication.saveLoginInfo(response.data);
                        if (getIntent().getBooleanExtra(TAG_JUMP_MAIN, true)) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        // The result is set before finish, so a caller that started this screen
                        // for a result learns that the login succeeded.
                        setResult(RESULT_OK);
                        finish();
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
