/*
 * Holds a home-list response as nested plain objects. The outer bean carries an error message, a
 * stack-trace value and a DataBean; the DataBean carries a timestamp and a list of PlistBean
 * entries, and each entry may carry its own list of PromotionIconBean objects. No method computes
 * anything: every getter returns its field as stored and every setter replaces it, so no rule
 * links one field to another. Whatever code fills these objects decides which fields are set;
 * reference fields never set stay null, and numeric fields never set stay zero.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class HomeAssembleListBean extends BaseRequestBean {

    /**
     * Typed as Object, so any value can be stored here; a reader must test the runtime type before
     * casting, and null only means nothing was set.
     */
    private Object errMsg;
    /**
     * Starts null and is never created here, so code reading getData().plist must check both data
     * and plist for null first.
     */
    private DataBean data;
    /**
     * Like errMsg, an untyped value kept exactly as it was set; nothing in this class reads it.
     */
    private Object stackTrace;

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it are seen by every
     * other holder of this bean.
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
     * Unlike the outer bean and PlistBean, DataBean has no accessors, so callers read and write
     * timestamp and plist as fields directly, and any tool that finds properties only through
     * getter and setter pairs sees none here.
     */
    public static class DataBean {

        /**
         * A long, so values past the int limit of 2,147,483,647 fit; it stays 0 when never set.
         */
        public long timestamp;
        /**
         * The list reference is stored as handed over, with no copy, so adding or removing entries
         * through any holder changes it for all.
         */
        public List<PlistBean> plist;

        /**
         * One list entry; its fields mix int, long, String and Object types, and each accessor
         * only moves its own field in or out.
         */
        public static class PlistBean {

            /**
             * Ids and the two promotion times are long, while the counters and most prices are
             * int, so only these can hold values above 2,147,483,647.
             */
            private long mpId;
            /**
             * The int price fields hold whole numbers only, so a value such as 12.5 cannot be
             * stored in them, and a default 0 cannot be told apart from a real zero.
             */
            private int price;
            private int marketPrice;
            private int tax;
            private int stockNum;
            private String stockText;
            private int lackOfStock;
            /**
             * Typed as Object, so whatever value was set comes back unchanged and must be
             * type-checked before use.
             */
            private Object promotionType;
            private int promotionPrice;
            private int preferentialPrice;
            private long promotionId;
            private long promotionStartTime;
            private long promotionEndTime;
            /**
             * An int, not a boolean, so any whole number fits; no value is given a meaning
             * anywhere in this class.
             */
            private int isSeckill;
            private int individualLimitNum;
            private int totalLimitNum;
            private int memberPrice;
            private Object availablePriceText;
            private int managementState;
            /**
             * The presell fields are Object while balancePayment and presellBookedNum are int, so
             * only the latter two fall back to 0 when unset; the Object ones stay null.
             */
            private Object isPresell;
            private Object presellDownPrice;
            private Object presellOffsetPrice;
            private Object presellTotalPrice;
            private int balancePayment;
            private int presellBookedNum;
            private int highestPrice;
            private int volume4sale;
            private Object groupId;
            private Object ingredients;
            private Object childProducts;
            private Object subAddPrice;
            private int ingredientFloatPrice;
            /**
             * Kept as text, unlike the int price fields, so the value keeps whatever form it was
             * set with and no arithmetic is done on it here.
             */
            private String originalPrice;
            private String availablePrice;
            /**
             * Three separate lists; nothing here ties the lengths or order of promotionIconUrls
             * and promotionIconTexts to the entries of promotionIcon, so a reader must not assume
             * index i matches across them.
             */
            private List<PromotionIconBean> promotionIcon;
            private List<String> promotionIconUrls;
            private List<String> promotionIconTexts;

            public long getMpId() {
                return mpId;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getTax() {
                return tax;
            }

            public void setTax(int tax) {
                this.tax = tax;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public String getStockText() {
                return stockText;
            }

            public void setStockText(String stockText) {
                this.stockText = stockText;
            }

            public int getLackOfStock() {
                return lackOfStock;
            }

            public void setLackOfStock(int lackOfStock) {
                this.lackOfStock = lackOfStock;
            }

            public Object getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(Object promotionType) {
                this.promotionType = promotionType;
            }

            public int getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(int promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public int getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(int preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public long getPromotionId() {
                return promotionId;
            }

            public void setPromotionId(long promotionId) {
                this.promotionId = promotionId;
            }

            public long getPromotionStartTime() {
                return promotionStartTime;
            }

            public void setPromotionStartTime(long promotionStartTime) {
                this.promotionStartTime = promotionStartTime;
            }

            public long getPromotionEndTime() {
                return promotionEndTime;
            }

            public void setPromotionEndTime(long promotionEndTime) {
                this.promotionEndTime = promotionEndTime;
            }

            public int getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(int isSeckill) {
                this.isSeckill = isSeckill;
            }

            public int getIndividualLimitNum() {
                return individualLimitNum;
            }

            public void setIndividualLimitNum(int individualLimitNum) {
                this.individualLimitNum = individualLimitNum;
            }

            public int getTotalLimitNum() {
                return totalLimitNum;
            }

            public void setTotalLimitNum(int totalLimitNum) {
                this.totalLimitNum = totalLimitNum;
            }

            public int getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(int memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getAvailablePriceText() {
                return availablePriceText;
            }

            public void setAvailablePriceText(Object availablePriceText) {
                this.availablePriceText = availablePriceText;
            }

            public int getManagementState() {
                return managementState;
            }

            public void setManagementState(int managementState) {
                this.managementState = managementState;
            }

            public Object getIsPresell() {
                return isPresell;
            }

            public void setIsPresell(Object isPresell) {
                this.isPresell = isPresell;
            }

            public Object getPresellDownPrice() {
                return presellDownPrice;
            }

            public void setPresellDownPrice(Object presellDownPrice) {
                this.presellDownPrice = presellDownPrice;
            }

            public Object getPresellOffsetPrice() {
                return presellOffsetPrice;
            }

            public void setPresellOffsetPrice(Object presellOffsetPrice) {
                this.presellOffsetPrice = presellOffsetPrice;
            }

            public Object getPresellTotalPrice() {
                return presellTotalPrice;
            }

            public void setPresellTotalPrice(Object presellTotalPrice) {
                this.presellTotalPrice = presellTotalPrice;
            }

            public int getBalancePayment() {
                return balancePayment;
            }

            public void setBalancePayment(int balancePayment) {
                this.balancePayment = balancePayment;
            }

            public int getPresellBookedNum() {
                return presellBookedNum;
            }

            public void setPresellBookedNum(int presellBookedNum) {
                this.presellBookedNum = presellBookedNum;
            }

            public int getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(int highestPrice) {
                this.highestPrice = highestPrice;
            }

            public int getVolume4sale() {
                return volume4sale;
            }

            public void setVolume4sale(int volume4sale) {
                this.volume4sale = volume4sale;
            }

            public Object getGroupId() {
                return groupId;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public Object getIngredients() {
                return ingredients;
            }

            public void setIngredients(Object ingredients) {
                this.ingredients = ingredients;
            }

            public Object getChildProducts() {
                return childProducts;
            }

            public void setChildProducts(Object childProducts) {
                this.childProducts = childProducts;
            }

            public Object getSubAddPrice() {
                return subAddPrice;
            }

            public void setSubAddPrice(Object subAddPrice) {
                this.subAddPrice = subAddPrice;
            }

            public int getIngredientFloatPrice() {
                return ingredientFloatPrice;
            }

            public void setIngredientFloatPrice(int ingredientFloatPrice) {
                this.ingredientFloatPrice = ingredientFloatPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getAvailablePrice() {
                return availablePrice;
            }

            public void setAvailablePrice(String availablePrice) {
                this.availablePrice = availablePrice;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that adds or removes icons
             * changes this entry's list; null if never set.
             */
            public List<PromotionIconBean> getPromotionIcon() {
                return promotionIcon;
            }

            /**
             * Stores the given reference as is, null included, so the caller and this entry then
             * share one list.
             */
            public void setPromotionIcon(List<PromotionIconBean> promotionIcon) {
                this.promotionIcon = promotionIcon;
            }

            /**
             * Returns the live list or null; an empty list and a missing one are different states
             * here.
             */
            public List<String> getPromotionIconUrls() {
                return promotionIconUrls;
            }

            public void setPromotionIconUrls(List<String> promotionIconUrls) {
                this.promotionIconUrls = promotionIconUrls;
            }

            public List<String> getPromotionIconTexts() {
                return promotionIconTexts;
            }

            public void setPromotionIconTexts(List<String> promotionIconTexts) {
                this.promotionIconTexts = promotionIconTexts;
            }

            /**
             * One promotion badge; bgColor and fontColor are plain strings with no format check,
             * so any text set is returned unchanged.
             */
            public static class PromotionIconBean {

                private String iconText;
                private String iconUrl;
                private String bgColor;
                private String fontColor;
                private Object description;
                /**
                 * Defaults to 0; nothing in this file sorts or compares icons by it.
                 */
                private int weight;

                public String getIconText() {
                    return iconText;
                }

                public void setIconText(String iconText) {
                    this.iconText = iconText;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getBgColor() {
                    return bgColor;
                }

                public void setBgColor(String bgColor) {
                    this.bgColor = bgColor;
                }

                public String getFontColor() {
                    return fontColor;
                }

                public void setFontColor(String fontColor) {
                    this.fontColor = fontColor;
                }

                /**
                 * Typed as Object, so the stored value comes back without conversion and may be
                 * null.
                 */
                public Object getDescription() {
                    return description;
                }

                public void setDescription(Object description) {
                    this.description = description;
                }

                /**
                 * Plain int accessor; a value never set reads as 0.
                 */
                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }
            }
        }

    }
}
