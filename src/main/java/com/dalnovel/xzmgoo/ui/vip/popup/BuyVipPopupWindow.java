/*
 * Builds and shows a VIP purchase popup from its constructor. It sets up a horizontal product
 * list, asks the server for products of the given use type, and fills the adapter when the reply
 * arrives. The pay button places an order for the selected product. The static pay helper is
 * shared with other popups: it places the order and, on code 100, dismisses the given popup and
 * tells OnPayObserver which pay type succeeded.
 */
package com.dalnovel.xzmgoo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.api.ApiModel;
import com.dalnovel.xzmgoo.listener.OnPayObserver;
import com.dalnovel.xzmgoo.ui.vip.adapter.VipKindAdapter;
import com.dalnovel.xzmgoo.widget.library.http.ExceptionUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

/**
 * 购买VIP：创建即显示，列出服务端的VIP商品（coinUseType 为使用场景，vipForm 为来源），选中一个去支付
 */
public class BuyVipPopupWindow extends BasePopupWindow {
    /**
     * Starts with no data and fills only after getVipProducts answers.
     */
    private final VipKindAdapter adapter = new VipKindAdapter(null);

    public BuyVipPopupWindow(Activity activity, String coinUseType, String vipForm) {
        super(activity);
        RecyclerView recyclerView = findViewById(R.id.rlv_popup_buy_vip);
        // Horizontal, so the products sit side by side.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // A tap only marks the item as selected; payment waits for the pay button.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> adapter.selectPosition(position));
        findViewById(R.id.tv_popup_buy_vip_pay).setOnClickListener(v -> {
            // Returns quietly when the selected position has no item, for example before the
            // products load.
            if (adapter.getItem(adapter.getSelectPosition()) == null) return;
            HashMap<String, String> params = new HashMap<>();
            params.put("payType", "VIP");
            // Example: choosing the second product sends payType VIP, that product's id, and the
            // vipForm given to the constructor.
            params.put("productId", adapter.getItem(adapter.getSelectPosition()).getProductId());
            params.put("vipForm", vipForm);
            pay(this, params);
        });
        HashMap<String, String> params = new HashMap<>();
        // coinUseType is sent under the key "type".
        params.put("type", coinUseType);
        ApiModel.getInstance().getVipProducts(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-100 code or missing data leaves the list empty and reports the reply
                    // to ExceptionUtils.
                    if (response.code == 100 && response.data != null) {
                        // The whole payload goes to setVipData, and its product list becomes the
                        // adapter's data.
                        adapter.setVipData(response.data);
                        adapter.setNewData(response.data.getProducts());
                    } else {
                        ExceptionUtils.serviceException(response.code, response.msg);
                    }
                }, ExceptionUtils::handleException);
        // Shown at once, before the products arrive, so the list starts out empty.
        showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_vip);
    }

    /**
     * 下单支付：支付成功时通知各页面并关闭浮层，否则提示服务端的答复
     */
    static void pay(BasePopupWindow popup, HashMap<String, String> params) {
        ApiModel.getInstance().payOrder(ApiModel.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success the popup closes before observers are told. The pay type is read
                    // back from params, so every caller must put payType in it.
                    if (response.code == 100) {
                        popup.dismiss();
                        OnPayObserver.notifyPaySucceed(params.get("payType"));
                    } else {
                        // On failure the popup stays open and the server message is shown as a
                        // short toast.
                        ToastUtils.showShort(response.msg);
                    }
                }, ExceptionUtils::handleException);
    }
}
