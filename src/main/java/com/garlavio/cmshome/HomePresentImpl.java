/*
 * Drives the home screen of a shopping app: each public method fills a parameter map, sends an
 * asynchronous request through OkHttpManager and, in the callback, reshapes the reply and hands it
 * to the HomeView given to the constructor. Several requests chain. A product page goes through
 * getStockPrice, which asks for current prices and then sales numbers for the same ids. Coupon
 * module refs lead to getCouponThemeList, and group-buy and flash-sale refs lead to price and
 * stock lookups that read the list and bargainList fields set just before. Callbacks that carry a
 * refreshId deliver only while it still equals the view's current refresh id, and every onError
 * handler only logs or does nothing, so the view never hears of transport failures.
 */
package com.garlavio.cmshome;

import android.util.Log;

import com.garlavio.cmshome.homebean.HomeAssembleBean;
import com.garlavio.cmshome.homebean.HomeAssembleListBean;
import com.garlavio.cmshome.homebean.HomeBargainBean;
import com.garlavio.cmshome.homebean.HomeBargainListBean;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.cmshome.homebean.ModuleRefListBean;
import com.garlavio.cmshome.homebean.SaleNumBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.AdPageCode;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recmmend.Recommedbean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresentImpl {
    /**
     * A new list for each getAssemble reply. getAssembleList takes the list current when it is
     * called, writes prices into its entries and passes that list object to the view, so each
     * module keeps its own entries.
     */
    private List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> list = new ArrayList<>();  //拼团列表
    /**
     * Handled like list: each getBargain reply makes a new one, and getBargainList writes price
     * and stock into the one current when it is called before passing it to the view.
     */
    private List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> bargainList = new ArrayList<>(); //特价秒杀列表

    /**
     * The view every callback reports to. It is set once by the constructor and called without a
     * null check in every callback, so it must be non-null.
     */
    HomeView iView;

    public HomePresentImpl(HomeView iView) {
        this.iView = iView;
    }

    /**
     * Posts pageType "1" to the home page endpoint and passes only the data part of the reply to
     * initHomePage. A failure code from the server still reaches the view, as initHomePage(null),
     * so the view can leave its loading state. A transport error is only logged, and a null reply
     * changes nothing.
     */
    public void getHomePage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageType", "1");
        OkHttpManager.postAsyn(Constants.CMS_HOMEPAGE, new OkHttpManager.ResultCallback<HomeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "CMS_HOMEPAGE：" + e.getMessage());
            }

            @Override
            public void onFailed(String code, String msg) {
                // The base handler runs first, then the view is told there is no page by passing
                // null.
                super.onFailed(code, msg);
                iView.initHomePage(null);
            }

            @Override
            public void onResponse(HomeBean response) {
                if (response != null) {
                    iView.initHomePage(response.getData());
                }
            }
        }, params);
    }

    //首页领取优惠券
    public void getReceiveCoupon(String couponThemeId, final String moduleId, final HomeCouponBean.ListObj listObj) {
        // Claims one coupon theme for the signed-in user, sending the stored token as ut (an empty
        // string when none is stored). The coupon item and module id are kept final so the
        // callback can report which coupon and which module were affected.
        Map<String, String> params = new HashMap<>();
        params.put("couponThemeId", couponThemeId);
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.getAsyn(Constants.APP_HOME_RECEIVE_COUPON, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The server message is toasted for every reply, success or not, so the user sees
                // why a claim was refused.
                ToastUtils.showShort(response.message);
                //领取成功 刷新查看请求数据
                if (response.code.equals("0")) {
                    iView.onReceiveCouponSuccess(listObj);
                    iView.ReceiveCoupon(moduleId);
                }
            }
        });
    }

    //优惠券 view-page类型 优惠券的模块信息列表
    public void getCouponModuleRefList(final String moduleId) {
        // Fetches the first page of up to 20 refs for a coupon module. Each ref's rsCode is joined
        // into a comma list, and that list goes to getCouponThemeList together with the ref
        // object. Nothing happens unless the reply code is "0" and the ref list is non-empty, so
        // an empty coupon module never reaches the view.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", moduleId);
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        OkHttpManager.getAsyn(Constants.PAGE_MODULE_REF_LIST, params, new OkHttpManager.ResultCallback<ModuleRefListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "PAGE_MODULE_REF_LIST:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleRefListBean response) {
                if (response != null && response.code.equals("0")) {
                    ModuleRefListBean.Obj obj = response.getData() != null ? response.getData().getObj() : null;
                    if (response.getData() != null && obj != null && obj.getRefDataList() != null && obj.getRefDataList().size() > 0) {
                        // Every ref appends its code plus a comma. For refs with codes A and B
                        // this builds "A,B,", and the substring below drops the final comma to
                        // give "A,B".
                        String couponThemeIdsStr = "";
                        for (ModuleRefListBean.RefDataList refDataList : obj.getRefDataList()) {
                            couponThemeIdsStr += refDataList.getRsCode() + ",";
                        }
                        if (couponThemeIdsStr != null && couponThemeIdsStr.length() > 0) {
                            getCouponThemeList(obj, couponThemeIdsStr.substring(0, couponThemeIdsStr.length() - 1));
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the coupon themes for the joined ids, with source "4" and the user token, then
     * matches the reply items to the module's refs. When the reply has no data or no list, the
     * view still gets a call with null, keyed by the module id.
     */
    public void getCouponThemeList(final ModuleRefListBean.Obj obj, String couponThemeIdsStr) {
        Map<String, String> params = new HashMap<>();
        params.put("couponThemeIdsStr", couponThemeIdsStr);
        params.put("source", "4");
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.getAsyn(Constants.APP_HOME_COUPON_LIST, params, new OkHttpManager.ResultCallback<HomeCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HomeCouponBean response) {
                if (response.getData() != null && response.getData().getListObj() != null) {
                    List<HomeCouponBean.ListObj> couponList = new ArrayList<>();
                    // Refs form the outer loop, so the coupons keep the CMS ref order, not the
                    // reply order. Refs [B, A] with reply items [A, B] give [B, A]. A ref that
                    // matches two reply items adds both.
                    for (ModuleRefListBean.RefDataList refData : obj.getRefDataList()) {
                        for (HomeCouponBean.ListObj listObj : response.getData().getListObj()) {
                            if (refData.getRsCode().equals(listObj.getCouponThemeId())) {
                                // Each matched coupon is tagged with its module id before it is
                                // handed over, so the view can tell which coupon module it belongs
                                // to.
                                listObj.setCmsModuleId(obj.getCmsModuleId());
                                couponList.add(listObj);
                            }
                        }
                    }
                    iView.initCouponList(couponList, obj.getCmsModuleId());
                } else {
                    iView.initCouponList(null, obj.getCmsModuleId());
                }
            }
        });
    }

    /**
     * Loads the ads for one ad slot on the APP_HOME page. The adCode is passed back to the view
     * with the reply so several slots requested at once can be told apart.
     */
    public void getDopAd(final String adCode) {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "AD_LIST_NEW:" + e.getMessage());
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null) {
                    iView.initAdData(adCode, response);
                }
            }
        });
    }

    /**
     * Requests the first page of eight "headlines" items with categoryType "2" and passes the
     * whole reply to the view.
     */
    public void getHeadlines() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("itemsPerPage", "8");
        params.put("code", "headlines");
        params.put("categoryType", "2");
        OkHttpManager.getAsyn(Constants.HEAD_LIST, params, new OkHttpManager.ResultCallback<HeadLinesBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "HEAD_LIST:" + e.getMessage());
            }

            @Override
            public void onResponse(HeadLinesBean response) {
                if (response != null) {
                    iView.initHeadlinesData(response);
                }
            }
        });
    }

    /**
     * Loads the category tabs for one module, keyed only by its module id. The view receives the
     * original HomeData with the reply's data so it can attach the tabs to the right module.
     */
    public void getCategoryData(final HomeBean.AppHomePageBean.HomeData data) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", data.getModuleId());
        OkHttpManager.getAsyn(Constants.MODULE_DATA_CATEGORY, params, new OkHttpManager.ResultCallback<ModuleDataCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA_CATEGORY:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataCategoryBean response) {
                if (response != null) {
                    iView.initCategoryData(data, response.data);
                }
            }
        });
    }

    /**
     * Loads one page of a module's products for the tapped category, using the page number and
     * size stored on homeData. The reply is reshaped into rows in the same way as
     * getCategoryAndGoods. Price and sales lookups then start, and freshGoods receives the rows
     * with no refreshId check, so a late reply is still shown.
     */
    public void getClickCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId) {
        Log.e("cms", "getClickCategoryAndGoods");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("categoryId", categoryId);
        params.put("pageSize", homeData.getPageSize() + "");
        // Products are requested for the saved sale area. When no area is saved, an empty code is
        // sent.
        params.put("saleAreaCode", OdyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            // The module's product code picks the row layout. For "product-r1c3"
                            // and "product-r1cn" the whole page goes into one row's productList.
                            // Every other code gets one row per product. homeData's product code
                            // must be non-null here.
                            if(homeData.getProductCode().equals("product-r1c3") ||
                                    homeData.getProductCode().equals("product-r1cn"))
                            {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setModuleId(homeData.getModuleId());
                                // The rows are new HomeData objects, not homeData itself. Only the
                                // template code (taken from the module's product code), module id,
                                // can-buy flag and evaluation setting are copied into them.
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if(homeData.getProductCode().equals("product-r1cn"))
                                {
                                    // Only the r1cn layout records the server's total on its row.
                                    // r1c3 keeps just the list.
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            }
                            else {
                                // The index is written into each reply product itself. Three
                                // products get 0, 1 and 2, and numbering restarts at 0 on every
                                // page.
                                int i = 0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    data.mproductNumber = i;
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }//for
                            }//else
                        }
                        // Total and page count are set even when the reply has no product list.
                        // The row list is then empty, and getStockPrice sends nothing for it.
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        // Price and sales requests are fired before the view receives the rows.
                        // Their replies arrive later through refreshProductStockPrice and
                        // refreshProductSaleNum, keyed by homeData.
                        getStockPrice(homeData, productBean.getProductData());
                        iView.freshGoods(homeData, productBean);
                    }
                }
            }
        });
    }

    /**
     * Does the same request and row shaping as getClickCategoryAndGoods. When isAllCategory is
     * set, it also turns the reply's navigation categories into tab beans. Each delivery is
     * dropped if the view has started a newer refresh, and up to two deliveries happen: the
     * product page, then an extra check-more row.
     */
    public void getCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId, final boolean isAllCategory, final int refreshId) {
        Log.e("cms", "getCategoryAndGoods");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        // For all categories, an empty categoryId is sent and the categoryId argument is ignored.
        if (isAllCategory) {
            params.put("categoryId", "");
        } else {
            params.put("categoryId", categoryId);
        }
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("saleAreaCode", OdyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            if(homeData.getProductCode().equals("product-r1c3") ||
                                    homeData.getProductCode().equals("product-r1cn"))
                            {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if(homeData.getProductCode().equals("product-r1cn"))
                                {
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            }
                            else
                            {
                                int i = 0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    data.mproductNumber = i;
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }//for
                            }//else
                        }
                        // Total and page count come straight from the server here, unlike the
                        // recommendation methods, which compute the page count themselves.
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        getStockPrice(homeData, productBean.getProductData());
                        if (isAllCategory) {
                            // The tab list is built only for the all-categories case. It stays
                            // empty, but is still delivered, when the reply has no navigation
                            // categories.
                            List<ModuleDataCategoryBean.CategoryBean> data = new ArrayList<>();
                            if (responseData.getNavCategoryList() != null && responseData.getNavCategoryList().size() > 0) {
                                for (int i = 0; i < responseData.getNavCategoryList().size(); i++) {
                                    ModuleDataBean.CategoryBean categoryBean = responseData.getNavCategoryList().get(i);
                                    ModuleDataCategoryBean.CategoryBean bean = new ModuleDataCategoryBean.CategoryBean();
                                    // The first tab is always marked chosen, and any tab the
                                    // server marks is chosen as well. If the server picks the
                                    // third tab, both the first and third come out chosen.
                                    bean.setCategoryId(categoryBean.categoryId).setCategoryName(categoryBean.categoryName).setChoose(i == 0 || categoryBean.choose);
                                    if (!StringUtils.isEmpty(categoryBean.pictureUrl) && !categoryBean.pictureUrl.startsWith("http")) {
                                        bean.setPictureUrl("http:" + categoryBean.pictureUrl);
                                    } else {
                                        bean.setPictureUrl(categoryBean.pictureUrl);
                                    }
                                    data.add(bean);
                                }
                            }
                            // refreshId is the value the caller had when it sent the request. If
                            // the view has since moved to a newer refresh, this reply is dropped
                            // so stale products do not mix into the new page.
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean, data, isAllCategory);
                            }
                        } else {
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean, null, isAllCategory);
                            }
                        }

                        //商品总数超过10条时 多加一条查看更多数据
                        if (!(homeData.getProductCode().equals("product-r1cn")) && productBean.getProductData() != null && responseData.getTotal() > 10) {
                            HomeProductBean productBean2 = new HomeProductBean();
                            List<HomeBean.AppHomePageBean.HomeData> listData2 = new ArrayList<>();
                            HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                            hdata.setTemplateCode("check_more");
                            hdata.setModuleId(homeData.getModuleId());
                            listData2.add(hdata);
                            productBean2.setProductData(listData2);
                            if (refreshId == iView.getCurRefreshId()) {
                                // The check-more row is sent as a separate batch after the
                                // products, with null tabs and isAllCategory false, so the view
                                // does not treat it as a tab reload.
                                iView.initAllCategoryAndGoods(homeData, productBean2, null, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the recommendation feed (sceneNo "0") for a module. Each recommended item is copied
     * into a new CmsModuleDataVO, keeping id, name, picture, sale volume, comment count and good
     * rate, and wrapped in a row with the module's template. Delivery is guarded by refreshId, and
     * a "recommend_check_more" row follows when the feed total exceeds 10.
     */
    public void getPrecisionGoods(final HomeBean.AppHomePageBean.HomeData homeData, final int refreshId) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("sceneNo", "0");

        OkHttpManager.getAsyn(Constants.SHOPCART_RECOMMEND, params, new OkHttpManager.ResultCallback<Recommedbean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(Recommedbean response) {

                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    Recommedbean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getDataList() != null) {
                            for (Recommedbean.DataList data : responseData.getDataList()) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                ModuleDataBean.CmsModuleDataVO item = new ModuleDataBean.CmsModuleDataVO();
                                item.mpId = data.getMpId();
                                item.mpName = data.getMpName();
                                item.picUrl = data.getPicUrl();
                                item.volume4sale = data.getVolume4sale();
                                // A missing comment block makes getCommentInfo() throw here. The
                                // exception is caught, so the item keeps its default rating fields
                                // and is still added.
                                try {
                                    item.ratingCount = data.getCommentInfo().getCommentNum();
                                    item.positiveRate = data.getCommentInfo().getGoodRate();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                hdata.setProduct(item);
                                listData.add(hdata);

                            }
                        }
                        productBean.setTotal(responseData.getTotalCount());
                        // The page count is the total divided by pageSize, rounded up. For
                        // example, 25 items at 10 per page gives 3.
                        int totalPage = (int) Math.ceil((double) responseData.getTotalCount() / homeData.getPageSize());
                        productBean.setTotalPage(totalPage);
                        productBean.setProductData(listData);
                        getStockPrice(homeData, productBean.getProductData());
                        // Like getCategoryAndGoods, a reply that arrives after the view has moved
                        // to a newer refresh is dropped.
                        if (refreshId == iView.getCurRefreshId()) {
                            iView.initAllCategoryAndGoods(homeData, productBean, null, false);
                        }

                        //商品总数超过10条时 多加一条查看更多数据
                        if (productBean.getProductData() != null && responseData.getTotalCount() > 10) {
                            HomeProductBean productBean2 = new HomeProductBean();
                            List<HomeBean.AppHomePageBean.HomeData> listData2 = new ArrayList<>();
                            HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                            hdata.setTemplateCode("recommend_check_more");
                            hdata.setModuleId(homeData.getModuleId());
                            listData2.add(hdata);
                            productBean2.setProductData(listData2);
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean2, null, false);
                            }
                        }
                    }
                }
            }
        });
    }

    //精选推荐
    public void getPrecisionGoodsByNext(final HomeBean.AppHomePageBean.HomeData homeData) {
        // Loads the next page of the same recommendation feed and builds rows in the same way as
        // getPrecisionGoods. It has no refreshId check and adds no check-more row, and it delivers
        // through initHomeProduct with the module's present category id, the callback that
        // getCategory also uses.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("sceneNo", "0");

        OkHttpManager.getAsyn(Constants.SHOPCART_RECOMMEND, params, new OkHttpManager.ResultCallback<Recommedbean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(Recommedbean response) {

                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    Recommedbean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getDataList() != null) {
                            for (Recommedbean.DataList data : responseData.getDataList()) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                ModuleDataBean.CmsModuleDataVO item = new ModuleDataBean.CmsModuleDataVO();
                                item.mpId = data.getMpId();
                                item.mpName = data.getMpName();
                                item.picUrl = data.getPicUrl();
                                item.volume4sale = data.getVolume4sale();
                                try {
                                    // Like getPrecisionGoods, a missing comment block leaves the
                                    // rating fields at their defaults instead of dropping the
                                    // item.
                                    item.ratingCount = data.getCommentInfo().getCommentNum();
                                    item.positiveRate = data.getCommentInfo().getGoodRate();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                hdata.setProduct(item);
                                listData.add(hdata);
                            }
                        }
                        productBean.setTotal(responseData.getTotalCount());
                        // The page count rounds up, as in getPrecisionGoods. A pageSize of 0 does
                        // not throw. The double division gives Infinity, which the int cast turns
                        // into Integer.MAX_VALUE, or NaN when the total is also 0, which the cast
                        // turns into 0.
                        int totalPage = (int) Math.ceil((double) responseData.getTotalCount() / homeData.getPageSize());
                        productBean.setTotalPage(totalPage);
                        productBean.setProductData(listData);
                        getStockPrice(homeData, productBean.getProductData());
                        iView.initHomeProduct(homeData, homeData.getPresentCategoryId(), productBean);
                    }
                }
            }
        });
    }

    /**
     * Loads one page of a module's products for a category and delivers the rows through
     * initHomeProduct. If the reply carries navigation categories, it also builds tab beans by the
     * same rules as getCategoryAndGoods. No refreshId check is made, so every reply is delivered.
     */
    public void getCategory(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId) {
        Log.e("cms", "getCategory");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        // A categoryId that StringUtils.isEmpty accepts is sent as an empty string, the same value
        // getCategoryAndGoods sends for all categories.
        params.put("categoryId", StringUtils.isEmpty(categoryId) ? "" : categoryId);
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("saleAreaCode", OdyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            if(homeData.getProductCode().equals("product-r1c3") ||
                                    homeData.getProductCode().equals("product-r1cn"))
                            {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if(homeData.getProductCode().equals("product-r1cn"))
                                {
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            }
                            else
                            {
                                int i = 0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    data.mproductNumber = i;
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }
                            }
                        }
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        getStockPrice(homeData, productBean.getProductData());
                        // The view receives categoryId exactly as passed in, not the empty string
                        // that may have been sent in its place.
                        iView.initHomeProduct(homeData, categoryId, productBean);

                        // Tabs are sent only when the reply has at least one navigation category,
                        // so an existing tab bar is left alone otherwise.
                        if (responseData.getNavCategoryList() != null && responseData.getNavCategoryList().size() > 0) {
                            List<ModuleDataCategoryBean.CategoryBean> data = new ArrayList<>();
                            for (int i = 0; i < responseData.getNavCategoryList().size(); i++) {
                                ModuleDataBean.CategoryBean categoryBean = responseData.getNavCategoryList().get(i);
                                ModuleDataCategoryBean.CategoryBean bean = new ModuleDataCategoryBean.CategoryBean();
                                bean.setCategoryId(categoryBean.categoryId).setCategoryName(categoryBean.categoryName).setChoose(i == 0 || categoryBean.choose);
                                if (!StringUtils.isEmpty(categoryBean.pictureUrl) && !categoryBean.pictureUrl.startsWith("http")) {
                                    bean.setPictureUrl("http:" + categoryBean.pictureUrl);
                                } else {
                                    bean.setPictureUrl(categoryBean.pictureUrl);
                                }
                                data.add(bean);
                            }
                            // The tabs go to the view with an empty page, so the products above
                            // are not added a second time.
                            HomeProductBean tabsOnly = new HomeProductBean();
                            tabsOnly.setProductData(new ArrayList<HomeBean.AppHomePageBean.HomeData>());
                            iView.initAllCategoryAndGoods(homeData, tabsOnly, data, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Collects product ids from the rows, requests their current prices, and starts the sales
     * lookup for the same ids. Both replies go to the view with data, the module HomeData, so it
     * can find its rows. A null or empty row list sends nothing. For r1c3 and r1cn modules every
     * row's productList must be non-null; for other templates every row's product must be
     * non-null.
     */
    public void getStockPrice(final HomeBean.AppHomePageBean.HomeData data, List<HomeBean.AppHomePageBean.HomeData> homeDatas) {
        if (homeDatas != null && homeDatas.size() > 0) {
            String mpids = "";
            if(data.getProductCode().equals("product-r1c3") ||
                    data.getProductCode().equals("product-r1cn"))
            {
                // These modules hold their products inside each row's list, so the ids of every
                // product in every row are gathered. Other templates hold one product per row.
                for (HomeBean.AppHomePageBean.HomeData homeData : homeDatas) {
                    for (ModuleDataBean.CmsModuleDataVO pr : homeData.getProductList()) {
                        mpids += pr.mpId + ",";
                    }
                }
            }
            else
            {
                for (HomeBean.AppHomePageBean.HomeData homeData : homeDatas) {
                    mpids += homeData.getProduct().mpId + ",";
                }
            }
            if (!StringUtils.isEmpty(mpids)) {
                // Each id was followed by a comma, so cutting the last character turns "11,12,"
                // into "11,12".
                mpids = mpids.substring(0, mpids.length() - 1);
                Map<String, String> params = new HashMap<>();
                params.put("mpIds", mpids);
                OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "PRODUCT_CURRENT_PRICE:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(StockPriceBean response) {
                        if (response != null) {
                            iView.refreshProductStockPrice(data, response);
                        }
                    }
                });

                //获取商品销量
                getMpSaleNum(data, mpids);
            }
        }
    }

    //获取商品销量
    public void getMpSaleNum(final HomeBean.AppHomePageBean.HomeData data, String mpIds) {
        // Asks for sales numbers for the comma-joined ids and passes the reply to the view for the
        // module. Errors are ignored, so rows then keep whatever sales figure they had.
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpIds);
        OkHttpManager.getAsyn(Constants.GET_MPSALE_NUM, params, new OkHttpManager.ResultCallback<SaleNumBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SaleNumBean response) {
                if (response != null) {
                    iView.refreshProductSaleNum(data, response);
                }
            }
        });
    }

    /**
     * Loads the page given by homeData's page number for an r1cn module and appends its products
     * to homeData's own productList, creating the list when absent. It then fetches prices for
     * just the new products, updates canLoadMore and refreshes the adapter. The page number is not
     * advanced here, so the caller must set it before each call.
     */
    public void getR1CNProductList(final HomeBean.AppHomePageBean.HomeData homeData) {
        Log.e("cms", "getR1CNProductList");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("categoryId", "");
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("saleAreaCode", OdyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        List<ModuleDataBean.CmsModuleDataVO> listObj = responseData.getListObj();
                        List<ModuleDataBean.CmsModuleDataVO> productList = homeData.getProductList();
                        if (productList == null) {
                            productList = new ArrayList<>();
                            homeData.setProductList(productList);
                        }
                        if (listObj != null) {
                            // Products are appended in reply order. Loading the same page twice
                            // adds its products twice.
                            productList.addAll(listObj);
                            // Only the new page is priced. Its objects are the same ones now in
                            // productList, so the price writes show up in the full list.
                            getProductListStockPrice(homeData, listObj);
                        }
                        // canLoadMore turns off once the page just loaded is the last one or
                        // beyond. With pageNo 3 and totalPage 3 it becomes false; with pageNo 2 it
                        // stays true.
                        if (homeData.getPageNo() >= responseData.getTotalPage()) {
                            homeData.setCanLoadMore(false);
                        } else {
                            homeData.setCanLoadMore(true);
                        }
                        // The adapter is refreshed even when the page had no products, so the
                        // updated canLoadMore takes effect.
                        iView.notifyHomeAdapter();
                    }
                }
            }
        });
    }

    /**
     * Does the same load-more steps as getR1CNProductList for an r1c3 module: append the page,
     * price only the new products, update canLoadMore, and refresh the adapter.
     */
    public void getR1C3ProductList(final HomeBean.AppHomePageBean.HomeData homeData) {
        Log.e("cms", "getR1C3ProductList");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("categoryId", "");
        params.put("pageSize", homeData.getPageSize() + "");
        params.put("saleAreaCode", OdyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "MODULE_DATA:" + e.getMessage());
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        List<ModuleDataBean.CmsModuleDataVO> listObj = responseData.getListObj();
                        List<ModuleDataBean.CmsModuleDataVO> productList = homeData.getProductList();
                        if (productList == null) {
                            productList = new ArrayList<>();
                            homeData.setProductList(productList);
                        }
                        if (listObj != null) {
                            productList.addAll(listObj);
                            getProductListStockPrice(homeData, listObj);
                        }
                        if (homeData.getPageNo() >= responseData.getTotalPage()) {
                            homeData.setCanLoadMore(false);
                        } else {
                            homeData.setCanLoadMore(true);
                        }
                        iView.notifyHomeAdapter();
                    }
                }
            }
        });
    }

    /**
     * Prices a batch of products by writing the reply straight into the matching product objects,
     * then refreshes the whole adapter. Unlike getStockPrice, it sends no sales request and does
     * not go through refreshProductStockPrice, so it suits lists whose rows hold product objects
     * directly.
     */
    private void getProductListStockPrice(final HomeBean.AppHomePageBean.HomeData homeData, final List<ModuleDataBean.CmsModuleDataVO> productList) {
        if (homeData != null && productList != null && productList.size() > 0) {
            String mpids = "";
            for (ModuleDataBean.CmsModuleDataVO product : productList) {
                mpids += product.mpId + ",";
            }
            if (!StringUtils.isEmpty(mpids)) {
                mpids = mpids.substring(0, mpids.length() - 1);
                Map<String, String> params = new HashMap<>();
                params.put("mpIds", mpids);
                OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "PRODUCT_CURRENT_PRICE:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(StockPriceBean stockPriceBean) {

                        if (null != stockPriceBean) {
                            for (int k = 0; k < stockPriceBean.data.plist.size(); k++) {
                                StockPriceBean.Price pli = stockPriceBean.data.plist.get(k);
                                for (ModuleDataBean.CmsModuleDataVO product : productList) {
                                    // Products are matched by mpId equality. A product object
                                    // present twice in the list is updated each time, and products
                                    // missing from the reply keep their old prices.
                                    if (pli.mpId.equals(product.mpId)) {
                                        product.price = pli.price;
                                        product.marketPrice = pli.marketPrice;
                                        product.availablePrice = pli.availablePrice;
                                        product.originalPrice = pli.originalPrice;
                                        product.promotionPrice = pli.promotionPrice;
                                        product.promotionList = pli.promotionIcon;
                                    }
                                }
                            }
                            // The adapter is refreshed once, after all prices have been written,
                            // instead of once per product.
                            iView.notifyHomeAdapter();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the "searchword" ad slot on the home page, platform "3", for the search box hint. A
     * reply with at least one word passes that list to the view; any other reply clears the hint
     * with an empty string. A transport error only logs and leaves the current hint.
     */
    public void getDefaultWord() {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", "searchword");
        params.put("pageCode", AdPageCode.APP_HOME);
        params.put("platform", "3");

        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("getDefaultWord", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null && response.data != null && response.data.searchword != null
                        && response.data.searchword.size() > 0) {
                    iView.setDefaultWord(response.data.searchword);
                } else {
                    iView.setDefaultWord("");
                }
            }
        });
    }

    /**
     * @Description:获取拼团数据
     */
    public void getAssemble(final HomeBean.AppHomePageBean.HomeData homeData) {
        // Fetches the refs of a group-buy module, then hands their ids to getAssembleList for live
        // prices. Refs (r1, 11) and (r2, 12) give mpIds "11,12" and proMps "r1_11,r2_12". A reply
        // with no refs stops here, so the view is not called.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("categoryId", "");
        params.put("pageSize", homeData.getPageSize() + "");
        // The same ref-list path is used by getBargain. Only the reply type differs between them.
        OkHttpManager.getAsyn(Constants.BASEURL + "/cms/page/module/getModuleRefList", params, new OkHttpManager.ResultCallback<HomeAssembleBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(HomeAssembleBean response) {
                if (response != null && response.getData() != null && response.getData().getObj() != null
                        && response.getData().getObj().getRefDataList() != null && !response.getData().getObj().getRefDataList().isEmpty()) {
                    // The field is replaced before getAssembleList is called below, because that
                    // method reads the field at the moment it is called.
                    list = new ArrayList<>(response.getData().getObj().getRefDataList());
                    StringBuilder mpIds = new StringBuilder();
                    StringBuilder proMps = new StringBuilder();

                    for (int i = 0; i < response.getData().getObj().getRefDataList().size(); i++) {
                        // A comma goes before every entry except the first. Only proMps is
                        // checked, because both builders always grow together.
                        if (proMps.length() > 0) {
                            proMps.append(",");
                            mpIds.append(",");
                        }
                        proMps.append(response.getData().getObj().getRefDataList().get(i).getRefId() + "_" + response.getData().getObj().getRefDataList().get(i).getMpId());
                        mpIds.append(response.getData().getObj().getRefDataList().get(i).getMpId());
                    }
                    getAssembleList(homeData.getModuleId(), mpIds.toString(), proMps.toString());
                }
            }
        });
    }

    /**
     * @Description:获取拼团价格以及库存
     */
    public void getAssembleList(final String moduleId, String mpIds, String proMps) {
        // The field is read into a local at call time, so if a later getAssemble for another
        // module replaces the field, this reply still updates the list it started with. Inside the
        // callback, list means this local, not the field.
        final List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> list = this.list;
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpIds);
        // This request differs from the one in getBargainList only in promotionType, "2000" here
        // and "3001" there, and in which fields it copies back.
        params.put("promotionType", "2000");
        params.put("proMps", proMps);
        OkHttpManager.getAsyn(Constants.BASEURL + "/api/realTime/getPriceStockList", params, new OkHttpManager.ResultCallback<HomeAssembleListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HomeAssembleListBean response) {
                if (response != null && response.getData() != null && response.getData().plist != null && !response.getData().plist.isEmpty()) {
                    for (int i = 0; i < response.getData().plist.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            // Each price entry is compared with every list entry, so all entries
                            // sharing an mpId receive the same original price, available price and
                            // sale volume.
                            if (response.getData().plist.get(i).getMpId() == list.get(j).getMpId()) {
                                list.get(j).originalPrice = response.getData().plist.get(i).getOriginalPrice();
                                list.get(j).availablePrice = response.getData().plist.get(i).getAvailablePrice();
                                list.get(j).setVolume4sale(response.getData().plist.get(i).getVolume4sale());
                            }
                        }
                    }
                    // The view gets this module's list object, not a copy.
                    iView.initAssembleList(list, moduleId);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                // A failure code shows a failure toast, while getAssemble uses a short plain toast
                // for the same case.
                ToastUtils.failToast(msg);
            }

            @Override
            public void onResponse(String json) {
                super.onResponse(json);
            }
        });
    }

    /**
     * @Description:特价秒杀
     */
    public void getBargain(final HomeBean.AppHomePageBean.HomeData homeData) {
        // Does the same as getAssemble for a flash-sale module: fetches its refs, stores a copy in
        // bargainList, builds "refId_mpId" pairs and a plain id list, and passes them to
        // getBargainList. It reads the refDataList field directly instead of through a getter.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", homeData.getPageNo() + "");
        params.put("categoryId", "");
        params.put("pageSize", homeData.getPageSize() + "");
        OkHttpManager.getAsyn(Constants.BASEURL + "/cms/page/module/getModuleRefList", params, new OkHttpManager.ResultCallback<HomeBargainBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(HomeBargainBean response) {
                if (response != null && response.getData() != null && response.getData().getObj() != null
                        && response.getData().getObj().refDataList != null && !response.getData().getObj().refDataList.isEmpty()) {
                    // bargainList is replaced before getBargainList is called, because that method
                    // captures the field at call time.
                    bargainList = new ArrayList<>(response.getData().getObj().refDataList);
                    StringBuilder mpIds = new StringBuilder();
                    StringBuilder proMps = new StringBuilder();
                    for (int i = 0; i < response.getData().getObj().refDataList.size(); i++) {
                        if (proMps.length() > 0) {
                            proMps.append(",");
                            mpIds.append(",");
                        }
                        proMps.append(response.getData().getObj().refDataList.get(i).getRefId() + "_" + response.getData().getObj().refDataList.get(i).getMpId());
                        mpIds.append(response.getData().getObj().refDataList.get(i).getMpId());
                    }
                    getBargainList(homeData.getModuleId(), mpIds.toString(), proMps.toString());
                }
            }
        });
    }

    /**
     * @Description:获取特价秒杀列表
     */
    public void getBargainList(final String moduleId, String mpIds, String proMps) {
        // Captures bargainList at call time, so a newer getBargain does not change which list this
        // reply updates. For each price entry, every bargain entry with the same mpId gets that
        // entry's available price and stock number. Original price and sale volume are left
        // untouched, unlike in getAssembleList.
        final List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> bargainList = this.bargainList;
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpIds);
        params.put("promotionType", "3001");
        params.put("proMps", proMps);
        OkHttpManager.getAsyn(Constants.BASEURL + "/api/realTime/getPriceStockList", params, new OkHttpManager.ResultCallback<HomeBargainListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HomeBargainListBean response) {
                if (response != null && response.getData() != null && response.getData().plist != null && !response.getData().plist.isEmpty()) {
                    for (int i = 0; i < response.getData().plist.size(); i++) {
                        for (int j = 0; j < bargainList.size(); j++) {
                            if (response.getData().plist.get(i).getMpId() == bargainList.get(j).getMpId()) {
                                bargainList.get(j).availablePrice = response.getData().plist.get(i).getAvailablePrice();
                                bargainList.get(j).stockNum = response.getData().plist.get(i).getStockNum();
                            }
                        }
                    }
                    // The view gets this module's bargainList object, not a copy.
                    iView.initBargainList(bargainList, moduleId);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                // A failure code shows a failure toast. A reply with an empty price list does not
                // call the view at all.
                ToastUtils.failToast(msg);
            }

            @Override
            public void onResponse(String json) {
                super.onResponse(json);
            }
        });
    }
}
