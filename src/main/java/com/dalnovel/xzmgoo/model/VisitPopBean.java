package com.dalnovel.xzmgoo.model;

/**
 * 访客购买浮层
 */
public class VisitPopBean {

    /**
     * 访客商品，与VIP商品同样的价格信息
     */
    public static class ProductsBean extends VipProductBean {
    }
}
