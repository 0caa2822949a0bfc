/*
 * Gson target for a page of headlines, each with an id, title and link. The bean and every nested
 * class are Serializable, so they can be passed as Serializable extras.
 */
package com.garlavio.p2p.views.scrollbanner;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of headlines.
 */
public class HeadLinesBean extends BaseRequestBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public int total;
        public List<Headline> listObj;
    }

    public static class Headline implements Serializable {
        public String id;
        public String title;
        public String linkUrl;
    }
}
