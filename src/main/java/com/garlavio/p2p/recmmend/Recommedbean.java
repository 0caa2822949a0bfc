/*
 * Gson target for one page of recommended products. data holds a total count and the page's items,
 * each with id, name, picture, sales volume and a comment summary. Fields are private and have
 * only getters, so Gson fills them through reflection.
 */
package com.garlavio.p2p.recmmend;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * One page of recommended products.
 */
public class Recommedbean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Stays 0 when the reply omits it.
         */
        private int totalCount;
        private List<DataList> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public static class DataList {
        private String mpId;
        private String mpName;
        private String picUrl;
        /**
         * A long, so sales counts beyond the int range still parse.
         */
        private long volume4sale;
        private CommentInfo commentInfo;

        public String getMpId() {
            return mpId;
        }

        public String getMpName() {
            return mpName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getVolume4sale() {
            return volume4sale;
        }

        public CommentInfo getCommentInfo() {
            return commentInfo;
        }
    }

    public static class CommentInfo {
        private int commentNum;
        /**
         * Kept as text exactly as the reply gives it; no number is parsed here.
         */
        private String goodRate;

        public int getCommentNum() {
            return commentNum;
        }

        public String getGoodRate() {
            return goodRate;
        }
    }
}
