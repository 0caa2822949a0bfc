/*
 * Holds a point card's effective date, code, balance and status in a nested Data object, which
 * PointCardSearchView receives.
 */
package com.valrovia.baby.specificfunction;

import com.garlavio.p2p.base.BaseRequestBean;

public class PointCardBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String effectiveDate;
        public String cardCode;
        public double balance;
        public int status;
    }
}
