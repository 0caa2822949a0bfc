/*
 * Response model whose data field wraps a userInfo object of profile fields. The inner classes are
 * non-static, so each instance belongs to an enclosing instance.
 */
package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

public class NewUserInfo extends BaseRequestBean {

    public DataBean data;

    public class DataBean {
        public UserInfo userInfo;

        public class UserInfo {
            public String mobile;
            public String headPicUrl;
            public String nickname;
            public int sex;
            public String email;
            public long birthday;
            public String username;
        }
    }
}
