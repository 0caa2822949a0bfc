/*
 * Holds an ad reply in which data keeps one list of AdSource per ad code. Each list is named after
 * its code, and index_popup is the code MainActivity requests. Any list the reply leaves out stays
 * null.
 */
package com.garlavio.p2p.base;

import java.io.Serializable;
import java.util.List;

/**
 * Ads by ad code.
 */
public class FuncBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<AdSource> ad_banner;
        public List<AdSource> ad_channel;
        public List<AdSource> ad_entrance;
        public List<AdSource> searchword;
        public List<AdSource> index_popup;

        public static class AdSource implements Serializable {
            public String id;
            public String name;
            public String content;
            public String imageUrl;
            public String linkUrl;

            public String getContent() {
                return content;
            }
        }
    }
}
