/*
 * Holds the parsed response for the home page's group-buy module. A top-level wrapper carries an
 * error message, a stack-trace slot and a DataBean; the DataBean holds paging counts and an
 * ObjBean naming the CMS module, and the ObjBean's refDataList holds one RefDataListBean per item
 * shown. Each class is a plain holder with no logic, so nothing is validated or defaulted beyond
 * Java's own defaults. The item list is the element type HomeView.initAssembleList receives, so
 * items reach the view through getData().getObj().getRefDataList().
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response wrapper; errMsg and stackTrace are typed Object, so they hold whatever value
 * the parser produces and stay null when never set.
 */
public class HomeAssembleBean extends BaseRequestBean {

    private Object errMsg;
    private DataBean data;
    private Object stackTrace;

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Null until set; callers walking getData().getObj().getRefDataList() must check each step,
     * since none of these holders creates its child on its own.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * Paging and payload part of the response. The int counters total, totalPage and pageNow read
     * 0 when never set, so 0 cannot be told apart from a missing value. The Object-typed fields
     * are kept as opaque values, and nothing in these classes reads them.
     */
    public static class DataBean {

        private Object listObj;
        private Object pageTypeMap;
        private Object currentThemeColor;
        private Object currentPlayType;
        private int total;
        private int totalPage;
        private int pageNow;
        private ObjBean obj;
        private Object navCategoryList;
        private Object moduleChannelList;

        public Object getListObj() {
            return listObj;
        }

        public void setListObj(Object listObj) {
            this.listObj = listObj;
        }

        public Object getPageTypeMap() {
            return pageTypeMap;
        }

        public void setPageTypeMap(Object pageTypeMap) {
            this.pageTypeMap = pageTypeMap;
        }

        public Object getCurrentThemeColor() {
            return currentThemeColor;
        }

        public void setCurrentThemeColor(Object currentThemeColor) {
            this.currentThemeColor = currentThemeColor;
        }

        public Object getCurrentPlayType() {
            return currentPlayType;
        }

