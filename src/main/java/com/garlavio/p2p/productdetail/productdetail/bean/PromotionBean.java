package com.garlavio.p2p.productdetail.productdetail.bean;

/**
 * Named by a contract with no caller yet; nothing reads its members.
 */
public class PromotionBean {
    /**
     * Empty like its outer class; only the name PromotionBean.Data.PromotionInfo exists.
     */
    public static class Data {
        public static class PromotionInfo {
        }
    }
}
