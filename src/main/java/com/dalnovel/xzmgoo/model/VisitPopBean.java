package com.dalnovel.xzmgoo.model;

/**
 * 访客购买浮层
 */
public class VisitPopBean {

    public static class ProductsBean {
        private String discountDesc;
        private String salePrice;
        private int validDays;
        private String showSinglePrice;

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
}