        public void setCurrentPlayType(Object currentPlayType) {
            this.currentPlayType = currentPlayType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returned as stored; nothing checks pageNow against totalPage, or total against the list
         * size.
         */
        public int getPageNow() {
            return pageNow;
        }

        public void setPageNow(int pageNow) {
            this.pageNow = pageNow;
        }

        /**
         * The only typed payload of DataBean; every other non-numeric field is Object.
         */
        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public Object getNavCategoryList() {
            return navCategoryList;
        }

        public void setNavCategoryList(Object navCategoryList) {
            this.navCategoryList = navCategoryList;
        }

        public Object getModuleChannelList() {
            return moduleChannelList;
        }

        public void setModuleChannelList(Object moduleChannelList) {
            this.moduleChannelList = moduleChannelList;
        }

        /**
         * Identifies the CMS module the items come from (cmsModuleId as long, refType and
         * companyId as int) and carries the item list itself.
         */
        public static class ObjBean {

            private long cmsModuleId;
            private int refType;
            private int companyId;
            private List<RefDataListBean> refDataList;

            public long getCmsModuleId() {
                return cmsModuleId;
            }

            public void setCmsModuleId(long cmsModuleId) {
                this.cmsModuleId = cmsModuleId;
            }

            public int getRefType() {
                return refType;
            }

            public void setRefType(int refType) {
                this.refType = refType;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made by a caller are seen by
             * every other holder of this bean; null if never set.
             */
            public List<RefDataListBean> getRefDataList() {
                return refDataList;
            }

            /**
             * Stores the given reference, so a list the caller changes later changes here too.
             */
            public void setRefDataList(List<RefDataListBean> refDataList) {
                this.refDataList = refDataList;
            }

            /**
             * One group-buy item. As a static nested class, it is written by Java serialization
             * without the enclosing ObjBean, which is not Serializable. Its Object-typed fields
             * must hold serializable values at run time, or writing throws
             * NotSerializableException.
             */
            public static class RefDataListBean implements Serializable {

                /**
                 * refId and id are separate long fields with separate accessors; nothing here
                 * keeps them equal.
                 */
                private long refId;
                private String refTitle;
                private Object refSubTitle;
                private String h5Link;
                private Object appLink;
                private Object desc;
                private String pic;
                /**
                 * sDate/eDate and startTime/endTime are two independent pairs of long values; no
                 * check ties a start to its end or one pair to the other.
                 */
                private long sDate;
                private long eDate;
                private int sortVal;
                private Object merId;
                private Object areaCode;
                private long id;
                private long mpId;
                private String mpCode;
                private String mpName;
                /**
                 * salePrice and grouponPrice are ints, unlike originalPrice and availablePrice
                 * below, which are Strings.
                 */
                private int salePrice;
                private Object productId;
                private int grouponPrice;
                private int volume4sale;
                /**
                 * Reads false when never set, Java's default for boolean.
                 */
                private boolean canAreaSold;
                private int type;
                private int groupMembers;
                private Object activityPrice;
                private Object summaryOutputVOs;
                private long startTime;
                private long endTime;
                /**
                 * iconTexts and iconUrls are separate lists; nothing pairs them by index or checks
                 * that their lengths match.
                 */
                private List<String> iconTexts;
                private List<String> iconUrls;
                /**
                 * Public fields without getters or setters: code reads and writes them directly,
                 * and tools that map a bean only through its accessors will not see them.
                 */
                public String originalPrice;
                public String availablePrice;


                public long getRefId() {
                    return refId;
                }

                public void setRefId(long refId) {
                    this.refId = refId;
                }

                public String getRefTitle() {
                    return refTitle;
                }

                public void setRefTitle(String refTitle) {
                    this.refTitle = refTitle;
                }

                public Object getRefSubTitle() {
                    return refSubTitle;
                }

                public void setRefSubTitle(Object refSubTitle) {
                    this.refSubTitle = refSubTitle;
                }

                public String getH5Link() {
                    return h5Link;
                }

                public void setH5Link(String h5Link) {
                    this.h5Link = h5Link;
                }

                public Object getAppLink() {
                    return appLink;
                }

                public void setAppLink(Object appLink) {
                    this.appLink = appLink;
                }

                public Object getDesc() {
                    return desc;
                }

                public void setDesc(Object desc) {
                    this.desc = desc;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                /**
                 * Accessor named getSDate for field sDate: under the JavaBeans rule that keeps a
                 * name whose first two letters are capitals, introspection sees the property as
                 * SDate, while field-based mapping uses sDate.
                 */
                public long getSDate() {
                    return sDate;
                }

                public void setSDate(long sDate) {
                    this.sDate = sDate;
                }

                /**
                 * Same naming pattern as getSDate, giving the property EDate.
                 */
                public long getEDate() {
                    return eDate;
                }

                public void setEDate(long eDate) {
                    this.eDate = eDate;
                }

                public int getSortVal() {
                    return sortVal;
                }

                public void setSortVal(int sortVal) {
                    this.sortVal = sortVal;
                }

                public Object getMerId() {
                    return merId;
                }

                public void setMerId(Object merId) {
                    this.merId = merId;
                }

                public Object getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(Object areaCode) {
                    this.areaCode = areaCode;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getMpId() {
                    return mpId;
                }

                public void setMpId(long mpId) {
                    this.mpId = mpId;
                }

                public String getMpCode() {
                    return mpCode;
                }

                public void setMpCode(String mpCode) {
                    this.mpCode = mpCode;
                }

                public String getMpName() {
                    return mpName;
                }

                public void setMpName(String mpName) {
                    this.mpName = mpName;
                }

                public int getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(int salePrice) {
                    this.salePrice = salePrice;
                }

                public Object getProductId() {
                    return productId;
                }

                public void setProductId(Object productId) {
                    this.productId = productId;
                }

                public int getGrouponPrice() {
                    return grouponPrice;
                }

                public void setGrouponPrice(int grouponPrice) {
                    this.grouponPrice = grouponPrice;
                }

                /**
                 * Stored as given, with no range check.
                 */
                public int getVolume4sale() {
                    return volume4sale;
                }

                public void setVolume4sale(int volume4sale) {
                    this.volume4sale = volume4sale;
                }

                /**
                 * This boolean getter uses the is prefix, so the bean property name is
                 * canAreaSold.
                 */
                public boolean isCanAreaSold() {
                    return canAreaSold;
                }

                public void setCanAreaSold(boolean canAreaSold) {
                    this.canAreaSold = canAreaSold;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * A plain int that is 0 when never set; nothing here limits it.
                 */
                public int getGroupMembers() {
                    return groupMembers;
                }

                public void setGroupMembers(int groupMembers) {
                    this.groupMembers = groupMembers;
                }

                public Object getActivityPrice() {
                    return activityPrice;
                }

                public void setActivityPrice(Object activityPrice) {
                    this.activityPrice = activityPrice;
                }

                public Object getSummaryOutputVOs() {
                    return summaryOutputVOs;
                }

                public void setSummaryOutputVOs(Object summaryOutputVOs) {
                    this.summaryOutputVOs = summaryOutputVOs;
                }

                public long getStartTime() {
                    return startTime;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public long getEndTime() {
                    return endTime;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                /**
                 * Returns the stored list, not a copy, or null if never set.
                 */
                public List<String> getIconTexts() {
                    return iconTexts;
                }

                public void setIconTexts(List<String> iconTexts) {
                    this.iconTexts = iconTexts;
                }

                public List<String> getIconUrls() {
                    return iconUrls;
                }

                public void setIconUrls(List<String> iconUrls) {
                    this.iconUrls = iconUrls;
                }
            }
        }
    }
}
