/*
 * Gson target in which data is directly a list of roles, each with a code and a display name.
 * getData returns null when the reply has no data.
 */
package com.zenvidor.android.personalinfo;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The user's special roles.
 */
public class RoleBean extends BaseRequestBean {
    private List<Role> data;

    public List<Role> getData() {
        return data;
    }

    public static class Role {
        public String roleCode;
        public String roleName;
    }
}
