/*
 * Gson target whose only value, the growth balance, arrives as text and is returned unchanged.
 */
package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The user's growth value.
 */
public class GrowthDetailBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balanceAccount;

        public String getBalanceAccount() {
            return balanceAccount;
        }
    }
}
