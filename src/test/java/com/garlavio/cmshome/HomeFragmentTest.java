/*
 * Drives the home fragment inside MainActivity under Robolectric. It checks what page loads, floor
 * paging, category switches, coupon claims, routing and bus events leave in the adapter, the views
 * and the started intents. Each test calls open(), which caches the activity, the first fragment
 * and the home RecyclerView in fields that every helper reads, so open() must run before any
 * helper. Helpers either read adapter rows (rows, productIds, floor) or act on views (rowView,
 * click) and then read the next started intent (nextRoute). setUp calls Host.pointAtServer before
 * each test and tearDown calls Host.finish after it.
 */
package com.garlavio.cmshome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.HomeData;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.cmshome.homebean.VideoEventMessage;
import com.garlavio.home.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.main.MainActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * These stay null until open() runs, and every helper below dereferences them.
     */
    private MainActivity activity;
    private HomeFragment home;
    private RecyclerView list;

    @Before
    public void setUp() {
        Host.pointAtServer();
    }

    @After
    public void tearDown() {
        Host.finish();
    }

    private void open() {
        activity = Host.start(MainActivity.class, null);
        // Index 0 of the fragment manager is taken to be the home fragment; the cast throws
        // ClassCastException if another fragment comes first.
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        list = activity.findViewById(R.id.home_recycle);
    }

    /**
     * Read afresh on each call, so a lookup after a reload or a page load sees the adapter as it
     * is at that moment.
     */
    private List<HomeData> rows() {
        return home.homeAdapter.getDatas();
    }

    /**
     * Collects the mpId of each row whose module id and template code both match, in adapter
     * order. An empty result means nothing matched, not a failure.
     */
    private List<String> productIds(String moduleId, String templateCode) {
        List<String> ids = new ArrayList<>();
        for (HomeData row : rows()) {
            if (moduleId.equals(row.getModuleId()) && templateCode.equals(row.getTemplateCode())) {
                ids.add(row.getProduct().mpId);
            }
        }
        return ids;
    }

    /**
     * Searches the fragment's goodsDataList rather than the adapter rows and returns the first
     * floor with that module id, or null. A floor with a null module id would throw here.
     */
    private HomeData floor(String moduleId) {
        for (HomeData floor : home.goodsDataList) {
            if (floor.getModuleId().equals(moduleId)) {
                return floor;
            }
        }
        return null;
    }

    /**
     * Scrolls first so the RecyclerView binds a holder for the position;
     * findViewHolderForAdapterPosition returns null for an unbound position, and reading itemView
     * would then throw.
     */
    private ViewGroup rowView(int position) {
        list.scrollToPosition(position);
        Host.settle();
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null when no activity was started or the intent has no data URI. Robolectric removes
     * the intent it returns, so two calls in a row see different intents.
     */
    private String nextRoute() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    @Test
    public void loadsThePageWithItsModulesAndBackground() {
        open();
        // The list background must be a plain ColorDrawable with this opaque ARGB value; any other
        // drawable fails the cast.
        assertEquals(0xFFFFF3E0, ((ColorDrawable) list.getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.include_load_faile).getVisibility());
        // Every listed module type must be present after the first load, and the message names the
        // type that is missing.
        for (int type : new int[]{HomeBean.TYPE_HEAD, HomeBean.TYPE_CHANNEL, HomeBean.TYPE_ENTRANCE, HomeBean.TYPE_NEWS,
                HomeBean.TYPE_COUPON, HomeBean.TYPE_MF, HomeBean.TYPE_TABS1, HomeBean.TYPE_GOODS, HomeBean.TYPE_PRODUCT_R1CN,
                HomeBean.TYPE_ASSEMBLE, HomeBean.TYPE_BARGAIN}) {
            assertNotNull("type " + type, home.homeAdapter.queryData(type));
        }
    }

    @Test
    public void aFailedLoadShowsTheFailViewAndATapReloads() {
        // Appending "/gone" to the server's base URL makes the home load fail so the fail view
        // shows. Calling pointAtServer later gives the retry, tapped on the fail view, a URL it
        // can load from.
        Environment gone = OdyApplication.getInstance().getCurrentEnvironment();
        gone.setBaseUrl(Host.server().baseUrl() + "/gone");
        OdyApplication.getInstance().setCurrentEnvironment(gone);
        open();
        View fail = activity.findViewById(R.id.include_load_faile);
        assertEquals(View.VISIBLE, fail.getVisibility());

        Host.pointAtServer();
        click(R.id.include_load_faile);
        assertEquals(View.GONE, fail.getVisibility());
        assertNotNull(home.homeAdapter.queryData(HomeBean.TYPE_NEWS));
    }

    @Test
    public void adsFillTheirModulesAndTheSearchWordTheBox() {
        open();
        assertEquals(2, home.homeAdapter.queryData(HomeBean.TYPE_HEAD).getStaticData().getAdList().size());
        assertEquals(4, home.homeAdapter.queryData(HomeBean.TYPE_CHANNEL).getStaticData().getAdList().size());
        assertEquals(2, home.homeAdapter.queryData(HomeBean.TYPE_ENTRANCE).getStaticData().getAdList().size());
        assertEquals("坚果", ((TextView) activity.findViewById(R.id.et_search)).getText().toString());
        // The search word is also stored under the "searchword" key, not only shown in the box.
        assertEquals("坚果", OdyApplication.getString("searchword", ""));

        ((ViewGroup) rowView(0).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second banner of the head row opens its H5 page on the server's base URL.
        assertEquals(Host.server().baseUrl() + "/h5/banner2.html", nextRoute());
    }

    @Test
    public void headlinesFillTheNewsModule() {
        open();
        ViewGroup news = rowView(home.homeAdapter.queryPostion(HomeBean.TYPE_NEWS));
        // The news row holds eight headline views, and its first child carries the first
        // headline's text.
        assertEquals(8, news.getChildCount());
        assertEquals("商城头条第1条", ((TextView) news.getChildAt(0)).getText().toString());
    }

    private List<String> couponIds() {
        List<String> ids = new ArrayList<>();
        // Passing module id 1006 selects that particular coupon module rather than the first
        // coupon module of its type.
        for (HomeCouponBean.ListObj coupon : home.homeAdapter.queryData(HomeBean.TYPE_COUPON, "1006").getHomeCoupon()) {
            ids.add(coupon.getCouponThemeId());
        }
        return ids;
    }

    @Test
    public void couponsFollowTheCmsOrderAndAnEmptyModuleIsRemoved() {
        open();
        // C3, C1, C2 is the order the CMS sends, not an order sorted by id.
        assertEquals(Arrays.asList("C3", "C1", "C2"), couponIds());

        // An empty coupon list for module 1006 removes the coupon row entirely, so queryData for
        // the type returns null.
        home.initCouponList(Collections.<HomeCouponBean.ListObj>emptyList(), "1006");
        assertNull(home.homeAdapter.queryData(HomeBean.TYPE_COUPON));
    }

    /**
     * Taps the receive control, child 1 of the coupon at index coupon, inside row 1006.
     */
    private void tapReceive(int coupon) {
        ViewGroup row = rowView(home.homeAdapter.queryPostion(HomeBean.TYPE_COUPON, "1006"));
        ((ViewGroup) row.getChildAt(coupon)).getChildAt(1).performClick();
        Host.settle();
    }

    @Test
    public void aSignedInUserClaimsACouponOnce() {
        Host.signIn("tok-alice", "13800000001");
        open();
        tapReceive(1);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A successful claim leaves the coupon order as it was. A second tap on the same coupon is
        // refused with an already-claimed toast.
        assertEquals(Arrays.asList("C3", "C1", "C2"), couponIds());
        tapReceive(1);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedOutClaimGoesToLogin() {
        open();
        // Clearing earlier intents lets nextRoute see only what this tap starts. A signed-out
        // claim routes to login and shows no toast.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapReceive(0);
        assertEquals("prodcf://login", nextRoute());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void goodsFloorsShowProductsTabsCheckMoreAndFreshPrices() {
        open();
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110"), productIds("1011", "product"));
        HomeData floor = home.homeAdapter.queryData(HomeBean.TYPE_GOODS, "1011");
        assertEquals(3, floor.getModuleData().getCategoryList().size());
        // queryLastProductPosition gives the floor's last product row, and the row right after it
        // must be check_more.
        int last = home.homeAdapter.queryLastProductPosition(floor);
        assertEquals("check_more", rows().get(last + 1).getTemplateCode());
        ModuleDataBean.CmsModuleDataVO product = rows().get(last).getProduct();
        // Prices are refreshed after the load. Product 110 is expected at 10 + 110 % 17 = 10 + 8 =
        // 18, with a sales volume of 210.
        assertEquals(10 + 110 % 17, product.price, 0);
        assertEquals(210, product.volume4sale);
    }

    @Test
    public void choosingACategoryReplacesTheFloorsProducts() {
        open();
        ViewGroup header = rowView(home.homeAdapter.queryPostion(HomeBean.TYPE_GOODS, "1011"));
        ((ViewGroup) header.getChildAt(1)).getChildAt(1).performClick();
        Host.settle();
        // Choosing the header's second category, id 12, replaces the products rather than adding
        // to them: the floor now lists 108 to 111 only.
        assertEquals(Arrays.asList("108", "109", "110", "111"), productIds("1011", "product"));
        assertEquals("12", floor("1011").getPresentCategoryId());
    }

    @Test
    public void aReplyWithNavigationCategoriesAddsItsProductsOnceAndKeepsTheTabs() {
        open();
        HomeData floor = floor("1011");
        // Emptying the categories and resetting the floor makes getCategory act like a first load.
        // The reply must restore the three tabs and add the ten products once, with no duplicates.
        floor.getModuleData().setCategoryList(new ArrayList<ModuleDataCategoryBean.CategoryBean>());
        floor.reset();
        home.homePresentImpl.getCategory(floor, "");
        Host.settle();
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110"), productIds("1011", "product"));
        assertEquals(3, floor.getModuleData().getCategoryList().size());
    }

    @Test
    public void theFloatingBarChoosesACategoryToo() {
        open();
        // With the floating filter bar shown for floor 1011, its third item (position 2) chooses a
        // category, which swaps the floor's products to 112 and 113.
        home.homeAdapter.changeFilterbar(true, floor("1011"));
        Host.settle();
        RecyclerView bar = activity.findViewById(R.id.home_float_recycler_category);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.settle();
        assertEquals(Arrays.asList("112", "113"), productIds("1011", "product"));
    }

    @Test
    public void scrollingToTheBottomPagesTheLastFloorThenShowsTheFooter() {
        open();
        // Floor 1016 is the page's last floor; it starts with ten products and no footer.
        assertEquals(10, productIds("1016", "product").size());
        assertFalse(home.homeAdapter.isAddFooter());
        // Scrolling to the last row loads the next page. The count goes from 10 to 20, and product
        // 301 stays first, so the page is appended.
        list.scrollToPosition(rows().size() - 1);
        Host.settle();
        assertEquals(20, productIds("1016", "product").size());
        assertEquals("301", productIds("1016", "product").get(0));
        assertFalse(home.homeAdapter.isAddFooter());
        list.scrollToPosition(rows().size() - 1);
        Host.settle();
        // The third page brings only two more products, 22 in all. That ends paging and adds the
        // footer.
        assertEquals(22, productIds("1016", "product").size());
        assertTrue(home.homeAdapter.isAddFooter());
    }

    @Test
    public void aPageEndingWithAGoodsFloorGetsItsCheckMoreRow() {
        open();
        // A page made of one goods floor with empty static data still gets a trailing check_more
        // row.
        home.initHomePage(new Gson().fromJson("{dataList:[{moduleId:'1011',templateCode:'goods',staticData:{}}]}", HomeBean.AppHomePageBean.class));
        Host.settle();
        assertEquals("check_more", rows().get(rows().size() - 1).getTemplateCode());
    }

    @Test
    public void theR1cnRowLoadsItsNextPage() {
        open();
        int position = home.homeAdapter.queryPostion(HomeBean.TYPE_PRODUCT_R1CN);
        HomeData row = rows().get(position);
        assertEquals(10, row.getProductList().size());
        RecyclerView products = (RecyclerView) rowView(position).getChildAt(0);
        // Scrolling the inner list to index 10, past the ten loaded products, exposes the extra
        // cell whose first child is tapped to load more.
        products.scrollToPosition(10);
        Host.settle();
        ((ViewGroup) products.findViewHolderForAdapterPosition(10).itemView).getChildAt(0).performClick();
        Host.settle();
        assertEquals(12, row.getProductList().size());
        // The next page adds two products, 12 in all, and turns off further loading. The new
        // product at index 11 costs 15 + 11 = 26.
        assertFalse(row.isCanLoadMore());
        assertEquals(15 + 11, row.getProductList().get(11).price, 0);
    }

    @Test
    public void pintuanAndCutPriceShowPromotionPricesAndStock() {
        open();
        assertEquals("39", home.homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE).getRefDataListBeans().get(0).availablePrice);
        assertEquals("79", home.homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE).getRefDataListBeans().get(0).originalPrice);
        assertEquals("9.9", home.homeAdapter.queryData(HomeBean.TYPE_BARGAIN).getRefDataListBeanList().get(0).availablePrice);
        assertEquals(5, home.homeAdapter.queryData(HomeBean.TYPE_BARGAIN).getRefDataListBeanList().get(1).stockNum);
        // When a type appears more than once, the module id picks the instance: assemble floors
        // 1014 and 1018 and bargain floors 1015 and 1019 each keep their own list.
        assertEquals(2, home.homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE, "1014").getRefDataListBeans().size());
        assertEquals(402L, home.homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE, "1018").getRefDataListBeans().get(0).getMpId());
        assertEquals(1, home.homeAdapter.queryData(HomeBean.TYPE_ASSEMBLE, "1018").getRefDataListBeans().size());
        assertEquals(2, home.homeAdapter.queryData(HomeBean.TYPE_BARGAIN, "1015").getRefDataListBeanList().size());
        assertEquals(1, home.homeAdapter.queryData(HomeBean.TYPE_BARGAIN, "1019").getRefDataListBeanList().size());
    }

    @Test
    public void cubeWidthsAreFlattenedToLeaves() {
        open();
        List<String> widths = new ArrayList<>();
        for (HomeBean.AppHomePageBean.Children child : home.homeAdapter.queryData(HomeBean.TYPE_MF).getStaticData().cdata.children) {
            widths.add(child.width);
        }
        // The cube module's nested children are flattened to leaf widths, each a percentage with
        // one decimal.
        assertEquals(Arrays.asList("20.0%", "20.0%", "60.0%"), widths);
    }

    @Test
    public void getChildListScalesLeavesByEveryEnclosingWidth() {
        HomeBean.AppHomePageBean.Children deep = new Gson().fromJson(
                "{width:'50%',children:[{width:'50%',children:[{width:'40%'}]},{width:'10%'}]}", HomeBean.AppHomePageBean.Children.class);
        // Only deep's children are passed, so its own 50% is not applied. Each leaf is scaled by
        // every enclosing width starting from 80: 80 × 50% × 40% = 16.0% and 80 × 10% = 8.0%.
        List<HomeBean.AppHomePageBean.Children> leaves = new HomeFragment().getChildList(80, deep.children, null);
        assertEquals("16.0%", leaves.get(0).width);
        assertEquals("8.0%", leaves.get(1).width);
    }

    @Test
    public void aRecommendFloorWithoutDisplayTypeShowsItsProductsAsR1c1b() {
        // A goods-recommend floor with no display type falls back to the R1C1B item type and
        // product code.
        HomeData floor = new Gson().fromJson("{templateCode:'goods-recommend',staticData:{}}", HomeData.class);
        assertEquals(HomeBean.TYPE_RECOMMEND_R1C1B, floor.getItemType());
        assertEquals(HomeBean.PRODUCT_R1C1B, floor.getProductCode());
    }

    @Test
    public void everyModuleOfTheLoadedPageSerializes() throws Exception {
        open();
        for (HomeData row : rows()) {
            // writeObject throws NotSerializableException if any object reachable from a row is
            // not Serializable.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(row);
        }
    }

    @Test
    public void tabsGroupTheModulesTheyName() {
        open();
        // Title modules get no row of their own. The tabs row shows the first named module, and
        // tapping the second tab shows the second module's name.
        assertNull(home.homeAdapter.queryData(HomeBean.TYPE_TITLE));
        ViewGroup tabs = rowView(home.homeAdapter.queryPostion(HomeBean.TYPE_TABS1));
        TextView module = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0);
        assertEquals("今日精选", module.getText().toString());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        Host.settle();
        tabs = rowView(home.homeAdapter.queryPostion(HomeBean.TYPE_TABS1));
        assertEquals("新品上架", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsThePage() throws Exception {
        open();
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection
        // reads it and calls onRefresh as a pull would.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(activity.findViewById(R.id.view_refresh))).onRefresh();
        Host.settle();
        // One refresh after the first load leaves the refresh id at 2. Floor 1011 again holds ten
        // products, not twenty, so the reload replaced rather than appended.
        assertEquals(2, home.getCurRefreshId());
        assertEquals(10, productIds("1011", "product").size());
    }

    @Test
    public void aStaleReplyIsDropped() {
        open();
        HomeData floor = floor("1011");
        int before = productIds("1011", "product").size();
        // A reply tagged with the previous refresh id must leave the floor's product count
        // unchanged.
        home.homePresentImpl.getCategoryAndGoods(floor, "", true, home.getCurRefreshId() - 1);
        Host.settle();
        assertEquals(before, productIds("1011", "product").size());
    }

    @Test
    public void everyResumeAsksForTheSearchWord() {
        open();
        TextView search = activity.findViewById(R.id.et_search);
        // Blanking the box before a pause and resume shows that the resume fetches the search word
        // again.
        search.setText("");
        home.onPause();
        home.onResume();
        Host.settle();
        assertEquals("坚果", search.getText().toString());
    }

    @Test
    public void theTopBarRoutes() {
        open();
        click(R.id.rl_search_content);
        assertEquals("prodcf://search", nextRoute());
        click(R.id.tv_address);
        assertEquals("prodcf://location", nextRoute());
        click(R.id.fl_message);
        assertEquals("prodcf://login", nextRoute());
        click(R.id.iv_sweep);
        // Without camera permission the scan icon only shows a toast; once Robolectric grants
        // CAMERA, the same tap routes to sweep.
        assertEquals(activity.getString(R.string.homefragment_toast), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.iv_sweep);
        assertEquals("prodcf://sweep", nextRoute());

        // The message icon routes to login while signed out and to the H5 message center after
        // sign-in, without restarting the activity.
        Host.signIn("tok-alice", "13800000001");
        click(R.id.fl_message);
        assertEquals(Host.server().baseUrl() + "/h5/message/message-center.html", nextRoute());
    }

    @Test
    public void theLanguageSwitchRestartsInEnglish() {
        open();
        // The switch stores "en" under the language key, starts a new MainActivity and finishes
        // the current one. The restarted activity then shows English tab labels and a button to
        // switch back.
        click(R.id.btn_switch_language);
        assertEquals("en", OdyApplication.getString("language", ""));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MainActivity english = Host.start(MainActivity.class, restart);
        assertEquals("中文", ((TextView) english.findViewById(R.id.btn_switch_language)).getText().toString());
        assertEquals("Me", ((TextView) english.findViewById(com.garlavio.p2p.main.R.id.tv_tab_personal)).getText().toString());
    }

    @Test
    public void messageAndProvinceEvents() {
        open();
        OdyApplication.getInstance().getSharedPreferences("ody", 0).edit().putInt("messageCount", 5).putString("province", "上海").commit();
        EventMessage badge = new EventMessage();
        // Flag 1004 makes the fragment show messageCount from the "ody" preferences in the red
        // badge. Flag 1005 shows the stored province in the address view and reloads the page,
        // which moves the refresh id to 2.
        badge.flag = 1004;
        EventBus.getDefault().post(badge);
        TextView redFlag = activity.findViewById(R.id.redFlag);
        assertEquals(View.VISIBLE, redFlag.getVisibility());
        assertEquals("5", redFlag.getText().toString());

        EventMessage province = new EventMessage();
        province.flag = 1005;
        EventBus.getDefault().post(province);
        Host.settle();
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(2, home.getCurRefreshId());
    }

    @Test
    public void thePopupAdShowsClosesAndOpensItsLink() {
        open();
        // The index_popup ad dialog is already showing right after open. Closing it and calling
        // getAd again shows a new dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.image_close).performClick();
        assertFalse(dialog.isShowing());

        home.getAd("index_popup");
        Host.settle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        android.support.v4.view.ViewPager pager = again.findViewById(R.id.viewpager_screen_recommend);
        pager.getChildAt(0).performClick();
        assertEquals(Host.server().baseUrl() + "/h5/popup.html", nextRoute());
        // Tapping a pager page opens the ad's link and dismisses the dialog.
        assertFalse(again.isShowing());
    }

    @Test
    public void thePresentersUncalledLoadsReachTheView() {
        open();
        HomeData floor = floor("1011");
        // With the floor's products cleared, getCategoryData picks the first category, 11, marks
        // it chosen and loads products 101 to 107.
        home.homeAdapter.cleanProduct(floor);
        home.homePresentImpl.getCategoryData(floor);
        Host.settle();
        assertEquals("11", floor.getPresentCategoryId());
        assertTrue(floor.getModuleData().getCategoryList().get(0).choose);
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107"), productIds("1011", "product"));

        floor.reset();
        // After a reset, getClickCategoryAndGoods for category 13 yields products 112 and 113.
        home.homePresentImpl.getClickCategoryAndGoods(floor, "13");
        Host.settle();
        assertEquals(Arrays.asList("112", "113"), productIds("1011", "product"));

        HomeData row = rows().get(home.homeAdapter.queryPostion(HomeBean.TYPE_PRODUCT_R1CN));
        // Advancing the page before getR1C3ProductList takes the row from 10 to 12 products.
        row.nextPage();
        home.homePresentImpl.getR1C3ProductList(row);
        Host.settle();
        assertEquals(12, row.getProductList().size());
    }

    @Test
    public void theOriginalPriceFallsBackToTheMarketPrice() {
        open();
        HomeData floor = floor("1011");
        StockPriceBean prices = new Gson().fromJson(
                "{data:{plist:[{mpId:'101',price:1,marketPrice:99,originalPrice:0},{mpId:'102',price:2,marketPrice:99,originalPrice:50}]}}", StockPriceBean.class);
        // Product 101 has originalPrice 0, so it falls back to its market price of 99. Product 102
        // keeps its own 50.
        home.refreshProductStockPrice(floor, prices);
        // The floor's first product row sits right after its header row.
        int first = home.homeAdapter.queryPostion(HomeBean.TYPE_GOODS, "1011") + 1;
        assertEquals(99, rows().get(first).getProduct().originalPrice, 0);
        assertEquals(50, rows().get(first + 1).getProduct().originalPrice, 0);
    }

    /**
     * EventBus subscriber that records, in arrival order, the flag of each VideoEventMessage and
     * the action of each RecorderEventMessage.
     */
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onVideo(VideoEventMessage message) {
            events.add(message.getFlag());
        }

        @Subscribe
        public void onPage(RecorderEventMessage message) {
            events.add(message.getAction());
        }
    }

    @Test
    public void hidingAndShowingTheHomeTabTellsPlayersAndTheRecorder() {
        open();
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        View homeTab = activity.findViewById(com.garlavio.p2p.main.R.id.tv_tab_home);
        View personalTab = activity.findViewById(com.garlavio.p2p.main.R.id.tv_tab_personal);
        assertEquals(Arrays.asList(true, false), Arrays.asList(homeTab.isSelected(), personalTab.isSelected()));
        // Unregistering in finally keeps the recorder off the shared default bus in later tests,
        // even when an assertion fails.
        try {
            personalTab.performClick();
            assertEquals(Arrays.asList(false, true), Arrays.asList(homeTab.isSelected(), personalTab.isSelected()));
            homeTab.performClick();
            assertEquals(Arrays.asList(true, false), Arrays.asList(homeTab.isSelected(), personalTab.isSelected()));
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        // Hiding the home tab posts video flag 1000. Showing it again posts the viewHomePage
        // action and then video flag 1001.
        assertEquals(Arrays.<Object>asList(1000, "viewHomePage", 1001), recorder.events);
    }
}
