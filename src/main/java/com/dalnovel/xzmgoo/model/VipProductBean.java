/*
 * Describes one VIP product: the price and discount are display strings, while validDays is an
 * int. VisitPopBean.ProductsBean inherits these same fields.
 */
package com.dalnovel.xzmgoo.model;

/**
 * VIP商品
 */
public class VipProductBean {
    private String productId;
    private String discountDesc;
    private String salePrice;
    private int validDays;
    private String showSinglePrice;

    public String getProductId() {
        return productId;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getValidDays() {
        return validDays;
    }

    public String getShowSinglePrice() {
        return showSinglePrice;
    }
}
