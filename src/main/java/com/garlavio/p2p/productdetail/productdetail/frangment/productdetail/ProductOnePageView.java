/*
 * Declares what a product detail page view must handle, including product data, media, promotions,
 * specs, delivery address, recommendations, store info, prices, favourites, comments, timers and
 * cart count. It extends BaseView and mixes display callbacks with context(), which returns a
 * value. Data arrives mostly as beans, but backGetAllDataToJson hands over a raw JSON string with
 * an int id instead.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productdetail;

import android.content.Context;

import com.garlavio.p2p.PromotionInfo;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.cmshome.homebean.SaleNumBean;
import com.garlavio.p2p.base.ShopMpCountBean;
import com.garlavio.p2p.productdetail.productdetail.bean.AddressBean;
import com.garlavio.p2p.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductInfoBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductJBBean;
import com.garlavio.p2p.productdetail.productdetail.bean.PromotionBean;
import com.garlavio.p2p.productdetail.productdetail.bean.StandardBean;
import com.garlavio.p2p.productdetail.productdetail.bean.UserAdressBean;
import com.garlavio.p2p.productdetail.store.bean.StoreOrgInfo;
import com.garlavio.p2p.recmmend.Recommedbean;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.views.basepopupwindow.CouponBean;
import com.garlavio.p2p.views.basepopupwindow.ProductMediaModel;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;

import java.util.List;

public interface ProductOnePageView extends BaseView {
    /**
     * Both arguments are passed through as they are, so the implementing view decides what
     * changeLayout and type mean.
     */
    void doError(boolean changeLayout, int type);

    void getAllData(ProductInfoBean productInfoBean, int tyep);//获取全部数据

    void loadingError(String msg);

    void initProductMedia(List<ProductMediaModel.MerchantProdMediaOutDTO> productMedia);

    void onImageClick(List<String> photos, int position);

    void toast(boolean b);

    void getTicket(CouponBean info);

    void noHavePradut();

    void proMotion(PromotionBean.Data.PromotionInfo promotionInfo);

    void standard(StandardBean bean);

    void deliveryAddress(AddressBean bean);

    void toAddress(UserAdressBean userAdressBean);

    void getDelivetyTime(String deliveryTime);

    void SerialProducts(PropertyBean propertyBean);

    void MpSaleNum(SaleNumBean saleNumBean);

    void guessYouLike(Recommedbean mRecommedbeen);

    void shopMpCount(ShopMpCountBean shopMpCountBean);

    void getProductMedia();

    void initStoreInfo(StoreOrgInfo mStoreInfo);

    void initGroupAd(FuncBean productGroup);

    void setJiaoBiaoData(List<ProductJBBean.DataBean> dataBeans);

    void setCurrentPrice(StockPriceBean mStockPriceBean);

    /**
     * Takes the same PromotionInfo list type as setPromotionUrls, so one list can feed both calls.
     */
    void setPromotionIcon(List<PromotionInfo> promotionInfos);

    void setPromotionUrls(List<PromotionInfo> promotionInfos);

    /**
     * Uses the same StockPriceBean type as setCurrentPrice, but for the guess-you-like items.
     */
    void setGuessLikePrice(StockPriceBean mStockPriceBean);

    void backGetAllDataToJson(String jsonData, int id);

    void checkIsfavourite(CheckIsFavouriteBean checkIsFavouriteBean);

    /**
     * Both times are primitive longs, so neither can be null, and the interface sets no unit for
     * them.
     */
    void startTheTimer(long theTime, long btime);

    /**
     * mpcTotal is a boxed Integer and may be null, so implementations must check it before
     * unboxing.
     */
    void setCommendData(ProductComment.Data.MpcList mpcList, String goodRate, Integer mpcTotal);

    void scoll2Postion(int i);

    void addShopCarCode();

     Context context();

    /**
     * The count is a primitive int, so a missing value cannot be signalled as null.
     */
    void cartNum(int cartNum);
}
