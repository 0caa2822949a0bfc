/*
 * Turns the home page's HomeData rows into views built in code. Each row is a plain vertical
 * LinearLayout that showViewHolder clears and then fills according to the row's item type. Helpers
 * build ad strips, coupon and product rows, a horizontal product list, category tabs and tab
 * groups whose content comes from tabItems. Taps jump by link, post an EventBus message or call
 * the host's listeners. The in-list tabs and the floating bar share one category choice through
 * chooseCategory, and the query and clean methods let the host find and trim a floor's product
 * rows.
 */
package com.garlavio.cmshome;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.cmshome.homebean.HomeAssembleBean;
import com.garlavio.cmshome.homebean.HomeBargainBean;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.HomeData;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.home.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.CanRefreshCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's rows, one per module or product, each drawn from the data its view type holds;
 * a kind with nothing to show gets an empty row. The footer follows the data when added.
 */
public class HomeAdapter extends BaseRecyclerViewAdapter<HomeData> {
    /**
     * getItemViewType returns this for the one position past the data, which exists only while the
     * footer is added.
     */
    private static final int TYPE_FOOTER = -1;

    /**
     * Told which floor and category id were chosen, after both category views are redrawn.
     */
    public interface CategoryDataCallBack {
        void onItemClick(HomeData homeData, String categoryId);
    }

    /**
     * Called by the load-more cell of an r1cn product list, with that row's data.
     */
    public interface OnScrollProductListLoadMoreListener {
        void onLoadMore(HomeData mHomeData);
    }

    private CanRefreshCallback canRefreshCallback;
    private OnScrollProductListLoadMoreListener loadMoreListener;
    private CategoryDataCallBack categoryDataCallBack;
    /**
     * Set by setCategoryDataCallBack, filled by changeFilterbar and redrawn by chooseCategory;
     * while it is null, the floating bar is never touched.
     */
    private RecyclerView floatCategoryRecycler;
    /**
     * Rows that tab groups draw from, matched by module id; replaced as a whole by setTabItemData.
     */
    private List<HomeData> tabItems = new ArrayList<>();
    private boolean isAddFooter;

