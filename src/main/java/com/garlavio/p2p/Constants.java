/*
 * Builds every server endpoint from one base URL. setBaseUrl rewrites all the static address
 * fields together, and the static block runs it once with the build's base URL, so the fields hold
 * values before any other code reads them. Code that copies a field into its own variable keeps
 * the old address after a later switch; reading the field each time picks up the current one.
 */
package com.garlavio.p2p;

import com.garlavio.p2p.main.BuildConfig;

/**
 * Server addresses. They follow the current environment: OdyApplication sets its base URL here
 * at start and on every switch.
 */
public class Constants {
    public static String BASEURL;
    public static String CMS_HOMEPAGE;
    public static String AD_LIST_NEW;
    public static String HEAD_LIST;
    public static String PAGE_MODULE_REF_LIST;
    public static String MODULE_DATA;
    public static String MODULE_DATA_CATEGORY;
    public static String APP_HOME_COUPON_LIST;
    public static String APP_HOME_RECEIVE_COUPON;
    public static String SHOPCART_RECOMMEND;
    public static String PRODUCT_CURRENT_PRICE;
    public static String GET_MPSALE_NUM;
    public static String USER_INFO;
    public static String UPDATE_USER_INFO;

    static {
        // This runs when the class loads, so any read before OdyApplication applies a stored
        // environment still gets the build's default addresses.
        setBaseUrl(BuildConfig.BASEURL);
    }

    /**
     * Each path is appended without a separator check, so a base ending in "/" yields "//" before
     * every path, and a null base yields addresses starting with "null".
     */
    public static void setBaseUrl(String baseUrl) {
        BASEURL = baseUrl;
        CMS_HOMEPAGE = baseUrl + "/cms/page/getAppHomePage";
        AD_LIST_NEW = baseUrl + "/api/dolphin/list";
        HEAD_LIST = baseUrl + "/api/cms/headlines";
        PAGE_MODULE_REF_LIST = baseUrl + "/cms/page/module/getModuleRefList";
        MODULE_DATA = baseUrl + "/cms/page/module/getModuleData";
        MODULE_DATA_CATEGORY = baseUrl + "/cms/page/module/getModuleDataCategory";
        APP_HOME_COUPON_LIST = baseUrl + "/api/promotion/coupon/couponThemeList";
        APP_HOME_RECEIVE_COUPON = baseUrl + "/api/promotion/coupon/receiveCoupon";
        SHOPCART_RECOMMEND = baseUrl + "/api/search/recommendMpList";
        PRODUCT_CURRENT_PRICE = baseUrl + "/api/realTime/getPriceStockList";
        GET_MPSALE_NUM = baseUrl + "/api/product/saleNum";
        USER_INFO = baseUrl + "/ouser-web/mobileLogin/info";
        UPDATE_USER_INFO = baseUrl + "/ouser-web/mobileLogin/updateUserInfo";
    }
}
