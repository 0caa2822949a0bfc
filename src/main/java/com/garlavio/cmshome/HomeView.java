/*
 * Declares the callbacks a home screen implements to receive home-page content as it is loaded and
 * refreshed. This covers the page layout, per-module data such as categories, ads, products,
 * headlines, coupons and group-buy or bargain lists, and later updates to sale counts, stock and
 * prices. Methods that take a HomeData let the implementer match each payload to the module it
 * belongs to.
 */
package com.garlavio.cmshome;

import com.garlavio.cmshome.homebean.HomeAssembleBean;
import com.garlavio.cmshome.homebean.HomeBargainBean;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.cmshome.homebean.SaleNumBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;

import java.util.List;

public interface HomeView {
    void initHomePage(HomeBean.AppHomePageBean appHomeBean);

    //Banner Category
    void initCategoryData(HomeBean.AppHomePageBean.HomeData homeData,List<ModuleDataCategoryBean.CategoryBean> categoryBeanList);

    //Banner AD
    void initAdData(String lifeCycle, FuncBean funcBean);

    //home Product Data
    void initHomeProduct(HomeBean.AppHomePageBean.HomeData resourceBean, String lifeCycle, HomeProductBean result);
    
    //head lines Data
    void initHeadlinesData(HeadLinesBean result);

    void notifyHomeAdapter();

    /**
     * isPullToRefresh tells the implementer whether this data arrives from a pull-down refresh
     * rather than a first load.
     */
    void initAllCategoryAndGoods(HomeBean.AppHomePageBean.HomeData resourceBean, HomeProductBean result, List<ModuleDataCategoryBean.CategoryBean> categoryBeans, boolean isPullToRefresh);

    void refreshProductSaleNum(HomeBean.AppHomePageBean.HomeData resourceBean, SaleNumBean saleNumBean);
    
    /**
     * The payload is one StockPriceBean for a whole module, which resourceBean identifies.
     */
    void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData resourceBean, StockPriceBean result);

    void freshGoods(HomeBean.AppHomePageBean.HomeData resourceBean,HomeProductBean result);

    void setDefaultWord(String defaultWord);

    //home优惠券
    void initCouponList(List<HomeCouponBean.ListObj> couponListObj,String moduleChannelName);

    //领取优惠券成功
    void onReceiveCouponSuccess(HomeCouponBean.ListObj resourceCouponBean);

    int getCurRefreshId();
    //首页拼团
    void initAssembleList(List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> listObj, String moduleChannelName);
    
    //首页砍价
    void initBargainList(List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> listObj, String moduleChannelName);
    
    /**
     * Overload of setDefaultWord that receives the list of ad sources instead of one ready-made
     * string; the argument type picks which one runs.
     */
    void setDefaultWord(List<FuncBean.Data.AdSource> defaultDataSearchList);

    void ReceiveCoupon(String couponId);
}
