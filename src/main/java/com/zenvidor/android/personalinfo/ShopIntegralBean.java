/*
 * Declares its own status text rather than extending BaseRequestBean. It holds a customer's
 * integral and a phone number, read through getters.
 */
package com.zenvidor.android.personalinfo;

/**
 * A customer's shop integral and guide phone.
 */
public class ShopIntegralBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long cusIntegral;
        private String cusTel;

        public long getCusIntegral() {
            return cusIntegral;
        }

        public String getCusTel() {
            return cusTel;
        }
    }
}
