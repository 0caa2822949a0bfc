/*
 * Holds one page of a module's products. Data carries the counts, the product rows as
 * CmsModuleDataVO and the floor's navigation categories as CategoryBean. Every type here is
 * Serializable, so the whole reply can be serialized as one object. The row and category types
 * expose public fields with no accessors.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a module's products, with the floor's navigation categories.
 */
public class ModuleDataBean extends BaseRequestBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * total and totalPage are kept as the reply gives them; nothing here checks that the size of
     * listObj agrees with them.
     */
    public static class Data implements Serializable {
        private int total;
        private int totalPage;
        private List<CmsModuleDataVO> listObj;
        private List<CategoryBean> navCategoryList;

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<CmsModuleDataVO> getListObj() {
            return listObj;
        }

        public List<CategoryBean> getNavCategoryList() {
            return navCategoryList;
        }
    }

    /**
     * mpId is a String here, while SaleNumBean keeps it as a long, so matching rows across the two
     * needs a conversion.
     */
    public static class CmsModuleDataVO implements Serializable {
        public String mpId;
        public String mpName;
        public String picUrl;
        public String linkUrl;
        public double price;
        public double marketPrice;
        public double availablePrice;
        public double originalPrice;
        public double promotionPrice;
        public List<String> promotionList;
        public long volume4sale;
        public int ratingCount;
        public String positiveRate;
        public int mproductNumber;
    }

    /**
     * This type has the same fields as ModuleDataCategoryBean.CategoryBean but is a separate type,
     * so values must be copied field by field to pass between the two.
     */
    public static class CategoryBean implements Serializable {
        public String categoryId;
        public String categoryName;
        public String pictureUrl;
        public boolean choose;
    }
}