    public HomeAdapter(FragmentManager fragmentManager, Context context, List<HomeData> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        // The footer adds one position, so 10 data rows with the footer give 11.
        return mDatas.size() + (isAddFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 data rows, position 10 is the footer.
        return position < mDatas.size() ? mDatas.get(position).getItemType() : TYPE_FOOTER;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Every view type gets the same empty container, because all content is built at bind
        // time.
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseRecyclerViewHolder(row);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are recycled, so the views from the previous row must be removed first or they
        // would pile up.
        row.removeAllViews();
        // The footer position shows the "no more" text.
        if (position >= mDatas.size()) {
            row.addView(text(mContext.getString(R.string.home_no_more), 13, Color.GRAY));
        } else {
            fill(row, mDatas.get(position));
        }
    }

    private void fill(LinearLayout row, final HomeData data) {
        // This may be null, so each case checks it before use.
        HomeBean.AppHomePageBean.StaticData staticData = data.getStaticData();
        switch (data.getItemType()) {
            case HomeBean.TYPE_HEAD:
            case HomeBean.TYPE_CHANNEL:
            case HomeBean.TYPE_ENTRANCE:
                if (staticData != null && staticData.getAdList() != null) {
                    // Head ads are 150 dp tall; channel and entrance ads are 64 dp.
                    row.addView(adRow(staticData.getAdList(), data.getItemType() == HomeBean.TYPE_HEAD ? 150 : 64));
                }
                break;
            case HomeBean.TYPE_NEWS:
                // Each level of the headline chain is checked, because any of them may be missing.
                if (staticData != null && staticData.getHeadLinesBean() != null && staticData.getHeadLinesBean().data != null
                        && staticData.getHeadLinesBean().data.listObj != null) {
                    for (final HeadLinesBean.Headline headline : staticData.getHeadLinesBean().data.listObj) {
                        TextView line = text(headline.title, 14, Color.DKGRAY);
                        line.setOnClickListener(link(headline.linkUrl));
                        row.addView(line);
                    }
                }
                break;
            case HomeBean.TYPE_COUPON:
                if (data.getHomeCoupon() != null) {
                    for (HomeCouponBean.ListObj coupon : data.getHomeCoupon()) {
                        row.addView(couponRow(data, coupon));
                    }
                }
                break;
            case HomeBean.TYPE_ASSEMBLE:
                if (data.getRefDataListBeans() != null) {
                    for (HomeAssembleBean.DataBean.ObjBean.RefDataListBean item : data.getRefDataListBeans()) {
                        // Assemble items show price and original price, bargain items show price
                        // and stock; both pass a null link, so a tap does nothing.
                        row.addView(itemRow(item.getPic(), item.getMpName(),
                                mContext.getString(R.string.home_price, item.availablePrice) + "  "
                                        + mContext.getString(R.string.home_original_price, item.originalPrice), null));
                    }
                }
                break;
            case HomeBean.TYPE_BARGAIN:
                if (data.getRefDataListBeanList() != null) {
                    for (HomeBargainBean.DataBean.ObjBean.RefDataListBean item : data.getRefDataListBeanList()) {
                        row.addView(itemRow(item.getPic(), item.getMpName(),
                                mContext.getString(R.string.home_price, item.availablePrice) + "  "
                                        + mContext.getString(R.string.home_stock, item.stockNum), null));
                    }
                }
                break;
            case HomeBean.TYPE_PRODUCT:
            case HomeBean.TYPE_PRODUCT_R1C1B:
            case HomeBean.TYPE_PRODUCT_R1C1S:
            case HomeBean.TYPE_RANK_LANDING_PAGE:
                if (data.getProduct() != null) {
                    // These single-product types show one item row.
                    row.addView(productCell(data.getProduct()));
                }
                break;
            case HomeBean.TYPE_PRODUCT_R1C3:
            case HomeBean.TYPE_PRODUCT_R1CN:
                // This is added even without products, since productList substitutes an empty
                // list.
                row.addView(productList(data));
                break;
            case HomeBean.TYPE_GOODS:
            case HomeBean.TYPE_RECOMMEND_PRODUCT:
            case HomeBean.TYPE_RECOMMEND_R1C1B:
            case HomeBean.TYPE_RECOMMEND_R1C1S:
                // Goods and recommend floors show an optional title, then their category tabs.
                if (staticData != null && !StringUtils.isEmpty(staticData.title)) {
                    row.addView(text(staticData.title, 16, Color.BLACK));
                }
                if (data.getModuleData() != null && data.getModuleData().getCategoryList() != null) {
                    row.addView(categoryTabs(data));
                }
                break;
            case HomeBean.TYPE_CHECK_MORE:
            case HomeBean.TYPE_RECOMMEND_CHECK_MORE:
                // Shown as plain text; no click is attached here.
                row.addView(text(mContext.getString(R.string.home_check_more), 14, Color.DKGRAY));
                break;
            case HomeBean.TYPE_MF:
                if (staticData != null && staticData.cdata != null && staticData.cdata.children != null) {
                    row.addView(cube(staticData.cdata.children));
                }
                break;
            case HomeBean.TYPE_TABS1:
            case HomeBean.TYPE_TABS2:
            case HomeBean.TYPE_TABS3:
                if (staticData != null && staticData.tabs != null) {
                    tabs(row, data);
                }
                break;
            case HomeBean.TYPE_TITLE:
                if (staticData != null && !StringUtils.isEmpty(staticData.title)) {
                    row.addView(text(staticData.title, 18, Color.BLACK));
                }
                break;
            case HomeBean.TYPE_SPACE:
                View space = new View(mContext);
                // The height is staticData.height in dp, or 0 without static data. For example,
                // height 10 at density 3 gives a 30 px gap.
                space.setLayoutParams(new LinearLayout.LayoutParams(1, dp(staticData == null ? 0 : staticData.height)));
                row.addView(space);
                break;
            // Unknown types leave the row empty.
            default:
                break;
        }
    }

    /**
     * An empty or null url gives a listener that does nothing, which is how rows without a link
     * stay inert.
     */
    private View.OnClickListener link(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(url)) {
                    JumpUtils.linkJump(url);
                }
            }
        };
    }

    /**
     * Truncates toward zero: 6 dp at density 2.75 is 16.5, which becomes 16 px.
     */
    private int dp(double value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    private TextView text(String content, int size, int color) {
        TextView view = new TextView(mContext);
        view.setText(content);
        // The size is in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        return view;
    }

    /**
     * Width and height are in pixels as passed. A width of 0 with a weight shares the free width
     * of a horizontal parent.
     */
    private ImageView image(String url, int width, int height, float weight) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        view.setLayoutParams(params);
        // An empty url starts no load and leaves the view blank.
        if (!StringUtils.isEmpty(url)) {
            GlideUtil.display(mContext, url).into(view);
        }
        return view;
    }

    private LinearLayout horizontal() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    private View adRow(List<FuncBean.Data.AdSource> ads, int height) {
        LinearLayout layout = horizontal();
        for (final FuncBean.Data.AdSource ad : ads) {
            // Width 0 and weight 1 give each ad an equal share, so three ads are a third each.
            ImageView view = image(ad.imageUrl, 0, dp(height), 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toActivity(ad);
                }
            });
            layout.addView(view);
        }
        return layout;
    }

    private View couponRow(final HomeData data, final HomeCouponBean.ListObj coupon) {
        LinearLayout layout = horizontal();
        TextView title = text(mContext.getString(R.string.home_coupon, coupon.getThemeTitle(), coupon.getCouponValue()), 14, Color.rgb(0xC6, 0x28, 0x28));
        // The title takes all the width the button leaves.
        layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button receive = new Button(mContext);
        receive.setText(R.string.home_receive);
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts flag 1030 with the coupon's theme id, the row's module id and the coupon
                // itself, for an EventBus subscriber to act on.
                EventMessage message = new EventMessage();
                message.flag = 1030;
                message.tag = coupon.getCouponThemeId();
                message.moduleId = data.getModuleId();
                message.obj = coupon;
                EventBus.getDefault().post(message);
            }
        });
        layout.addView(receive);
        return layout;
    }

    private View itemRow(String picUrl, String name, String detail, String linkUrl) {
        LinearLayout layout = horizontal();
        // A fixed 72 dp image beside a column holding the name and the detail.
        layout.addView(image(picUrl, dp(72), dp(72), 0));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(name, 14, Color.BLACK));
        texts.addView(text(detail, 13, Color.rgb(0xE5, 0x39, 0x35)));
        layout.addView(texts);
        layout.setOnClickListener(link(linkUrl));
        return layout;
    }

    private View productCell(ModuleDataBean.CmsModuleDataVO product) {
        // The price is shown with String.valueOf.
        return itemRow(product.picUrl, product.mpName, mContext.getString(R.string.home_price, String.valueOf(product.price))
                + "  " + mContext.getString(R.string.home_sales, product.volume4sale), product.linkUrl);
    }

    /**
     * The r1c3 and r1cn row: its products side by side; r1cn ends with a cell that loads the
     * next page while the row can load more.
     */
    private View productList(final HomeData data) {
        // A new nested horizontal list is built on each bind of the row.
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A null product list becomes empty, so the row then holds at most the load-more cell.
        final List<ModuleDataBean.CmsModuleDataVO> products = data.getProductList() != null
                ? data.getProductList() : new ArrayList<ModuleDataBean.CmsModuleDataVO>();
        // Only an r1cn row that can load more gets the extra cell. The flag is read when the row
        // is built, so a later change shows only after a rebind.
        final boolean loadMore = HomeBean.PRODUCT_R1CN.equals(data.getTemplateCode()) && data.isCanLoadMore();
        list.setAdapter(new RecyclerView.Adapter<BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout cell = new LinearLayout(mContext);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setLayoutParams(new RecyclerView.LayoutParams(dp(110), ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseRecyclerViewHolder(cell);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                LinearLayout cell = (LinearLayout) holder.itemView;
                cell.removeAllViews();
                // The position just past the products exists only when loadMore is true, because
                // getItemCount adds it.
                if (position == products.size()) {
                    TextView more = text(mContext.getString(R.string.home_load_more), 13, Color.DKGRAY);
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap does nothing while no listener is set.
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore(data);
                            }
                        }
                    });
                    cell.addView(more);
                    return;
                }
                ModuleDataBean.CmsModuleDataVO product = products.get(position);
                cell.addView(image(product.picUrl, dp(100), dp(100), 0));
                cell.addView(text(product.mpName, 12, Color.BLACK));
                cell.addView(text(mContext.getString(R.string.home_price, String.valueOf(product.price)), 12, Color.rgb(0xE5, 0x39, 0x35)));
                cell.setOnClickListener(link(product.linkUrl));
            }

            @Override
            public int getItemCount() {
                // For example, 5 products with load more give 6 cells.
                return products.size() + (loadMore ? 1 : 0);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (canRefreshCallback != null) {
                    // Reports true only when the list comes to rest, and false while it is dragged
                    // or settling.
                    canRefreshCallback.canRefresh(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
        return list;
    }

    /**
     * The floor's categories; a tap marks the chosen one and asks for its products.
     */
    private View categoryTabs(final HomeData data) {
        LinearLayout layout = horizontal();
        for (final ModuleDataCategoryBean.CategoryBean category : data.getModuleData().getCategoryList()) {
            // The chosen category is drawn in red, the others in dark gray.
            TextView tab = text(category.categoryName, 14, category.choose ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through chooseCategory so this tab row and the floating bar stay in
                    // step.
                    chooseCategory(data, category);
                }
            });
            layout.addView(tab);
        }
        return layout;
    }

    private void chooseCategory(HomeData data, ModuleDataCategoryBean.CategoryBean chosen) {
        for (ModuleDataCategoryBean.CategoryBean category : data.getModuleData().getCategoryList()) {
            // Compares by identity, so exactly the tapped category is marked and every other one
            // is cleared.
            category.choose = category == chosen;
        }
        // Redraws both the list and the floating bar after marking, so both show the new choice
        // before the callback fetches products.
        notifyDataSetChanged();
        if (floatCategoryRecycler != null && floatCategoryRecycler.getAdapter() != null) {
            floatCategoryRecycler.getAdapter().notifyDataSetChanged();
        }
        if (categoryDataCallBack != null) {
            categoryDataCallBack.onItemClick(data, chosen.categoryId);
        }
    }

    private View cube(List<HomeBean.AppHomePageBean.Children> children) {
        LinearLayout layout = horizontal();
        for (final HomeBean.AppHomePageBean.Children child : children) {
            // The width string loses its % and becomes the weight; "25%" and "75%" give weights 25
            // and 75, a 1:3 split.
            float weight = (float) Double.parseDouble(child.width.replace("%", ""));
            ImageView view = image(child.imgUrl, 0, dp(90), weight);
            if (child.link != null) {
                view.setOnClickListener(link(child.link.data));
            }
            layout.addView(view);
        }
        return layout;
    }

    /**
     * The tab titles, then the module of the current tab, drawn as its own row.
     */
    private void tabs(LinearLayout row, final HomeData data) {
        // Not null here, because fill calls this only after checking staticData and its tabs.
        final HomeBean.AppHomePageBean.StaticData staticData = data.getStaticData();
        LinearLayout titles = horizontal();
        for (int i = 0; i < staticData.tabs.size(); i++) {
            final int index = i;
            TextView title = text(staticData.tabs.get(i).title, 15, i == staticData.currentTab ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tab on the shared static data and redraws the whole list, which
                    // rebuilds this row with the new tab.
                    staticData.currentTab = index;
                    notifyDataSetChanged();
                }
            });
            titles.addView(title);
        }
        row.addView(titles);
        // With an out-of-range tab or a tab without modules, only the titles show.
        if (staticData.currentTab >= staticData.tabs.size() || staticData.tabs.get(staticData.currentTab).modules == null) {
            return;
        }
        // Only the first module of the current tab is used. Each tabItems row with that module id
        // is drawn through fill into its own container below the titles.
        String moduleId = staticData.tabs.get(staticData.currentTab).modules.get(0).moduleId;
        for (HomeData item : tabItems) {
            if (item.getModuleId().equals(moduleId)) {
                LinearLayout module = new LinearLayout(mContext);
                module.setOrientation(LinearLayout.VERTICAL);
                fill(module, item);
                row.addView(module);
            }
        }
    }

    /**
     * Returns the first row of the type, or null if none exists.
     */
    public HomeData queryData(int type) {
        int position = queryPostion(type);
        return position >= 0 ? mDatas.get(position) : null;
    }

    public HomeData queryData(int type, String moduleId) {
        int position = queryPostion(type, moduleId);
        return position >= 0 ? mDatas.get(position) : null;
    }

    public int queryPostion(int type) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    public int queryPostion(int type, String moduleId) {
        for (int i = 0; i < mDatas.size(); i++) {
            // A null moduleId never matches, so the result is -1.
            if (mDatas.get(i).getItemType() == type && moduleId != null && moduleId.equals(mDatas.get(i).getModuleId())) {
                return i;
            }
        }
        return -1;
    }

    private boolean isProductOf(HomeData row, HomeData floor) {
        // A row belongs to the floor when it shares the module id and its template code equals the
        // floor's product code; the floor itself is excluded by identity.
        return row != floor && floor.getModuleId().equals(row.getModuleId()) && floor.getProductCode().equals(row.getTemplateCode());
    }

    /**
     * The position of the floor's last product row, or of the floor itself when it has none.
     */
    public int queryLastProductPosition(HomeData floor) {
        // For example, a floor at 4 with products at 5 and 6 gives 6. The result is -1 when the
        // floor and its products are all absent.
        int last = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i) == floor || isProductOf(mDatas.get(i), floor)) {
                last = i;
            }
        }
        return last;
    }

    /**
     * Removes the floor's product rows.
     */
    public void cleanProduct(HomeData floor) {
        // Walks backward so that removing a row does not shift indices not yet visited.
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            if (isProductOf(mDatas.get(i), floor)) {
                mDatas.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItemByType(HomeData data) {
        // Removes the first equal row without notifying, so the view changes only at the next
        // notify.
        mDatas.remove(data);
    }

    public void setTabItemData(List<HomeData> tabItems) {
        this.tabItems = tabItems;
        notifyDataSetChanged();
    }

    public void setCategoryDataCallBack(RecyclerView floatCategoryRecycler, CategoryDataCallBack callBack) {
        this.floatCategoryRecycler = floatCategoryRecycler;
        this.categoryDataCallBack = callBack;
        // A horizontal layout manager is set only when the bar has none.
        if (floatCategoryRecycler.getLayoutManager() == null) {
            floatCategoryRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Shows the floating category bar over the floor in view, or hides it.
     */
    public void changeFilterbar(boolean show, final HomeData floor) {
        if (floatCategoryRecycler == null) {
            return;
        }
        // The bar is hidden when asked, or when the floor has no category list.
        if (!show || floor == null || floor.getModuleData() == null || floor.getModuleData().getCategoryList() == null) {
            floatCategoryRecycler.setVisibility(View.GONE);
            return;
        }
        final List<ModuleDataCategoryBean.CategoryBean> categories = floor.getModuleData().getCategoryList();
        // Each call installs a new adapter over the floor's current categories.
        floatCategoryRecycler.setAdapter(new RecyclerView.Adapter<BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Bar cells are bare TextViews whose text and color are set on bind.
                return new BaseRecyclerViewHolder(text("", 14, Color.DKGRAY));
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                final ModuleDataCategoryBean.CategoryBean category = categories.get(position);
                TextView tab = (TextView) holder.itemView;
                tab.setText(category.categoryName);
                tab.setTextColor(category.choose ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same CategoryBean objects as the in-list tabs are used, so a choice
                        // made here shows in both places.
                        chooseCategory(floor, category);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        floatCategoryRecycler.setVisibility(View.VISIBLE);
    }

    public void addFooter(boolean add) {
        // Notifies only when the value actually changes.
        if (isAddFooter != add) {
            isAddFooter = add;
            notifyDataSetChanged();
        }
    }

    public boolean isAddFooter() {
        return isAddFooter;
    }

    public void setCanRefreshCallback(CanRefreshCallback canRefreshCallback) {
        this.canRefreshCallback = canRefreshCallback;
    }

    public void setOnScrollProductListLoadMoreListener(OnScrollProductListLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
