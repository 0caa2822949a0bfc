/*
 * Holds the category tabs of a goods floor as a public list of CategoryBean. Each setter returns
 * the bean itself, so a tab can be built in one chained expression.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * The category tabs of a goods floor.
 */
public class ModuleDataCategoryBean extends BaseRequestBean {
    public List<CategoryBean> data;

    public static class CategoryBean implements Serializable {
        public String categoryId;
        public String categoryName;
        public String pictureUrl;
        public boolean choose;

        public CategoryBean setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public CategoryBean setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public CategoryBean setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        /**
         * The flag is stored as given; nothing in this class keeps only one bean in a list with
         * choose set, so clearing the others is up to the caller.
         */
        public CategoryBean setChoose(boolean choose) {
            this.choose = choose;
            return this;
        }
    }
}
