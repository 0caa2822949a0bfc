/*
 * Models the home page layout returned by a request: HomeBean wraps an AppHomePageBean, whose page
 * info and list of HomeData rows describe the page's modules. Nested types for links, images, ads,
 * tabs and similar module payloads are filled from JSON by Gson. Each HomeData row carries a
 * templateCode string. getItemType passes that code and the row's StaticData to getTypeByString,
 * which maps it to one of the int TYPE_ constants at the bottom of HomeBean so a multi-type list
 * adapter can pick a layout. Goods rows also hold paging state and a scroll position, which
 * callers advance with nextPage and restore with reset.
 */
package com.garlavio.cmshome.homebean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response; the page content sits in data, and this class also hosts the template code
 * strings and view type ints that HomeData uses to choose a layout.
 */
public class HomeBean extends BaseRequestBean {

    public AppHomePageBean data;

    public AppHomePageBean getData() {
        return data;
    }

    public void setData(AppHomePageBean data) {
        this.data = data;
    }

    public static class AppHomePageBean extends BaseRequestBean {
        public PageInfo pageInfo;
        /**
         * Rows of the page; each HomeData picks its layout from its own templateCode, so rows of
         * different module types can sit side by side in this one list.
         */
        public List<HomeData> dataList;

        /**
         * Entry of Tabs.modules, holding one title and module id per tab module.
         */
        public static class Module implements Serializable {
            public String title;
            public String moduleId;
        }
        public static class PageInfo {
            public String bgColor;
            public String bgImg;
        }

        /**
         * Recursive layout node: each node may hold its own children list, so a tree of image
         * cells with links can nest to any depth, starting from CData.children.
         */
        public static class Children implements Serializable {
            /**
             * The JSON key is float, which is a Java keyword, so the field takes another name and
             * the annotation tells Gson which key fills it.
             */
            @SerializedName("float")
            private String cssFloat;
            /**
             * Size string that getAppWidth and getAppHeight split on a lowercase x into width and
             * height; it is read only when the explicit size is not positive.
             */
            private String sug;
            public double appWidth;
            public double appHeight;
            public String imgUrl;
            public Link link;
            public String width;
            public List<Children> children;

