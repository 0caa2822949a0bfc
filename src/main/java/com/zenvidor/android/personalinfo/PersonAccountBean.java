package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The person account of a user with a role.
 */
public class PersonAccountBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        /**
         * amount is a double, and it is 0 when the reply leaves it out.
         */
        public double amount;
        public String accountType;
    }
}
