/*
 * Gson target for a user's usable coupon count and point balance, read through getters.
 */
package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The user's usable coupons and points.
 */
public class AccountBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int usableCouponNum;
        /**
         * A long, so balances beyond the int range still parse.
         */
        private long pointBalance;

        public int getUsableCouponNum() {
            return usableCouponNum;
        }

        public long getPointBalance() {
            return pointBalance;
        }
    }
}
