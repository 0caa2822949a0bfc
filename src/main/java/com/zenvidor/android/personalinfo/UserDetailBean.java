/*
 * Gson target for the signed-in user's head picture URL, nickname and mobile, nested two levels
 * under data.
 */
package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The signed-in user; data.userInfo is absent for an unknown token.
 */
public class UserDetailBean extends BaseRequestBean {
    private DataBean data;

    /**
     * Both getData and getUserInfo can return null, so check each one before reading a field.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String headPicUrl;
            private String nickname;
            private String mobile;

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
