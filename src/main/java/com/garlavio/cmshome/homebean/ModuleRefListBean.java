/*
 * Holds a module's reference list reply: data.obj names the module and lists its references, each
 * of which carries only an rsCode. A reader walks getData, getObj and getRefDataList in turn, and
 * any of them may return null because no field has a default.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The references of a module, such as the coupon themes of a coupon module.
 */
public class ModuleRefListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Obj obj;

        public Obj getObj() {
            return obj;
        }
    }

    public static class Obj {
        private String cmsModuleId;
        private List<RefDataList> refDataList;

        public String getCmsModuleId() {
            return cmsModuleId;
        }

        public List<RefDataList> getRefDataList() {
            return refDataList;
        }
    }

    public static class RefDataList {
        private String rsCode;

        public String getRsCode() {
            return rsCode;
        }
    }
}
