/*
 * Runs two server calls for the edit-profile screen: a multipart photo upload and a profile save.
 * Both run on the io scheduler and deliver on the main thread. The local paths must be set before
 * the upload reply arrives, in the same order as the parts, so a successful reply can be paired
 * with them index by index and recorded in ImageEditAdapter's shared path-to-URL map. Whatever the
 * outcome, both calls close the loading dialog first and then report to the view.
 */
package com.dalnovel.xzmgoo.ui.mine.presenter;

import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.ui.mine.adapter.ImageEditAdapter;
import com.dalnovel.xzmgoo.ui.mine.contract.EditInfoContract;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;
import com.dalnovel.xzmgoo.widget.library.http.ResultResponse;
import com.dalnovel.xzmgoo.widget.library.utils.DialogLoadingUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 上传照片、保存资料；结果到达时关闭页面打开的加载框
 */
public class EditInfoPresenter {

    private final EditInfoContract.View mView;
    /**
     * Read only when an upload reply arrives, so a reply pairs with whichever list was set most
     * recently.
     */
    private List<String> mImageLocalPaths;

    public EditInfoPresenter(EditInfoContract.View view) {
        mView = view;
    }

    /**
     * 正在上传的本地图片，上传成功后记下各自的网络地址
     */
    public void setImageLocalPaths(List<String> localPaths) {
        mImageLocalPaths = localPaths;
    }

    public void uploadImageList(List<MultipartBody.Part> parts) {
        ApiModel.getInstance().uploadImageList(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<List<String>>>() {
                    @Override
                    public void onNext(ResultResponse<List<String>> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Success needs code 100 and non-null data. Any other reply goes to
                        // ExceptionUtils, and the view gets no callback.
                        if (response.code == 100 && response.data != null) {
                            // Pairs items by index up to the shorter list. With 3 paths and 2
                            // URLs, the third path gets no entry. A null path list skips recording
                            // but still shows the URLs.
                            for (int i = 0; mImageLocalPaths != null && i < mImageLocalPaths.size() && i < response.data.size(); i++) {
                                ImageEditAdapter.getTempData().put(mImageLocalPaths.get(i), response.data.get(i));
                            }
                            mView.showImageUrls(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive here instead of onNext, so the dialog has to be closed in
                        // this branch as well.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        mView.failedGetImageUrls(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void updateUserInfo(HashMap<String, String> map) {
        // The map is turned into the request body by ApiModel.getRequestBody.
        ApiModel.getInstance().updateUserInfo(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Unlike the upload, the view is told the result whatever the code, so it
                        // has to check the code itself.
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                        mView.showEditUserInfoResult(response.code, response.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        mView.failedEditUserInfo(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
