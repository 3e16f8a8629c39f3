/*
 * Holds the VIP purchase popup: two int codes for how single and total prices are shown, and the
 * product list. The codes read 0 when never set.
 */
package com.dalnovel.xzmgoo.model;

import java.util.List;

/**
 * VIP购买浮层：商品及价格展示方式
 */
public class VipPopDtoBean {
    private int showSinglePriceType;
    private int showTotalPriceType;
    private List<VipProductBean> products;

    public int getShowSinglePriceType() {
        return showSinglePriceType;
    }

    public int getShowTotalPriceType() {
        return showTotalPriceType;
    }

    public List<VipProductBean> getProducts() {
        return products;
    }
}
