/*
 * Holds order counts per state in public int fields, which stay 0 when the reply omits them.
 */
package com.zenvidor.android.entity.network.mine;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Order counts by state.
 */
public class MyOrderEntity extends BaseRequestBean {
    public DataEntity data;

    /**
     * Lets code build one from known counts without parsing a reply.
     */
    public MyOrderEntity(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public int unPay;
        public int unDelivery;
        public int unReceive;
        public int unEvaluate;
        public int isAfter;
    }
}
