/*
 * Holds a bargain-list response as nested plain objects. The outer bean carries an error message,
 * a stack-trace value and a DataBean with paging counters, an ObjBean and several untyped values.
 * ObjBean carries a module id, a reference type, a company id and a public list of RefDataListBean
 * entries, each describing one item with ids, links, text prices and icon lists. Every getter
 * returns its field as stored and every setter replaces it, so paging numbers are never checked
 * against each other. Reference fields never set stay null and numeric fields stay zero.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class HomeBargainBean extends BaseRequestBean {

    /**
     * Typed as Object, so any value can be stored; callers must test its runtime type before
     * casting, and null means it was never set.
     */
    private Object errMsg;
    /**
     * Null until set; code reaching into getData().getObj().refDataList must check each step for
     * null, since nothing here creates these objects.
     */
    private DataBean data;
    private Object stackTrace;

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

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
     * Every field here has a getter and setter, and each accessor moves only its own field, so
     * setting one never changes another.
     */
    public static class DataBean {

        /**
         * The untyped fields keep whatever value was set; a reader must check the runtime type
         * before casting.
         */
        private Object listObj;
        private ObjBean obj;
        /**
         * No value here is derived from another: setting total to 25 leaves totalPage and pageNow
         * unchanged, and a pageNow of 3 with a totalPage of 2 is stored as given.
         */
        private int total;
        private int totalPage;
        private int pageNow;
        private Object pageTypeMap;
        private Object currentThemeColor;
        private Object currentPlayType;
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

        public int getPageNow() {
            return pageNow;
        }

        public void setPageNow(int pageNow) {
            this.pageNow = pageNow;
        }

        /**
         * Returns the stored ObjBean reference, so changes made through it reach every other
         * holder; null if never set.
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
         * Only refDataList is public with no accessors, so tools that find properties through
         * getter and setter pairs see cmsModuleId, refType and companyId but not the list.
         */
        public static class ObjBean {

            /**
             * A long, so ids past the int limit of 2,147,483,647 fit, while refType and companyId
             * are int; all three read as 0 when never set.
             */
            private long cmsModuleId;
            private int refType;
            private int companyId;
            /**
             * Read and written directly as a field; the list is shared by reference, so edits
             * through any holder show up here.
             */
            public List<RefDataListBean> refDataList;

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
             * Implements Serializable while ObjBean and DataBean don't, so only these entries can
             * go through Java serialization; it succeeds only when the runtime values in the
             * Object and List fields are themselves serializable.
             */
            public static class RefDataListBean implements Serializable {

                private long refId;
                private Object refTitle;
                private Object refSubTitle;
                /**
                 * The web link is a String while appLink is an Object, so only the latter needs a
                 * type check before use.
                 */
                private String h5Link;
                private Object appLink;
                private Object desc;
                private String pic;
                /**
                 * sDate and eDate keep whatever value was set; under JavaBeans naming, the
                 * accessors getSDate and setSDate give a property named SDate, not sDate, so tools
                 * that match properties to field names may not pair them.
                 */
                private Object sDate;
                private Object eDate;
                private int sortVal;
                private Object merId;
                private Object areaCode;
                /**
                 * mpId, refId and id are three separate long fields; nothing here keeps them equal
                 * or tied to one another.
                 */
                private long mpId;
                private String mpCode;
                private String customDesc;
                private String mpName;
                private long id;
                /**
                 * salePrice is an Object while mpPrice, startPrice and endPrice are strings, so
                 * none of them is compared or converted here; a reader must parse the text itself.
                 */
                private Object salePrice;
                private String mpPrice;
                private String startPrice;
                private String endPrice;
                /**
                 * These counters are ints that read as 0 when never set, so a real zero cannot be
                 * told from a missing one.
                 */
                private int individualLimit;
                private int cutTotalTimes;
                private int rootCategoryId;
                private Object rootCategoryName;
                private Object rootCategoryPictureUrl;
                private Object rootCategorySort;
                private int cutUsers;
                /**
                 * Typed as Object, so the value comes back exactly as set and may be null.
                 */
                private Object startTime;
                private Object endTime;
                /**
                 * Two separate lists; nothing ties the length or order of iconTexts to iconUrls,
                 * so index i need not match across them.
                 */
                private List<String> iconTexts;
                private List<String> iconUrls;
                /**
                 * Public fields with no accessors, read and written directly, unlike the other
                 * fields of this class.
                 */
                public int stockNum;
                public String availablePrice;

                public long getRefId() {
                    return refId;
                }

                public void setRefId(long refId) {
                    this.refId = refId;
                }

                public Object getRefTitle() {
                    return refTitle;
                }

                public void setRefTitle(Object refTitle) {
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
                 * Returns the stored value without conversion; pairs with setSDate under the
                 * property name SDate.
                 */
                public Object getSDate() {
                    return sDate;
                }

                public void setSDate(Object sDate) {
                    this.sDate = sDate;
                }

                public Object getEDate() {
                    return eDate;
                }

                public void setEDate(Object eDate) {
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

                public String getCustomDesc() {
                    return customDesc;
                }

                public void setCustomDesc(String customDesc) {
                    this.customDesc = customDesc;
                }

                public String getMpName() {
                    return mpName;
                }

                public void setMpName(String mpName) {
                    this.mpName = mpName;
                }

                /**
                 * Plain long accessor; a value never set reads as 0.
                 */
                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(Object salePrice) {
                    this.salePrice = salePrice;
                }

                public String getMpPrice() {
                    return mpPrice;
                }

                public void setMpPrice(String mpPrice) {
                    this.mpPrice = mpPrice;
                }

                public String getStartPrice() {
                    return startPrice;
                }

                public void setStartPrice(String startPrice) {
                    this.startPrice = startPrice;
                }

                public String getEndPrice() {
                    return endPrice;
                }

                public void setEndPrice(String endPrice) {
                    this.endPrice = endPrice;
                }

                public int getIndividualLimit() {
                    return individualLimit;
                }

                public void setIndividualLimit(int individualLimit) {
                    this.individualLimit = individualLimit;
                }

                public int getCutTotalTimes() {
                    return cutTotalTimes;
                }

                public void setCutTotalTimes(int cutTotalTimes) {
                    this.cutTotalTimes = cutTotalTimes;
                }

                public int getRootCategoryId() {
                    return rootCategoryId;
                }

                public void setRootCategoryId(int rootCategoryId) {
                    this.rootCategoryId = rootCategoryId;
                }

                public Object getRootCategoryName() {
                    return rootCategoryName;
                }

                public void setRootCategoryName(Object rootCategoryName) {
                    this.rootCategoryName = rootCategoryName;
                }

                public Object getRootCategoryPictureUrl() {
                    return rootCategoryPictureUrl;
                }

                public void setRootCategoryPictureUrl(Object rootCategoryPictureUrl) {
                    this.rootCategoryPictureUrl = rootCategoryPictureUrl;
                }

                public Object getRootCategorySort() {
                    return rootCategorySort;
                }

                public void setRootCategorySort(Object rootCategorySort) {
                    this.rootCategorySort = rootCategorySort;
                }

                public int getCutUsers() {
                    return cutUsers;
                }

                public void setCutUsers(int cutUsers) {
                    this.cutUsers = cutUsers;
                }

                public Object getStartTime() {
                    return startTime;
                }

                public void setStartTime(Object startTime) {
                    this.startTime = startTime;
                }

                public Object getEndTime() {
                    return endTime;
                }

                public void setEndTime(Object endTime) {
                    this.endTime = endTime;
                }

                /**
                 * Returns the live list, not a copy, so edits by the caller change this entry;
                 * null if never set.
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

                /**
                 * Stores the given reference as is, null included, so the caller and this entry
                 * share one list.
                 */
                public void setIconUrls(List<String> iconUrls) {
                    this.iconUrls = iconUrls;
                }
            }
        }
    }
}
