/*
 * Holds sales counts per product: each DataListBean in data.dataList pairs an mpId with its
 * saleNum, both as long. StockPriceBean and ModuleDataBean keep mpId as a String, so joining
 * against them needs a conversion.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Sales counts by mpId.
 */
public class SaleNumBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private long mpId;
            private long saleNum;

            public long getMpId() {
                return mpId;
            }

            public long getSaleNum() {
                return saleNum;
            }
        }
    }
}
