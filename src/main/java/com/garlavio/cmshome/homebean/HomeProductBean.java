/*
 * Carries one page of a floor's product rows, with HomeBean.AppHomePageBean.HomeData as the row
 * type and total and totalPage beside it. Unlike the reply beans here, it has no status fields and
 * has a setter for every field, so code can build a page itself.
 */
package com.garlavio.cmshome.homebean;

import java.util.List;

/**
 * One page of a floor's product rows.
 */
public class HomeProductBean {
    private int total;
    private int totalPage;
    private List<HomeBean.AppHomePageBean.HomeData> productData;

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

    public List<HomeBean.AppHomePageBean.HomeData> getProductData() {
        return productData;
    }

    public void setProductData(List<HomeBean.AppHomePageBean.HomeData> productData) {
        this.productData = productData;
    }
}
