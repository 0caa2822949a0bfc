/*
 * Shows the shop home page as a two-column grid of modules and product rows held by HomeAdapter,
 * and HomePresentImpl does the network work. initPresenter or a pull starts a home load, and
 * initHomePage sorts the returned modules by template code and starts a follow-up request for each
 * module that needs one. The presenter answers through the HomeView methods here, which find their
 * module in the adapter by item type and module id and then fill, redraw or remove it. Goods
 * floors are also kept in goodsDataList, where only the last floor may page, and scrolling to the
 * bottom requests its next page. initView must run before doBusiness and initPresenter, which use
 * the views it finds, and doBusiness registers with EventBus while onDestroy unregisters.
 */
package com.garlavio.cmshome;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.adapter.ViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garlavio.cmshome.homebean.HomeAssembleBean;
import com.garlavio.cmshome.homebean.HomeBargainBean;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.cmshome.homebean.SaleNumBean;
import com.garlavio.cmshome.homebean.VideoEventMessage;
import com.garlavio.home.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.AdPageCode;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recycleviewutils.FullyGridLayoutManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.LocaleUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.CanRefreshCallback;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {

    RecyclerView mHomeRecycle;
    RecyclerView mHomeFloatCategoryRecycler;
    OdySwipeRefreshLayout mViewRefresh;
    /**
     * True while a pull-to-refresh gesture has a positive distance, and the scroll listener then
     * keeps the floating category bar off even over a floor that allows it.
     */
    private boolean isRefreshing;
    View mIncludeLoadFaile;
    CirTextView mTvMsg;
    Button switchLanguage;
    protected RelativeLayout rl_search;
    protected TextView tv_address;
    protected FrameLayout fl_message;
    protected TextView et_search;
    protected ImageView iv_sweep;
    protected RelativeLayout rl_search_content;

    /**
     * Holds the flat list of module rows and product rows; every presenter callback below locates
     * its module in it by item type and, where given, module id.
     */
    protected HomeAdapter homeAdapter;
    /**
     * Created by whichever of initPresenter or onResume runs first, so both check for null before
     * creating it.
     */
    HomePresentImpl homePresentImpl;

    protected TextView redFlag;
    /**
     * First entry of the last non-empty default search word list, whose content is put into the
     * search box.
     */
    private FuncBean.Data.AdSource mSearchDefaultAd;
    /**
     * True from onResume until onPause; showAdDialog only shows the popup while it is set.
     */
    private boolean isResume;

    /**
     * Set by showAd when a dialog is built and cleared by showAdDialog once it is shown, so each
     * built dialog is shown once through that path.
     */
    private boolean isNeedShowAd;

    @Override
    public int bindLayout() {
        return R.layout.fragment_cmshome;
    }

    @Override
    public void initPresenter() {
        if (homePresentImpl == null) homePresentImpl = new HomePresentImpl(this);
        mViewRefresh.setCanRefresh(true); //初次进入, 允许自动刷新
        // Starts a full home load; the result arrives in initHomePage, which rebuilds the adapter
        // data.
        homePresentImpl.getHomePage();
    }

    @Override
    public void onResume() {
        // Re-reads the stored province on every resume, so a location chosen on another screen
        // appears on return.
        tv_address.setText(OdyApplication.getString("province", ""));
        // Set before the ad check below so a popup that finished loading while the fragment was
        // paused is shown now.
        isResume = true;
        super.onResume();
        if (homePresentImpl == null) homePresentImpl = new HomePresentImpl(this);
        // Keeps the load counter from wrapping: initHomePage adds one per load, and at
        // Integer.MAX_VALUE the next add would give a negative value, so it restarts at 0 and the
        // next load gets 1.
        if (refreshId == Integer.MAX_VALUE) refreshId = 0;
        // The default search word is fetched again on every resume, not only with the home page.
        homePresentImpl.getDefaultWord();

        showAdDialog();
    }

    /**
     * 展示广告弹窗
     */
    private void showAdDialog(){
        // All four conditions must hold, so whichever of onResume, onHiddenChanged or showAd
        // arrives last is the one that actually shows the dialog.
        if(isResume && isNeedShowAd && adDialog != null && !isHidden()){
            adDialog.show();
            isNeedShowAd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a popup built while paused waits for the next resume instead of showing over
        // another screen.
        isResume = false;
    }

    @Override
    public void initView(View view) {
        // Posts a page-view record whose previous and current page values come from app storage;
        // onHiddenChanged posts the same record each time the fragment is shown again.
        RecorderEventMessage msg = new RecorderEventMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("prePage", OdyApplication.getValueByKey("prePage",""));
        extra.put("curPage", OdyApplication.getValueByKey("curPage",""));
        extra.put("targetPage", "");
        extra.put("pageName", "首页");
        msg.setExtra(extra);
        msg.setAction("viewHomePage");
        EventBus.getDefault().post(msg);

        // These lookups must finish before doBusiness, which sets listeners on these views and
        // attaches the adapter.
        mIncludeLoadFaile = view.findViewById(R.id.include_load_faile);
        mTvMsg = view.findViewById(R.id.tv_msg);
        rl_search = view.findViewById(R.id.rl_search);
        rl_search_content = view.findViewById(R.id.rl_search_content);
        tv_address = view.findViewById(R.id.tv_address);
        fl_message = view.findViewById(R.id.fl_message);
        redFlag = view.findViewById(R.id.redFlag);
        et_search = view.findViewById(R.id.et_search);
        iv_sweep = view.findViewById(R.id.iv_sweep);
        mViewRefresh = view.findViewById(R.id.view_refresh);
        mHomeRecycle = view.findViewById(R.id.home_recycle);
        mHomeFloatCategoryRecycler = view.findViewById(R.id.home_float_recycler_category);

        rl_search_content.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        fl_message.setOnClickListener(this);
        iv_sweep.setOnClickListener(this);

        showTop(mHomeRecycle);

        // Two spans per row; the lookup below lets product cells take one span and everything else
        // both.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Product cells take one of the two columns, so they lay out two per row. Every
                // other type spans the full width, including any position past the end of the data.
                return homeAdapter.getDatas() != null && homeAdapter.getDatas().size() > position
                        && homeAdapter.getDatas().get(position).getItemType() == HomeBean.TYPE_PRODUCT ? 1 : 2;
            }
        });
        mHomeRecycle.setLayoutManager(layoutManager);

        switchLanguage = view.findViewById(R.id.btn_switch_language);
        // The button offers the other language: it reads Chinese when the app is in English and
        // English otherwise, and onClick performs the switch.
        if (LocaleUtils.isEN(OdyApplication.gainContext())) {
            switchLanguage.setText(R.string.chinese);
        } else {
            switchLanguage.setText(R.string.english);
        }
        switchLanguage.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in doBusiness so events stop reaching the
        // destroyed fragment.
        super.onDestroy();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //注册eventBus
        EventBus.getDefault().register(this);
        // Tapping the load-failure view retries the full home load through onClick.
        mIncludeLoadFaile.setOnClickListener(this);
        // The adapter has to exist before the callbacks below are set on it and before
        // initHomePage hands it data.
        initHomeAdapter();

        // The adapter decides when pull-to-refresh is allowed, and the decision is passed straight
        // to the refresh layout.
        homeAdapter.setCanRefreshCallback(new CanRefreshCallback() {
            @Override
            public void canRefresh(boolean canRefresh) {
                mViewRefresh.setCanRefresh(canRefresh);
            }
        });

        homeAdapter.setOnScrollProductListLoadMoreListener(new HomeAdapter.OnScrollProductListLoadMoreListener() {
            @Override
            public void onLoadMore(HomeBean.AppHomePageBean.HomeData mHomeData) {
                // The floor's page is advanced before the request, so the presenter asks for the
                // next page of that product list rather than the current one.
                mHomeData.nextPage();
                homePresentImpl.getR1CNProductList(mHomeData);
            }
        });

        mHomeRecycle.setAdapter(homeAdapter);
        mHomeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses only while a fling is settling and resumes on idle or
                // dragging, so rows that fly past do not start image loads.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }
                Log.d("", "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Extent plus offset reaching the range means the bottom of the list is on screen;
                // with range 3000 and extent 1200 this holds once the offset is 1800. It is
                // checked on every scroll event, so it can fire many times.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    //滑到底部
                    Log.d("", "onScrollStateChanged: ....bottom");
                    if (goodsDataList != null) {
                        // checkIfAddFooter passes true to addFooter only when no goods floor can
                        // load more, so a next page is requested only while the adapter reports no
                        // footer.
                        if (!homeAdapter.isAddFooter()) {
                            loadMoreGoodsProduct();
                        }
                    }

                }

                // Works out which goods floor contains the first visible item and shows the
                // floating category bar only for that floor, when it allows a nav and no pull is
                // in progress.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (goodsDataList != null) {
                        int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                        HomeBean.AppHomePageBean.HomeData currentGoods = null;
                        // 找出第一个可见条目所在的商品楼层
                        for (HomeBean.AppHomePageBean.HomeData goods : goodsDataList) {
                            // A negative position means the floor has no row in the adapter, and
                            // it is skipped.
                            int goodsPosition = homeAdapter.queryPostion(goods.getItemType(), goods.getModuleId());
                            if (goodsPosition >= 0) {
                                int lastProductPosition = homeAdapter.queryLastProductPosition(goods);
                                // A floor matches when the first visible item lies between its
                                // header and its last product row; with a header at 10 and last
                                // product at 25, first visible 12 matches, and the first matching
                                // floor wins.
                                if (firstVisibleItemPosition >= goodsPosition && firstVisibleItemPosition <= lastProductPosition) {
                                    currentGoods = goods;
                                    break;
                                }

                            }
                        }

                        if (currentGoods != null) {
                            if (currentGoods.isCanDisplayProductCategoryNav() && !isRefreshing) {
                                homeAdapter.changeFilterbar(true, currentGoods);
                            } else {
                                homeAdapter.changeFilterbar(false, currentGoods);
                            }
                        } else {
                            // With no floor at the top of the screen the bar is switched off, and
                            // the null floor is passed along as it is.
                            homeAdapter.changeFilterbar(false, currentGoods);
                        }

                    }
                }
            }
        });


        // Paging is driven by the scroll listener above, so the refresh layout's own load-more is
        // turned off.
        mViewRefresh.setCanLoadMore(false);
        mViewRefresh.setOdyDefaultView(true);
        mViewRefresh.setCanRefresh(true);
        mViewRefresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                //启动/ 常规刷新
                mViewRefresh.setCanRefresh(true);
                // A completed pull restarts the whole home load, the same as the first entry and
                // the retry tap.
                homePresentImpl.getHomePage();
            }

            @Override
            public void onPullDistance(int distance) {
                // Any positive distance marks a pull in progress and hides the floating category
                // bar, and a distance of zero or less clears the mark.
                if (distance > 0) {
                    isRefreshing = true;
                    mHomeFloatCategoryRecycler.setVisibility(View.GONE);
                } else {
                    //取消刷新
                    isRefreshing = false;
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    protected void initHomeAdapter() {
        // Starts with no data, since initHomePage supplies it; subclasses can override this to
        // build a different adapter.
        homeAdapter = new HomeAdapter(getActivity().getSupportFragmentManager(), getContext(), null);
    }

    /**
     * Every floor that can load more advances a page. configureLastGoodsFloor leaves at most the
     * last floor able to do so.
     */
    private void loadMoreGoodsProduct() {
        if (goodsDataList != null) {
            for (int i = 0; i < goodsDataList.size(); i++) {
                if (goodsDataList.get(i).isCanLoadMore()) {
                    // Each floor's page is advanced before its request, in the same order the R1CN
                    // load-more listener uses.
                    goodsDataList.get(i).nextPage();
                    // Recommendation floors page through precision goods; every other floor pages
                    // through the category currently stored on it.
                    if (goodsDataList.get(i).templateCode.equals("goods-recommend")) {
                        homePresentImpl.getPrecisionGoodsByNext(goodsDataList.get(i));
                    } else {
                        homePresentImpl.getCategory(goodsDataList.get(i), goodsDataList.get(i).getPresentCategoryId());
                    }
                }
            }
        }
    }

    protected int refreshId = 0;//每次加载首页递增, 通过 getCurRefreshId() 提供给 presenter
    /**
     * Goods floors of the current home page in display order. It is cleared and refilled by each
     * initHomePage, and the paging, footer and category-bar logic read only this list.
     */
    List<HomeBean.AppHomePageBean.HomeData> goodsDataList = new ArrayList<>();

    @Override
    public void ReceiveCoupon(String moduleId) {
        // Reloads the coupon list of the given module, and the reply reaches initCouponList.
        homePresentImpl.getCouponModuleRefList(moduleId);
    }

    @Override
    public void notifyHomeAdapter() {
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveCouponSuccess(HomeCouponBean.ListObj listObj) {
    }

    @Override
    public void freshGoods(HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean productBean) {
        // Removes the floor's existing products first, then inserts the new ones just after its
        // last remaining row; if that row is at 14 after cleaning, the new products start at 15.
        homeAdapter.cleanProduct(homeData);
        homeAdapter.addDatas(homeAdapter.queryLastProductPosition(homeData) + 1, productBean.getProductData());
    }

    @Override
    public void setDefaultWord(List<FuncBean.Data.AdSource> searchword) {
        // Only the first entry is used, and a null or empty list leaves the search box untouched.
        if (searchword != null && searchword.size() > 0) {
            mSearchDefaultAd = searchword.get(0);
            if (mSearchDefaultAd != null) {
                et_search.setText(mSearchDefaultAd.content);
            }
        }
    }

    @Override
    public void setDefaultWord(String searchword) {
        // This overload sets the hint, which shows only while the box holds no text, so text set
        // by the other overload or by initAdData stays visible over it.
        et_search.setHint(searchword);
    }

    @Override
    public void initCouponList(List<HomeCouponBean.ListObj> bean, String moduleId) {
        // The coupon, pintuan and cut-price modules are found by their item type and module id.
        // If a module's list comes back empty, the module is removed instead of showing an empty
        // block.
        HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(HomeBean.TYPE_COUPON, moduleId);
        if (data != null) {
            if (bean != null && bean.size() > 0) {
                data.setHomeCoupon(bean);
                // When data arrives only this module's row is redrawn; a removal needs a full
                // refresh because every later position shifts.
                homeAdapter.notifyItemChanged(homeAdapter.queryPostion(HomeBean.TYPE_COUPON, moduleId));
            } else {
                homeAdapter.removeItemByType(data);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCurRefreshId() {
        // Holds the number of home loads handled so far, raised at the start of initHomePage and
        // reset in onResume before it can overflow.
        return refreshId;
    }

    @Override
    public void initAssembleList(List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> refDataListBeanList, String moduleId) {
        // Works the same way as initCouponList for TYPE_ASSEMBLE modules: fill the list and redraw
        // the row, or drop the module when the list is empty.
        HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE, moduleId);
        if (data != null) {
            if (refDataListBeanList != null && refDataListBeanList.size() > 0) {
                data.setRefDataListBeans(refDataListBeanList);
                homeAdapter.notifyItemChanged(homeAdapter.queryPostion(HomeBean.TYPE_ASSEMBLE, moduleId));
            } else {
                homeAdapter.removeItemByType(data);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initBargainList(List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> refDataListBeanList, String moduleId) {
        // Works the same way as initCouponList for TYPE_BARGAIN modules, with an empty or null
        // list removing the module.
        HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(HomeBean.TYPE_BARGAIN, moduleId);
        if (data != null) {
            if (refDataListBeanList != null && refDataListBeanList.size() > 0) {
                data.setRefDataListBeanList(refDataListBeanList);
                homeAdapter.notifyItemChanged(homeAdapter.queryPostion(HomeBean.TYPE_BARGAIN, moduleId));
            } else {
                homeAdapter.removeItemByType(data);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initHomePage(HomeBean.AppHomePageBean bean) {
        // Raised before the goods requests below, so they are started with the new load's id.
        refreshId++;
        if (bean != null && bean.pageInfo != null) {
            // A background image takes priority over a background color, and with neither set the
            // list keeps whatever background it had.
            if (!StringUtils.isEmpty(bean.pageInfo.bgImg)) {
                Glide.with(getContext()).load(bean.pageInfo.bgImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        mHomeRecycle.setBackgroundDrawable(drawable);
                    }
                });

            } else if (!StringUtils.isEmpty(bean.pageInfo.bgColor)) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException on a string it cannot parse.
                mHomeRecycle.setBackgroundColor(Color.parseColor(bean.pageInfo.bgColor));
            }
        }
        // A missing or empty module list shows the load-failure view, and the adapter keeps its
        // previous data.
        if (bean != null && bean.dataList != null && bean.dataList.size() > 0) {
            // Every module's ad code is joined as "a,b," and sent in one ad request after the
            // loop.
            String pageCode = "";
            List<HomeBean.AppHomePageBean.HomeData> homeDataList = new ArrayList<>();
            goodsDataList.clear();

            for (HomeBean.AppHomePageBean.HomeData data : bean.dataList) {
                // Modules without a template code are left out of the page completely.
                if (data.templateCode != null) {
                    if (data.staticData != null && data.staticData.ad_code != null) {
                        pageCode += data.staticData.ad_code + ",";
                    }

                    // Each template below starts its follow-up request, and the presenter delivers
                    // the result to the matching init method here.
                    if (data.templateCode.equals("news")) {
                        homePresentImpl.getHeadlines();
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("multi-coupons")) {
                        homePresentImpl.getCouponModuleRefList(data.moduleId);
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("index_cube") || data.templateCode.equals("cube")) {
                        if (data.staticData != null && data.staticData.cdata != null &&
                                data.staticData.cdata.children != null) {
                            // Cube children are flattened into leaves, each scaled by the cube
                            // width; with a cube width of "50%" a child of "40%" becomes "20.0%".
                            data.staticData.cdata.children = getChildList(Double.parseDouble(data.staticData.cdata.width.replace("%", "")),
                                    data.staticData.cdata.children, null);
                        }
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("goods-recommend")) {
                        // Only the string "1" turns on the buy button, and displayNav must equal 1
                        // for the category bar. reset() runs before the first request, as the
                        // category callbacks also do before a new category.
                        boolean isProductCanBuy = "1".equals(data.getStaticData().displayBuyBtn);
                        boolean canDisplayProductCategoryNav = (data.getStaticData().displayNav == 1);

                        data.setDisplayEvaluate(data.getStaticData().displayEvaluate);
                        data.setProductCanBuy(isProductCanBuy);
                        data.setCanDisplayProductCategoryNav(canDisplayProductCategoryNav);
                        data.reset();
                        // The recommendation floor's first page is requested with the current load
                        // id.
                        homePresentImpl.getPrecisionGoods(data, refreshId);

                        goodsDataList.add(data);
                        homeDataList.add(data);
                    } else if (data.isGoods()) {

                        // Any other goods floor gets the same flags but loads its categories and
                        // goods together; the reply reaches initAllCategoryAndGoods.
                        boolean isProductCanBuy = "1".equals(data.getStaticData().displayBuyBtn);
                        boolean canDisplayProductCategoryNav = (data.getStaticData().displayNav == 1);
                        data.setDisplayEvaluate(data.getStaticData().displayEvaluate);
                        data.setProductCanBuy(isProductCanBuy);
                        data.setCanDisplayProductCategoryNav(canDisplayProductCategoryNav);
                        data.reset();
                        homePresentImpl.getCategoryAndGoods(data, "", true, refreshId);
                        goodsDataList.add(data);
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("pintuan")) {
                        homePresentImpl.getAssemble(data);
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("cut-price")) {
                        homePresentImpl.getBargain(data);
                        homeDataList.add(data);
                    } else {
                        // Any other template is shown as delivered, with no extra request.
                        homeDataList.add(data);
                    }
                }
            }

            List<HomeBean.AppHomePageBean.HomeData> tabItem = new ArrayList<>();
            try {
                // 取出分项开头的tab, 并分组
                List<HomeBean.AppHomePageBean.Tabs> tabs = new ArrayList<>();
                // Only the first module that carries tabs supplies them; tabs on later modules are
                // ignored.
                for(HomeBean.AppHomePageBean.HomeData homeData: homeDataList) {
                    if (homeData.staticData != null && homeData.staticData.tabs != null) {
                        tabs.addAll(homeData.staticData.tabs);
                        break;
                    }
                }
                for (HomeBean.AppHomePageBean.Tabs tab : tabs) {
                    Iterator<HomeBean.AppHomePageBean.HomeData> it = homeDataList.iterator();
                    while (it.hasNext()) {
                        HomeBean.AppHomePageBean.HomeData homeData = it.next();
                        // A tab with no modules matches nothing, and because the check sits inside
                        // the loop it repeats for every row.
                        if (tab.modules == null || tab.modules.isEmpty()) {
                            continue;
                        }
                        // The tab's first module is taken out of the main list and collected for
                        // setTabItemData, so it is not shown twice.
                        if (homeData.moduleId.equals(tab.modules.get(0).moduleId)) {
                            tabItem.add(homeData);
                            it.remove();
                        }
                    }
                }

            } catch(Exception e) {
                e.printStackTrace();
            }

            // Runs only after goodsDataList is complete, because it needs to know which floor is
            // last.
            configureLastGoodsFloor(goodsDataList);

            // The trailing comma is cut, so "a,b," is sent as "a,b"; with no ad codes no request
            // is made.
            if (pageCode.length() > 0)
                homePresentImpl.getDopAd(pageCode.substring(0, pageCode.length() - 1));

            homeAdapter.setDatas(homeDataList);

            if (tabItem != null && tabItem.size() > 0) {
                homeAdapter.setTabItemData(tabItem);
            }

            mIncludeLoadFaile.setVisibility(View.GONE);
        } else {
            mIncludeLoadFaile.setVisibility(View.VISIBLE);
        }

        // The banner and search-word ads are requested on every load, even when the module list
        // was empty.
        homePresentImpl.getDopAd("ad_banner,searchword");

        // Posts an EventMessage with flag 1009 to all subscribers once the load has been handled.
        EventMessage eventbus = new EventMessage();
        eventbus.flag = 1009;
        EventBus.getDefault().post(eventbus);
    }


    /**
     * Makes the last floor the only one that may load more and always lets it show the category
     * bar. Earlier floors only lose load-more, so their category-bar setting stays as it was.
     */
    private void configureLastGoodsFloor(List<HomeBean.AppHomePageBean.HomeData> goodsDataList) {
        if (goodsDataList == null || goodsDataList.isEmpty()) return;

        // 仅最下面一个商品楼层支持展示分类导航条, 支持加载更多
        for (int i = 0; i < goodsDataList.size(); i++) {
            HomeBean.AppHomePageBean.HomeData goods = goodsDataList.get(i);
            if (i == goodsDataList.size() - 1) {
                goods.setConfigCanDisplayProductCategoryNav(true);
                goods.setConfigCanLoadMore(true);
            } else {
                goods.setConfigCanLoadMore(false);
            }
        }
    }

    /**
     * Flattens a tree of cube children into a list of leaves, rewriting each leaf width as a share
     * of the whole cube; a null newList starts a new list, which the recursion fills. Parents with
     * children are not added. With a cube of 50, a parent of 60 and a leaf of 50, the parent
     * passes 30 down and the leaf becomes "15.0%". A width without a number throws
     * NumberFormatException.
     */
    public List<HomeBean.AppHomePageBean.Children> getChildList(double width, List<HomeBean.AppHomePageBean.Children> children, List<HomeBean.AppHomePageBean.Children> newList) {
        if (newList == null) {
            newList = new ArrayList<>();
        }
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                HomeBean.AppHomePageBean.Children child = children.get(i);
                if (children.get(i).children != null && children.get(i).children.size() > 0) {
                    // The nested parent's width is passed down scaled by the enclosing width, so a
                    // leaf at any depth is scaled by every enclosing width.
                    newList = getChildList(Double.parseDouble(child.width.replace("%", "")) * width / 100, child.children, newList);
                } else {
                    // The width is rewritten on the child object itself, and that same object is
                    // collected.
                    child.width = Double.parseDouble(child.width.replace("%", "")) * width / 100 + "%";
                    newList.add(children.get(i));
                }
            }
        }
        return newList;
    }

    @Override
    public void initAdData(String adCode, FuncBean bean) {
        Log.d("initadada", "initAdData: " + adCode);
        if (bean == null || bean.getData() == null) {
            return;
        }
        // adCode is the comma list sent to getDopAd. Each code is mapped to an item type, and the
        // module the adapter finds for that type receives the ads.
        String[] arr = adCode.split(",");
        for (int i = 0; i < arr.length; i++) {
            int type = HomeBean.AppHomePageBean.HomeData.getTypeByString(arr[i], null, null);
            HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(type);
            // Codes with no matching module, or a module without static data, are skipped.
            if (data == null || data.getStaticData() == null) {
                continue;
            }

            // Search words are handled before the type branches: the first one is saved in app
            // storage and put into the search box.
            if (arr[i].equals("searchword")) {
                if (bean.getData().searchword == null || bean.getData().searchword.size() <= 0) {
                    continue;
                }
                data.getStaticData().setAdList(bean.getData().searchword);
                OdyApplication.putString("searchword", bean.getData().searchword.get(0).getContent());
                et_search.setText(bean.getData().searchword.get(0).getContent());
                continue;
            }
            // The head, channel and entrance types each take their own ad list, and an empty list
            // leaves that module's ads as they were.
            if (type == HomeBean.TYPE_HEAD) {
                if (bean.getData().ad_banner == null || bean.getData().ad_banner.size() <= 0) {
                    continue;
                }
                data.getStaticData().setAdList(bean.getData().ad_banner);
            } else if (type == HomeBean.TYPE_CHANNEL) {
                if (bean.getData().ad_channel == null || bean.getData().ad_channel.size() <= 0) {
                    continue;
                }
                data.getStaticData().setAdList(bean.getData().ad_channel);
            } else if (type == HomeBean.TYPE_ENTRANCE) {
                if (bean.getData().ad_entrance == null || bean.getData().ad_entrance.size() <= 0) {
                    continue;
                }
                data.getStaticData().setAdList(bean.getData().ad_entrance);
            }
        }
        // One full refresh after all the codes are applied, instead of one per module.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initHeadlinesData(HeadLinesBean bean) {
        HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(HomeBean.TYPE_NEWS);
        if (data != null && data.getStaticData() != null) {
            data.getStaticData().setHeadLinesBean(bean);
            // Only the headline row is redrawn; without a news module with static data the
            // headlines are dropped.
            homeAdapter.notifyItemChanged(homeAdapter.queryPostion(HomeBean.TYPE_NEWS));
        }
    }

    // 商品, 头部二级分类模块 顶部分类
    @Override
    public void initCategoryData(HomeBean.AppHomePageBean.HomeData homeData, List<ModuleDataCategoryBean.CategoryBean> categoryList) {
        // With categories, the first one is marked selected and its goods are requested. Without
        // any, the floor is reset and requested with an empty category id.
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.get(0).choose = true;//标记第一个为选中
            homeData.setPresentCategoryId(categoryList.get(0).categoryId);
            homePresentImpl.getCategory(homeData, homeData.getPresentCategoryId());

            //保存categoryList数据
            if (homeData.moduleData != null) {
                homeData.moduleData.categoryList = categoryList;
            } else {
                homeData.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                homeData.moduleData.categoryList = categoryList;
            }

            // A tap on the floating category bar resets the floor's paging and loads the chosen
            // category; initHomeProduct then sees a different id and clears the old products.
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {

                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset(); //request new page data
                    homePresentImpl.getCategory(homeData, categoryId);
                }
            });
        } else {
            homeData.reset();
            homePresentImpl.getCategory(homeData, "");
        }
    }

    // 商品, 头部二级分类模块 顶部分类选择变化后, 会走下面
    @Override
    public void initHomeProduct(HomeBean.AppHomePageBean.HomeData homeData, String categoryId, HomeProductBean bean) {
        // An empty page adds nothing. Paging stops once the page just loaded is the last one, and
        // the footer is rechecked below.
        if (bean.getProductData().size() > 0) {
            // A changed category scrolls the floor's header to the top and clears its old products
            // before the new page goes in, while the same category simply appends.
            if (!homeData.getPresentCategoryId().equals(categoryId)) {
                homeData.setPresentCategoryId(categoryId);
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mHomeRecycle.getLayoutManager();
                gridLayoutManager.scrollToPositionWithOffset(homeAdapter.queryPostion(homeData.getItemType(), homeData.getModuleId()), 0);
                homeAdapter.cleanProduct(homeData);
            }
            homeAdapter.addDatas(homeAdapter.queryLastProductPosition(homeData) + 1, bean.getProductData());
            if (!homeData.isCanDisplayProductCategoryNav()) {
                //如果不能显示nav,应该把nav层移除掉
                homeAdapter.removeItemByType(homeData);
            }
        }
        // On page 2 of 3 paging stays on, and on page 3 of 3 it stops. This runs even when the
        // page just loaded was empty.
        homeData.setCanLoadMore(homeData.getPageNo() < bean.getTotalPage());

        // The footer is rechecked across every goods floor, not just this one.
        checkIfAddFooter();
    }

    /**
     * 商品列表加分类
     */
    @Override
    public void initAllCategoryAndGoods(HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean bean, List<ModuleDataCategoryBean.CategoryBean> categoryList, boolean isAllCategory) {
        if (bean.getProductData().size() > 0) {
            // Skips adding a second "check more" row when one already sits right after the floor's
            // last product, so repeated replies do not stack it. A floor that ends the list has no
            // row after it, so its row is added.
            if ((bean.getProductData().get(0).getTemplateCode().equals("check_more") ||
                    bean.getProductData().get(0).getTemplateCode().equals("recommend_check_more")) &&
                    homeAdapter.queryLastProductPosition(homeData) + 1 < homeAdapter.getDatas().size() &&
                    (homeAdapter.getDatas().get(homeAdapter.queryLastProductPosition(homeData) + 1).getTemplateCode().equals("check_more") ||
                            homeAdapter.getDatas().get(homeAdapter.queryLastProductPosition(homeData) + 1).getTemplateCode().equals("recommend_check_more"))) {
                return;
            }
            // New rows go right after the floor's last row, so later floors keep their order.
            homeAdapter.addDatas(homeAdapter.queryLastProductPosition(homeData) + 1, bean.getProductData());
            if (!homeData.isCanDisplayProductCategoryNav()) {
                homeAdapter.removeItemByType(homeData);
            }
        }
        // The footer check runs even when the reply had no products.
        checkIfAddFooter();

        //分类保存状态
        if (categoryList != null && categoryList.size() > 0) {
            if (homeData.moduleData != null) {
                homeData.moduleData.categoryList = categoryList;
            } else {
                homeData.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                homeData.moduleData.categoryList = categoryList;
            }

            // Each reply with categories sets the floating bar callback again, and the callback
            // resets paging and loads the tapped category.
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {
                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset();
                    homePresentImpl.getCategory(homeData, categoryId);
                }
            });
        } else {
            homeData.reset();
        }

        // A full refresh, because rows may have been inserted or removed above.
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Passes true to addFooter only when no goods floor can load more, which includes an empty
     * floor list; the scroll listener checks this state before paging.
     */
    private void checkIfAddFooter() {
        boolean isCanLoadMore = false;

        if (goodsDataList != null) {
            for (HomeBean.AppHomePageBean.HomeData homeData : goodsDataList) {
                if (homeData.isCanLoadMore()) {
                    isCanLoadMore = true;
                    break;
                }
            }
        }

        if (isCanLoadMore) {
            homeAdapter.addFooter(false);
        } else {
            homeAdapter.addFooter(true);
        }
    }

    @Override
    public void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData currentHomeData, StockPriceBean stockPriceBean) {
        // Modules whose template code equals the requesting floor's product code are updated. Each
        // product with the same mpId as a reply entry takes that entry's prices, promotions and
        // sale volume.
        List<HomeBean.AppHomePageBean.HomeData> data = homeAdapter.getDatas();

        for (int i = 0; i < data.size(); i++) {
            HomeBean.AppHomePageBean.HomeData homeData = data.get(i);

            if (homeData.templateCode != null
                    && homeData.templateCode.equals(currentHomeData.getProductCode())) {

                for (int k = 0; k < stockPriceBean.data.plist.size(); k++) {
                    StockPriceBean.Price pli = stockPriceBean.data.plist.get(k);
                    // The two multi-product templates hold a list and are matched item by item;
                    // any other template holds a single product.
                    if (homeData.getProductCode().equals("product-r1c3") || homeData.getProductCode().equals("product-r1cn")) { //多行
                        for (int j = 0; j < homeData.getProductList().size(); j++) {//每一个小item

                            if (pli.mpId != null && (homeData.getProductList().get(j) != null)
                                    && (homeData.getProductList().get(j).mpId != null)
                                    && pli.mpId.equals(homeData.getProductList().get(j).mpId)) {
                                homeData.getProductList().get(j).price = pli.price;
                                homeData.getProductList().get(j).marketPrice = pli.marketPrice;
                                homeData.getProductList().get(j).availablePrice = pli.availablePrice;
                                homeData.getProductList().get(j).originalPrice = pli.originalPrice;

                                // After the plain copy above, an original price of zero or less is
                                // replaced by a positive market price: original 0 with market 59.9
                                // gives 59.9. If both are zero or less, the copied value stays.
                                if (pli.originalPrice > 0) {
                                    homeData.getProductList().get(j).originalPrice = pli.originalPrice;
                                } else if (pli.marketPrice > 0) {
                                    homeData.getProductList().get(j).originalPrice = pli.marketPrice;
                                }

                                homeData.getProductList().get(j).promotionPrice = pli.promotionPrice;
                                homeData.getProductList().get(j).promotionList = pli.promotionIcon;
                                if (pli.volume4sale != null) {
                                    // The sale volume is updated only when the reply has one, so a
                                    // missing value keeps the old count.
                                    homeData.getProductList().get(j).volume4sale = Long.valueOf(pli.volume4sale);
                                }
                            }
                        }
                    } else {//单行
                        if (pli.mpId != null && homeData.getProduct() != null && homeData.getProduct().mpId != null
                                && pli.mpId.equals(homeData.getProduct().mpId)) {
                            homeData.getProduct().price = pli.price;
                            homeData.getProduct().marketPrice = pli.marketPrice;
                            homeData.getProduct().availablePrice = pli.availablePrice;
                            // Here there is no plain copy first, so when both prices are zero or
                            // less the product keeps its earlier original price.
                            if (pli.originalPrice > 0) homeData.getProduct().originalPrice = pli.originalPrice;
                            else if (pli.marketPrice > 0) homeData.getProduct().originalPrice = pli.marketPrice;

                            homeData.getProduct().promotionPrice = pli.promotionPrice;
                            homeData.getProduct().promotionList = pli.promotionIcon;
                            if (pli.volume4sale != null) homeData.getProduct().volume4sale = Long.valueOf(pli.volume4sale);
                        }
                    }
                }
            }
        }
        // A full refresh, since any number of rows may have changed.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshProductSaleNum(HomeBean.AppHomePageBean.HomeData currentHomeData, SaleNumBean saleNumBean) {
        List<HomeBean.AppHomePageBean.HomeData> data = homeAdapter.getDatas();

        for (int i = 0; i < data.size(); i++) {
            HomeBean.AppHomePageBean.HomeData homeData = data.get(i);

            if (homeData.templateCode != null
                    && homeData.templateCode.equals(currentHomeData.getProductCode())) {

                // Uses the same matching as refreshProductStockPrice, but the reply's mpId is
                // turned into a string before it is compared with the product's mpId, and only the
                // sale count is copied.
                for (int k = 0; k < saleNumBean.getData().getDataList().size(); k++) {

                    SaleNumBean.DataBean.DataListBean dataListBean = saleNumBean.getData().getDataList().get(k);
                    if (homeData.getProductCode().equals("product-r1c3") || homeData.getProductCode().equals("product-r1cn")) { //多行

                        for (int j = 0; j < homeData.getProductList().size(); j++) {//每一个小item
                            if ((homeData.getProductList().get(j) != null)
                                    && (homeData.getProductList().get(j).mpId != null)
                                    && String.valueOf(dataListBean.getMpId()).equals(homeData.getProductList().get(j).mpId)) {
                                homeData.getProductList().get(j).volume4sale = dataListBean.getSaleNum();
                            }
                        }
                    } else {//单行
                        if (homeData.getProduct() != null && homeData.getProduct().mpId != null
                                && String.valueOf(dataListBean.getMpId()).equals(homeData.getProduct().mpId)) {
                            homeData.getProduct().volume4sale = dataListBean.getSaleNum();
                        }
                    }
                }
            }
        }
        // A full refresh after all entries are applied.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search_content) {
            JumpUtils.ToActivity("search");
        } else if (v.getId() == R.id.include_load_faile) {
            mViewRefresh.setCanRefresh(true);
            // Retrying after a failed load allows refresh again and starts the full home load.
            homePresentImpl.getHomePage();
        } else if (v.getId() == R.id.tv_address) {   //点击定位
            JumpUtils.ToActivity("location");
        } else if (v.getId() == R.id.fl_message) {   //点击消息中心
            // The message center opens as a web page only for a logged-in user; otherwise the
            // login screen opens.
            if (OdyApplication.getValueByKey("loginState", false)) {
                JumpUtils.ToWebActivity(OdyApplication.H5URL + "/message/message-center.html", 4, -1, "");
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (v.getId() == R.id.iv_sweep) {   //扫描二维码
            // Scanning asks for camera permission first, and a denial only shows a toast.
            RxPermissions rxPermissions = new RxPermissions(getContext());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                JumpUtils.ToActivity("sweep");
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.homefragment_toast));
                            }

                        }
                    });
        } else if (v.getId() == R.id.btn_switch_language) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // The grant result is not checked, so the switch runs after the prompt either way. It
            // then clears every activity and opens the main one, so the new locale is applied from
            // a fresh start.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            LocaleUtils.switchLanguage(getActivity());
                            //removeAll activity and enter MainActivity
                            OdyApplication.getInstance().removeAll();
                            JumpUtils.toMainActivity(getActivity());
                        }
                    });
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // The event is handled by its flag: 1004 updates the unread badge, 1030 claims a coupon
        // when logged in or opens login, and 1005 refreshes the address and reloads the page.
        if (event.flag == 1004) {
            UiUtils.setCareNum(OdyApplication.getMesageCount(), redFlag);
        } else if (event.flag == 1030) {
            if (OdyApplication.getBoolean("loginState", false)) {
                HomeCouponBean.ListObj listObj = null;
                // event.obj is passed on only when it is a coupon entry; otherwise null goes to
                // the claim request.
                if (event.obj != null && event.obj instanceof HomeCouponBean.ListObj)
                    listObj = (HomeCouponBean.ListObj) event.obj;
                homePresentImpl.getReceiveCoupon(event.tag, event.moduleId, listObj);
            } else {
                JumpUtils.ToActivity("login");
            }

        } else if (event.flag == 1005) {
            tv_address.setText(OdyApplication.getString("province", ""));
            homePresentImpl.getHomePage();
        }
    }

    /**
     * Built by showAd and shown through showAdDialog; it stays null until a popup ad list arrives.
     */
    private Dialog adDialog;

    /**
     * Requests popup ads for the home page. Only a non-empty index_popup list builds the dialog,
     * and errors or failures build nothing.
     */
    public void getAd(String adCode) {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("platform", "3");
        params.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null && response.getData() != null && response.getData().index_popup != null && response.getData().index_popup.size() > 0)
                    showAd(response.getData().index_popup);
            }
        });
    }

    private void showAd(List<FuncBean.Data.AdSource> source) {
        // Each ad becomes a full-size image page in the pager. Tapping an image with a link opens
        // it and closes the dialog, and an image without a link does nothing.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_screen_recommend_new, null);
        ImageView image_close = view.findViewById(R.id.image_close);
        ViewPager viewpager_screen_recommend = view.findViewById(R.id.viewpager_screen_recommend);
        // Every call builds a new dialog and replaces the reference to any earlier one.
        adDialog = new Dialog(getContext(), R.style.NobackDialog);
        adDialog.setContentView(view);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        List<View> v = new ArrayList<>();
        for (final FuncBean.Data.AdSource bean : source) {
            ImageView views = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.setLayoutParams(layoutParams);
            views.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(bean.imageUrl).placeholder(com.garlavio.home.R.drawable.icon_stub).into(views);
            views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.linkUrl != null) {
                        JumpUtils.toActivity(bean);
                        adDialog.dismiss();
                    }
                }
            });
            v.add(views);
        }
        viewpager_screen_recommend.setAdapter(new ViewPagerAdapter(v));
        // Marks the new dialog as pending and tries to show it now; if the fragment is paused or
        // hidden, onResume or onHiddenChanged shows it later.
        isNeedShowAd = true;
        showAdDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes the address, posts the page-view record, retries the pending
        // ad and posts a video event with flag 1001, while hiding posts flag 1000.
        if (!hidden) {
            Log.d("initLocation", "onHiddenChanged 回显定位地址");
            tv_address.setText(OdyApplication.getString("province", ""));

            // App内部埋点(view事件：浏览首页)
            RecorderEventMessage msg = new RecorderEventMessage();
            Map<String, String> extra = new HashMap<>();
            extra.put("prePage", OdyApplication.getValueByKey("prePage",""));
            extra.put("curPage", OdyApplication.getValueByKey("curPage",""));
            extra.put("targetPage", "");
            extra.put("pageName", "首页");
            msg.setExtra(extra);
            msg.setAction("viewHomePage");
            EventBus.getDefault().post(msg);
            showAdDialog();

            VideoEventMessage message2 = new VideoEventMessage();
            message2.setFlag(1001);
            EventBus.getDefault().post(message2);
        } else {
            VideoEventMessage message = new VideoEventMessage();
            message.setFlag(1000);
            EventBus.getDefault().post(message);
        }
    }

}