            // Falls back to the width part of "sug" ("<width>x<height>")
            public double getAppWidth() {
                double temp = 0;

                // A positive appWidth wins; zero or negative falls through to sug. Example:
                // appWidth 0 and sug "750x300" give 750.
                if (appWidth > 0) {
                    temp = appWidth;
                } else if (!TextUtils.isEmpty(sug)) {
                    try {
                        // A non-numeric part makes parseDouble throw; the catch logs it and leaves
                        // temp at 0. Example: "750X300" has no lowercase x, so the whole string is
                        // parsed and fails, giving 0.
                        temp = Double.parseDouble(sug.split("x")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 0 comes back whenever neither source yields a positive or parsable number, so 0
                // means the width is unknown.
                return temp;
            }

            // Falls back to the height part of "sug" ("<width>x<height>")
            public double getAppHeight() {
                double temp = 0;

                // Same precedence as getAppWidth, but the height comes from the part after the x.
                if (appHeight > 0) {
                    temp = appHeight;
                } else if (!TextUtils.isEmpty(sug)) {
                    try {
                        // "750x300" gives 300. A sug with no x, such as "750", splits into one
                        // element, so index 1 throws ArrayIndexOutOfBoundsException; that is
                        // caught like a parse failure and the height stays 0.
                        temp = Double.parseDouble(sug.split("x")[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return temp;
            }


        }
        /**
         * Container holding the root list of a Children tree together with its width and layout
         * strings; StaticData.cdata points to it.
         */
        public static class CData implements Serializable {
            public String width;
            public String appLayout;
            public List<Children> children;
        }

        /**
         * Navigation target shared by many module types; type, appData and data stay plain strings
         * and nothing here interprets them.
         */
        public static class Link implements Serializable {
            public String type;
            public String appData;
            public String data;
        }

        /**
         * List data for a module: a category list alongside the item list, each with plain getters
         * and setters.
         */
        public static class ModuleData implements Serializable {
            public List<ModuleDataCategoryBean.CategoryBean> categoryList;
            public List<ModuleDataBean.CmsModuleDataVO> moduleDataList;
            /**
             * Both start at 0, and no method here changes them.
             */
            public int leftPosition = 0;
            public int leftOffset = 0;

            public List<ModuleDataCategoryBean.CategoryBean> getCategoryList() {
                return categoryList;
            }

            public void setCategoryList(List<ModuleDataCategoryBean.CategoryBean> categoryList) {
                this.categoryList = categoryList;
            }

            public List<ModuleDataBean.CmsModuleDataVO> getModuleDataList() {
                return moduleDataList;
            }

            public void setModuleDataList(List<ModuleDataBean.CmsModuleDataVO> moduleDataList) {
                this.moduleDataList = moduleDataList;
            }
        }

        public static class Item implements Serializable {
            public String name;
            public String imgUrl;
            public Link link;
        }

        /**
         * oriWidth and oriHeight are doubles here, whereas StaticData declares int fields of the
         * same names.
         */
        public static class Image implements Serializable {
            public double oriWidth;
            public double oriHeight;
            public String src;
            public String desc;
            public Link link;

        }

        /**
         * H5多图
         */
        public static class H5Image {
            public String src;
            public String desc;
        }

        public static class H5Mult {
            public List<H5Image> imgList;
            public String imgType;
            public String customName;
            public double marginTop;
            public double marginRight;
        }

        /**
         * 图片地图
         */
        public static class CreateMap {
            public String type;
            public String name;
            public String coord;
            public String recLink;
        }

        /**
         * map_create keeps its underscore form because Gson binds fields to JSON keys by their
         * exact names unless annotated.
         */
        public static class ImageMap {
            public String imgSrc;
            public String customName;
            public List<CreateMap> map_create;
        }

        public static class SecondKill {
            public List<AdData> imgList;
        }

        public static class Channels implements Serializable {
            public String src;
            public String text;
            public Link link;
        }

        public static class AdData {
            public String subTitle;
            public String image;
            public String title;
            public String url;
        }

        public static class Bulletin implements Serializable {
            public String content;
            public Link link;
            public String url;
        }

        /**
         * One tab of a tabs module: its title, its link and the modules listed under it.
         */
        public static class Tabs implements Serializable {
            public String title;
            public Link link;
            public List<Module> modules;
        }

        /**
         * Pairs a list of Float values with a link; no method here reads area.
         */
        public static class Data implements Serializable {
            public List<Float> area;
            public Link link;
        }


        /**
         * Flat set of settings shared by all static module types; a given module reads only the
         * fields that apply to it, so most stay null or 0 for any one row. tabStyle and
         * displayType also steer getTypeByString and getProductCode.
         */
        public static class StaticData implements Serializable {
            public int currentTab;//当前默认选中的tab
            public int goodsTotal;
            public String linkTitle;
            public String ad_code;
            public double height;
            public FuncBean.Data.AdSource ad;
            public List<FuncBean.Data.AdSource> adList;
            public String style;//slide style
            public HeadLinesBean headLinesBean;
            public List<Channels> channels;
            public String titlePosition;//标题位置
            public boolean hideTitle;//隐藏标题
            public int titleType;//标题样式
            public String fontColor;
            public int fontSize;
            public int oriWidth;
            public int oriHeight;
            public String endTime; // 秒杀结束时间。
            public String startTime; // 秒杀开始时间。
            public String pageCode;
            public String imgUrl;
            public List<Image> images;
            public String titleName;//标题
            public String title;
            public String subTitle1;
            public String subTitle2;
            public String subTitle3;
            public String subTitle4;
            public String image1;
            public String image2;
            public String image3;
            public String image4;
            public String titleBgColor;
            public String bgColor;
            public String color;
            public String icon;
            public String bkImg;
            public Link link;
            public String url1;
            public String url2;
            public String url3;
            public String url4;
            public Link link1;//ad_entrance 四个入口
            public Link link2;
            public Link link3;
            public Link link4;
            public List<Tabs> tabs;
            public List<Data> data;
            public String type;//标题类型
            public double imgWidth = 0;//标题中的图片宽
            public double aspectRatio = 0;//标题中的图片高宽比
            public ModuleDataBean resultBean;//商品列表
            public int displayNum;
            public List<Item> items;
            public List<Bulletin> bulletin;
            public int tabMode;
            public double margin;
            public int defaultTab;
            /**
             * getTypeByString compares this as the exact strings style2 and style3; any other
             * value, null included, yields TYPE_TABS1.
             */
            public String tabStyle;//样式1，样式2,样式3
            public String activeBgColor;
            public String activeFontColor;
            public String splitColor;

            public String content;
            public CData cdata;
            public String con;
            public String src;
            public VideoBean video;
            public String layout;
            public String width;

            /**
             * The literal is the receiver of equals, so a null displayType returns false rather
             * than throwing. For goods-recommend rows, getTypeByString and getProductCode read the
             * same field as "0" or "1".
             */
            public boolean isDisplayType_r1c3() {
                return "r1c3".equals(displayType);
            }

            public boolean isDisplayType_r1c1() {
                return "r1c1".equals(displayType);
            }

            /**
             * Video source, link url and description for a video module.
             */
            public static class VideoBean implements Serializable {
                public String src;
                public String url;
                public String desc;
            }

            //r1c1、r1c3
            public String displayType;
            public int displayNav;
            public String displayBuyBtn;
            public String displayEvaluate;


            public List<Channels> getChannels() {
                return channels;
            }

            public void setChannels(List<Channels> channels) {
                this.channels = channels;
            }

            public List<FuncBean.Data.AdSource> getAdList() {
                return adList;
            }

            public void setAdList(List<FuncBean.Data.AdSource> adList) {
                this.adList = adList;
            }

            public FuncBean.Data.AdSource getAd() {
                return ad;
            }

            public void setAd(FuncBean.Data.AdSource ad) {
                this.ad = ad;
            }

            public HeadLinesBean getHeadLinesBean() {
                return headLinesBean;
            }

            public void setHeadLinesBean(HeadLinesBean headLinesBean) {
                this.headLinesBean = headLinesBean;
            }
        }

        /**
         * One row of the page list: module and static data from the server, plus client-side state
         * for goods rows (page number, page size, load-more and category-nav flags, last scroll
         * offset and position, current category) and the product, coupon and list data bound to
         * the row.
         */
        public static class HomeData implements MultiItemEntity, Serializable {
            /**
             * Default page size; reset restores pageSize to this value.
             */
            private static final int PAGE_SIZE = 10;
            /**
             * Pinned so Java serialization uses this id instead of one computed from the class
             * shape; changing it makes previously serialized rows fail to deserialize.
             */
            private static final long serialVersionUID = 100L;
            public String moduleId;
            public ModuleData moduleData;
            public StaticData staticData;
            public int dataType;//数据类型
            public String templateCode;
            public int itemType = TYPE_HEAD;
            private int lastOffset;//最近一次滑动距离（上一个状态）
            private int lastPosition;//上一次的位置
            /**
             * "-1" until a category is set; reset leaves it unchanged.
             */
            private String presentCategoryId = "-1";//当前商品列表页面展示的是哪个分类的数据
            private boolean isProductCanBuy = false;
            //是否展示分类下拉列表
            private boolean canDisplayProductCategoryNav = false;//分类下拉框，默认不展示
            private String displayEvaluate = "";

            /**
             * Runtime flag that isCanLoadMore combines with isConfigCanLoadMore; more pages load
             * only while both are true.
             */
            private boolean isCanLoadMore = true;
            /**
             * 1-based: nextPage advances it and reset returns it to 1.
             */
            private int pageNo = 1;
            private int pageSize = PAGE_SIZE;
            /**
             * Configuration gate that reset does not touch; once it is set to false, isCanLoadMore
             * stays false until setConfigCanLoadMore(true).
             */
            private boolean isConfigCanLoadMore = true;
            /**
             * Config gate for the category dropdown, true by default. The runtime flag above
             * defaults to false, so isCanDisplayProductCategoryNav stays false until
             * setCanDisplayProductCategoryNav(true) is called.
             */
            private boolean isConfigCanDisplayProductCategoryNav = true;
            public ModuleDataBean.CmsModuleDataVO product;
            private List<ModuleDataBean.CmsModuleDataVO> productList;
            public List<HomeCouponBean.ListObj> homeCoupon;
            public List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> refDataListBeans;//拼团
            public List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> refDataListBeanList;//砍价
            private int r1cn_totalnum;

            public int getR1cn_totalnum() {
                return r1cn_totalnum;
            }

            public void setR1cn_totalnum(int r1cn_totalnum) {
                this.r1cn_totalnum = r1cn_totalnum;
            }

            /**
             * Restarts paging at page 1 with load-more allowed and a page size of 10. Scroll
             * offset and position, the category id and both config flags keep their values, so a
             * caller can set a new category and then reset to page through it from the start.
             */
            public void reset() {
                pageNo = 1;
                isCanLoadMore = true;
                pageSize = PAGE_SIZE;
            }

            public String getDisplayEvaluate() {
                return displayEvaluate;
            }

            public void setDisplayEvaluate(String displayEvaluate) {
                this.displayEvaluate = displayEvaluate;
            }

            /**
             * Increments with no upper bound; paging ends only through setCanLoadMore(false),
             * which isCanLoadMore then reflects. Example: after reset, two calls make pageNo 3.
             */
            public void nextPage() {
                pageNo++;
            }

            /**
             * Example: config true with runtime false returns false; only both true returns true.
             */
            public boolean isCanLoadMore() {
                return isConfigCanLoadMore && isCanLoadMore;
            }

            public void setCanLoadMore(boolean canLoadMore) {
                isCanLoadMore = canLoadMore;
            }

            public void setConfigCanLoadMore(boolean configCanLoadMore) {
                isConfigCanLoadMore = configCanLoadMore;
            }

            public int getLastOffset() {
                return lastOffset;
            }

            /**
             * Returns this, so offset and position can be stored in one chained call.
             */
            public HomeData setLastOffset(int lastOffset) {
                this.lastOffset = lastOffset;
                return this;
            }

            public int getLastPosition() {
                return lastPosition;
            }

            public HomeData setLastPosition(int lastPosition) {
                this.lastPosition = lastPosition;
                return this;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getPresentCategoryId() {
                return presentCategoryId;
            }

            public void setPresentCategoryId(String presentCategoryId) {
                this.presentCategoryId = presentCategoryId;
            }

            public boolean isProductCanBuy() {
                return isProductCanBuy;
            }

            public void setProductCanBuy(boolean productCanBuy) {
                isProductCanBuy = productCanBuy;
            }

            public boolean isCanDisplayProductCategoryNav() {
                return isConfigCanDisplayProductCategoryNav && canDisplayProductCategoryNav;
            }

            public void setCanDisplayProductCategoryNav(boolean canDisplayProductCategoryNav) {
                this.canDisplayProductCategoryNav = canDisplayProductCategoryNav;
            }

            public void setConfigCanDisplayProductCategoryNav(boolean configCanDisplayProductCategoryNav) {
                isConfigCanDisplayProductCategoryNav = configCanDisplayProductCategoryNav;
            }

            //优惠券集合对象
            public List<HomeCouponBean.ListObj> getHomeCoupon() {
                return homeCoupon;
            }

            public void setHomeCoupon(List<HomeCouponBean.ListObj> homeCoupon) {
                this.homeCoupon = homeCoupon;
            }

            public List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> getRefDataListBeans() {
                return refDataListBeans;
            }

            public void setRefDataListBeans(List<HomeAssembleBean.DataBean.ObjBean.RefDataListBean> refDataListBeans) {
                this.refDataListBeans = refDataListBeans;
            }

            public List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> getRefDataListBeanList() {
                return refDataListBeanList;
            }

            public void setRefDataListBeanList(List<HomeBargainBean.DataBean.ObjBean.RefDataListBean> refDataListBeanList) {
                this.refDataListBeanList = refDataListBeanList;
            }

            public ModuleDataBean.CmsModuleDataVO getProduct() {
                return product;
            }

            public void setProduct(ModuleDataBean.CmsModuleDataVO product) {
                this.product = product;
            }


            public List<ModuleDataBean.CmsModuleDataVO> getProductList() {
                return productList;
            }

            /**
             * Returns this for chaining, as setLastOffset does.
             */
            public HomeData setProductList(List<ModuleDataBean.CmsModuleDataVO> productList) {
                this.productList = productList;
                return this;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public StaticData getStaticData() {
                return staticData;
            }

            public void setStaticData(StaticData staticData) {
                this.staticData = staticData;
            }

            public String getTemplateCode() {
                return templateCode;
            }

            public void setTemplateCode(String templateCode) {
                this.templateCode = templateCode;
            }

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public ModuleData getModuleData() {
                return moduleData;
            }

            public void setModuleData(ModuleData moduleData) {
                this.moduleData = moduleData;
            }


            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return getTypeByString(templateCode, staticData, moduleData);
            }

            /**
             * templateCode must be non-null here, since isGoods calls equals on it.
             */
            public boolean isGoods() {
                return isGoods(this.templateCode);
            }

            /**
             * Throws NullPointerException when templateCode is null; only "goods-r1cn" returns
             * true.
             */
            public boolean isR1CNGoods() {
                return this.templateCode.equals(GOODS_R1CN);
            }


            /**
             * Seven codes count as goods lists, rank-landing-page among them. goods-recommend and
             * the product- codes do not. The argument must be non-null.
             */
            public static boolean isGoods(String templateCode) {
                return (templateCode.equals(GOODS) || templateCode.equals(GOODS_R1C2) || templateCode.equals(GOODS_R1C1B) || templateCode.equals(GOODS_R1C1S) || templateCode.equals(GOODS_R1C3) || templateCode.equals(GOODS_R1CN) || templateCode.equals(RANK_LANDING_PAGE));
            }

            /**
             * Maps a template code to a view type through a chain of exact, case-sensitive
             * comparisons. A code that StringUtils.isEmpty accepts returns TYPE_UNKNOW before any
             * equals call, and any code left unmatched at the end also gets TYPE_UNKNOW.
             */
            public static int getTypeByString(String templateCode, StaticData staticData, ModuleData moduleData) {
                if (StringUtils.isEmpty(templateCode)) {
                    return TYPE_UNKNOW;
                }
                if (templateCode.equals(AD_HEADER) || templateCode.equals(AD_BANNER)) {
                    return TYPE_HEAD;
                } else if (templateCode.equals(CHANNEL)) {//频道头部
                    return TYPE_CHANNELS;
                } else if (templateCode.equals(SLIDER)) {
                    return TYPE_SLIDER;
                } else if (templateCode.equals(AD_CHANNEL)) {
                    return TYPE_CHANNEL;
                } else if (templateCode.equals(H5_MULTIPIC)) {
                    return TYPE_H5;
                } else if (templateCode.equals(SECONDKILL)) {
                    return TYPE_SECKILL;
                } else if (templateCode.equals(AD_ENTRANCE)) {
                    return TYPE_ENTRANCE;
                } else if (templateCode.equals(RANK)) {
                    return TYPE_RANK;
                } else if (isGoods(templateCode)) {
                    return TYPE_GOODS;
                } else if (templateCode.equals(NEWS)) {
                    return TYPE_NEWS;
                } else if (templateCode.equals(SLIDESHOW)) {//滚动展馆
                    return TYPE_PAVILION;
                } else if (templateCode.equals(AD_CATEGORY)) {
                    return TYPE_CATEGORY;
                } else if (templateCode.equals(SPACING)) {
                    return TYPE_SPACE;
                } else if (templateCode.equals(PRODUCT)) {
                    return TYPE_PRODUCT;
                } else if (templateCode.equals(TITLE)) {
                    return TYPE_TITLE;
                } else if (templateCode.equals(COUPONS)) {
                    return TYPE_COUPON;
                } else if (templateCode.equals(CUBE) || templateCode.equals(INDEX_CUBE)) {
                    return TYPE_MF;
                } else if (templateCode.equals(PRODUCT_R1C1B)) {
                    return TYPE_PRODUCT_R1C1B;
                } else if (templateCode.equals(PRODUCT_R1C1S)) {
                    return TYPE_PRODUCT_R1C1S;
                } else if (templateCode.equals(BULLETIN)) {
                    return TYPE_BULLETIN;
                } else if (templateCode.equals(PRODUCT_R1CN)) {
                    return TYPE_PRODUCT_R1CN;
                } else if (templateCode.equals(SEARCH)) {
                    return TYPE_SEARCH;
                } else if (templateCode.equals(IMG_MAP)) {
                    return TYPE_IMG_MAP;
                } else if (templateCode.equals(PRODUCT_R1C3)) {
                    return TYPE_PRODUCT_R1C3;
                } else if (templateCode.equals(RICH_TEXT)) {
                    return TYPE_RICH_TEXT;
                } else if (templateCode.equals(TABS)) {
                    // Only this branch and the goods-recommend branch read staticData, so rows
                    // with those two codes need a non-null staticData. Example: tabStyle "style2"
                    // gives TYPE_TABS2, 57; null gives TYPE_TABS1, 56.
                    return "style3".equals(staticData.tabStyle) ? TYPE_TABS3 : ("style2".equals(staticData.tabStyle) ? TYPE_TABS2 : TYPE_TABS1);
                } else if (templateCode.equals(GOODS_RECOMMEND)) {
                    // displayType "0" gives TYPE_RECOMMEND_PRODUCT 67, "1" gives
                    // TYPE_RECOMMEND_R1C1S 69, and anything else gives TYPE_RECOMMEND_R1C1B 68.
                    // getProductCode repeats this three-way choice, so the two must change
                    // together.
                    return "0".equals(staticData.displayType) ? TYPE_RECOMMEND_PRODUCT : ("1".equals(staticData.displayType) ? TYPE_RECOMMEND_R1C1S : TYPE_RECOMMEND_R1C1B);
                } else if (templateCode.equals(CHECK_MORE)) {
                    return TYPE_CHECK_MORE;
                } else if (templateCode.equals(RECOMMEND_CHECK_MORE)) {
                    return TYPE_RECOMMEND_CHECK_MORE;
                } else if (templateCode.equals(COUNTDOWN)) {
                    return TYPE_COUNT_DOWN;
                } else if (templateCode.equals(PRODUCT_RANK_LANDING_PAGE)) {
                    return TYPE_RANK_LANDING_PAGE;
                } else if (templateCode.equals(VIDEO)) {
                    return TYPE_VIDEO;
                } else if (templateCode.equals(ASSEMBLE)) {
                    return TYPE_ASSEMBLE;
                } else if (templateCode.equals(BARGAIN)) {
                    return TYPE_BARGAIN;
                } else {
                    return TYPE_UNKNOW;
                }
            }

            /**
             * Turns a goods list code into the product code for its items, and getTypeByString
             * matches each product code this can return. Example: "goods-r1c2" becomes "product",
             * which maps to TYPE_PRODUCT, 25. templateCode must be non-null.
             */
            public String getProductCode() {// 根据不同的商品列表可以知道商品详情的风格
                if (templateCode.equals(GOODS) || templateCode.equals(GOODS_R1C2)) {
                    return PRODUCT;
                } else if (templateCode.equals(GOODS_R1C1B)) {
                    return PRODUCT_R1C1B;
                } else if (templateCode.equals(GOODS_R1C1S)) {
                    return PRODUCT_R1C1S;
                } else if (templateCode.equals(RANK_LANDING_PAGE)) {
                    return PRODUCT_RANK_LANDING_PAGE;
                } else if (templateCode.equals(GOODS_R1C3)) {
                    return PRODUCT_R1C3;
                } else if (templateCode.equals(GOODS_R1CN)) {
                    return PRODUCT_R1CN;
                } else if (templateCode.equals(GOODS_RECOMMEND)) {
                    // Needs a non-null staticData: "0" gives product, "1" gives product-r1c1s, and
                    // any other value gives product-r1c1b.
                    return "0".equals(staticData.displayType) ? PRODUCT : ("1".equals(staticData.displayType) ? PRODUCT_R1C1S : PRODUCT_R1C1B);
                }
                // Codes that are not goods lists, product codes included, come back unchanged.
                return templateCode;
            }
        }
    }

    /**
     * getTypeByString pairs each TYPE_ int here with one or more code strings. All the values are
     * distinct, which a multi-type adapter needs to tell layouts apart, so a new type must take an
     * unused number.
     */
    public static final int TYPE_HEAD = 16;//轮播banner
    public static final String AD_BANNER = "ad_banner";
    public static final String AD_HEADER = "ad_header";
    public static final int TYPE_CHANNELS = 40;
    public static final String CHANNEL = "channel";
    public static final int TYPE_SLIDER = 32;//图文广告
    public static final String SLIDER = "slider";
    public static final int TYPE_CHANNEL = 17;//分类频道
    public static final String AD_CHANNEL = "ad_channel";
    public static final int TYPE_H5 = 21;// H5多图
    public static final String H5_MULTIPIC = "h5_multipic";
    public static final int TYPE_SECKILL = 20;// 秒杀
    /**
     * The mixed case must match the row's templateCode exactly, since the comparison is equals and
     * not equalsIgnoreCase; the same holds for slideShow and countDown.
     */
    public static final String SECONDKILL = "secondKill";
    public static final int TYPE_ENTRANCE = 18;//图文入口
    public static final String AD_ENTRANCE = "ad_entrance";
    public static final int TYPE_NEWS = 19;
    public static final String NEWS = "news";
    public static final int TYPE_PAVILION = 22;//滚动展馆
    public static final String SLIDESHOW = "slideShow";
    public static final int TYPE_RANK = 23;//榜单
    public static final String RANK = "rank";
    public static final int TYPE_GOODS = 34;
    public static final String IMG_MAP = "img-map";
    public static final String GOODS = "goods";
    public static final String GOODS_R1C2 = "goods-r1c2";
    public static final String GOODS_R1C1B = "goods-r1c1b";
    public static final int TYPE_BULLETIN = 49;
    public static final String GOODS_RECOMMEND = "goods-recommend";

    public static final String CHECK_MORE = "check_more";
    public static final String RECOMMEND_CHECK_MORE = "recommend_check_more";
    public static final String COUNTDOWN = "countDown";

    public static final int TYPE_CHECK_MORE = 70;
    public static final int TYPE_RECOMMEND_CHECK_MORE = 71;
    public static final int TYPE_COUNT_DOWN = 72;
    /**
     * Returned for empty codes and for any code no branch matches.
     */
    public static final int TYPE_UNKNOW = 54;

    public static final String GOODS_R1C1S = "goods-r1c1s";
    public static final int TYPE_PRODUCT_R1C1S = 48;
    /**
     * A product code mapped to TYPE_RANK_LANDING_PAGE; it differs from RANK_LANDING_PAGE, which is
     * a goods code mapped to TYPE_GOODS.
     */
    public static final String PRODUCT_RANK_LANDING_PAGE = "product_rank-landing";
    public static final int TYPE_RANK_LANDING_PAGE = 73;
    public static final String VIDEO = "video";
    public static final int TYPE_VIDEO = 80;

    public static final String RANK_LANDING_PAGE = "rank-landing-page";
    public static final String GOODS_R1C3 = "goods-r1c3";
    public static final int TYPE_GOODS_R1C3 = 53;
    public static final String GOODS_R1CN = "goods-r1cn";
    public static final int TYPE_GOODS_R1CN = 50;
    public static final String SEARCH = "search";
    public static final int TYPE_PRODUCT_R1C3 = 65;
    public static final String PRODUCT_R1CN = "product-r1cn";
    public static final int TYPE_PRODUCT_R1CN = 66;

    public static final int TYPE_SEARCH = 51;
    public static final int TYPE_IMG_MAP = 52;
    public static final String PRODUCT_R1C3 = "product-r1c3";

    public static final String ASSEMBLE = "pintuan";
    public static final int TYPE_ASSEMBLE = 81;


    public static final String BARGAIN = "cut-price";
    public static final int TYPE_BARGAIN = 82;
    public static final String RICH_TEXT = "rich-text";
    public static final int TYPE_RICH_TEXT = 55;
    public static final String TITLE = "title";
    public static final int TYPE_TITLE = 37;
    /**
     * 优惠券列表
     */
    public static final String COUPONS = "multi-coupons";
    public static final int TYPE_COUPON = 38;
    public static final String TABS = "tabs";
    public static final String BULLETIN = "bulletin";
    public static final int TYPE_TABS1 = 56;
    public static final int TYPE_TABS2 = 57;
    public static final int TYPE_TABS3 = 64;
    public static final int TYPE_GOODS_R1C2 = 39;
    public static final int TYPE_PRODUCT_R1C1B = 41;

    public static final int TYPE_RECOMMEND_PRODUCT = 67;
    public static final int TYPE_RECOMMEND_R1C1B = 68;

    public static final int TYPE_RECOMMEND_R1C1S = 69;

    /**
     * CUBE and INDEX_CUBE both map to TYPE_MF, just as AD_HEADER and AD_BANNER both map to
     * TYPE_HEAD.
     */
    public static final String CUBE = "cube";
    public static final String INDEX_CUBE = "index_cube";
    public static final int TYPE_MF = 35;// 魔方
    public static final int TYPE_CATEGORY = 24;
    public static final int TYPE_PRODUCT = 25;
    public static final String AD_CATEGORY = "ad_category";
    public static final String SPACING = "spacing";
    public static final int TYPE_SPACE = 33;
    public static final String PRODUCT = "product";
    public static final String PRODUCT_R1C1B = "product-r1c1b";
    public static final String PRODUCT_R1C1S = "product-r1c1s";

}
