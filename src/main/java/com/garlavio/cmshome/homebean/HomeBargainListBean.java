/*
 * Holds one listing response as plain nested objects. The outer bean carries an error slot, a
 * trace slot and a data holder; the data holder carries a timestamp and a list of item beans; each
 * item bean carries price, stock, promotion and presale values. None of the classes computes,
 * checks or converts anything: every getter returns the field as last stored and every setter
 * overwrites it. A caller reaches an item through getData(), then the public plist field, then an
 * index, and each step can be null until something fills it.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Adds the errMsg, data and stackTrace slots to what BaseRequestBean declares; none of the
 * accessors here touch inherited state.
 */
public class HomeBargainListBean extends BaseRequestBean {

    /**
     * Typed as Object, so any value, including null, is accepted, and a reader must check its
     * runtime type before casting; it stays null until setErrMsg is called.
     */
    private Object errMsg;
    /**
     * Starts as null, so getData() on an unfilled bean returns null and a chain like
     * getData().plist throws a NullPointerException at that step.
     */
    private DataBean data;
    /**
     * Object-typed like errMsg; nothing in these classes reads it, so it only carries whatever was
     * handed to setStackTrace.
     */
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
     * Static nested class, so it can be created without an outer instance and holds no reference
     * back to one.
     */
    public static class DataBean {

        /**
         * Primitive long, so it reads as 0 until set and cannot mark an absent value the way the
         * Object fields can with null.
         */
        private long timestamp;
        /**
         * Public and without accessors, unlike timestamp, so callers read and assign it directly;
         * it is null until assigned, and a null list and an empty list are separate states that
         * callers must tell apart.
         */
        public List<PlistBean> plist;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * One entry of plist; also static, so entries can be built alone and placed in any
         * DataBean's list.
         */
        public static class PlistBean {

            /**
             * Primitive long, 0 when unset; nothing here enforces uniqueness, so two entries in
             * plist may carry the same mpId.
             */
            private long mpId;
            /**
             * A double stores binary fractions, so a value such as 0.1 is held as its nearest
             * double rather than exactly.
             */
            private double price;
            private double marketPrice;
            private int tax;
            /**
             * No range check: a zero or negative count is stored as passed, and nothing here keeps
             * it in agreement with stockText or lackOfStock.
             */
            private int stockNum;
            private String stockText;
            private int lackOfStock;
            private Object promotionType;
            private double promotionPrice;
            /**
             * An int, so only whole numbers fit, while price and promotionPrice are doubles; a
             * caller with a fractional value must convert it before setting.
             */
            private int preferentialPrice;
            private long promotionId;
            private Object promotionStartTime;
            private Object promotionEndTime;
            /**
             * Flag-like fields such as isSeckill and isPresell are ints, so any int is stored
             * unchanged; nothing here restricts them to 0 or 1.
             */
            private int isSeckill;
            private int individualLimitNum;
            private int totalLimitNum;
            private double memberPrice;
            private Object availablePriceText;
            private int managementState;
            private int isPresell;
            private Object presellDownPrice;
            private Object presellOffsetPrice;
            private Object presellTotalPrice;
            private Object balancePayment;
            private Object presellBookedNum;
            private double highestPrice;
            private int volume4sale;
            private Object groupId;
            private Object ingredients;
            private Object childProducts;
            private Object subAddPrice;
            private int ingredientFloatPrice;
            private Object originalPrice;
            /**
             * A String while availablePriceText and originalPrice are Object, so numeric use needs
             * parsing by the caller; a null or non-numeric value is stored as given.
             */
            private String availablePrice;
            /**
             * Wildcard lists: elements read back as Object, and through a List<?> reference only
             * null can be added, so callers that add items must hold the list under its concrete
             * type.
             */
            private List<?> promotionIcon;
            private List<?> promotionIconUrls;
            private List<?> promotionIconTexts;

            public long getMpId() {
                return mpId;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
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

            public double getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(double promotionPrice) {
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

            public Object getPromotionStartTime() {
                return promotionStartTime;
            }

            public void setPromotionStartTime(Object promotionStartTime) {
                this.promotionStartTime = promotionStartTime;
            }

            public Object getPromotionEndTime() {
                return promotionEndTime;
            }

            public void setPromotionEndTime(Object promotionEndTime) {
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

            public double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(double memberPrice) {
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

            public int getIsPresell() {
                return isPresell;
            }

            public void setIsPresell(int isPresell) {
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

            public Object getBalancePayment() {
                return balancePayment;
            }

            public void setBalancePayment(Object balancePayment) {
                this.balancePayment = balancePayment;
            }

            public Object getPresellBookedNum() {
                return presellBookedNum;
            }

            public void setPresellBookedNum(Object presellBookedNum) {
                this.presellBookedNum = presellBookedNum;
            }

            public double getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(double highestPrice) {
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

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getAvailablePrice() {
                return availablePrice;
            }

            public void setAvailablePrice(String availablePrice) {
                this.availablePrice = availablePrice;
            }

            /**
             * Returns the stored reference itself, so changes made to the returned list are
             * visible through this bean and the other way round.
             */
            public List<?> getPromotionIcon() {
                return promotionIcon;
            }

            /**
             * Keeps the caller's list without copying, so later changes by the caller show up
             * here; passing null clears the slot.
             */
            public void setPromotionIcon(List<?> promotionIcon) {
                this.promotionIcon = promotionIcon;
            }

            public List<?> getPromotionIconUrls() {
                return promotionIconUrls;
            }

            public void setPromotionIconUrls(List<?> promotionIconUrls) {
                this.promotionIconUrls = promotionIconUrls;
            }

            public List<?> getPromotionIconTexts() {
                return promotionIconTexts;
            }

            /**
             * Same reference handling as the other list setters; the three promotion icon lists
             * are set separately and nothing keeps their sizes aligned.
             */
            public void setPromotionIconTexts(List<?> promotionIconTexts) {
                this.promotionIconTexts = promotionIconTexts;
            }
        }
    }
}
