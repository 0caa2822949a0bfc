/*
 * Holds current prices, stock and sales per product in data.plist. volume4sale is a String here
 * but a long in ModuleDataBean, so merging the two needs a parse.
 */
package com.garlavio.p2p.commonaalitybean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Current prices, stock and sales by mpId.
 */
public class StockPriceBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Price> plist;
    }

    public static class Price {
        public String mpId;
        public double price;
        public double marketPrice;
        public double availablePrice;
        public double originalPrice;
        public double promotionPrice;
        public List<String> promotionIcon;
        public String volume4sale;
        public int stockNum;
    }
}
