/*
 * Holds a coupon-theme list reply: the status fields come from BaseRequestBean, data wraps the
 * list, and each ListObj is one theme. Only cmsModuleId has a setter, so it is the one field that
 * code can change on a theme after the reply is read. The other fields can only be read here.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon themes for the home coupon module.
 */
public class HomeCouponBean extends BaseRequestBean {
    /**
     * There is no setter, so data is set only by whatever fills this object from a reply; getData
     * returns null until then.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListObj> listObj;

        public List<ListObj> getListObj() {
            return listObj;
        }
    }

    public static class ListObj implements Serializable {
        private String couponThemeId;
        private String themeTitle;
        private double couponValue;
        private String useLimit;
        private String cmsModuleId;

        public String getCouponThemeId() {
            return couponThemeId;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public double getCouponValue() {
            return couponValue;
        }

        public String getUseLimit() {
            return useLimit;
        }

        public String getCmsModuleId() {
            return cmsModuleId;
        }

        /**
         * This is the only setter on a theme, so a module id can be stamped onto each theme after
         * parsing.
         */
        public void setCmsModuleId(String cmsModuleId) {
            this.cmsModuleId = cmsModuleId;
        }
    }
}
