/*
 * Describes one server setting: its name, API base URL, H5 URL and company id, plus a selected
 * flag. OdyApplication stores only the first four fields and rebuilds an Environment from them, so
 * selected comes back false after a reload.
 */
package com.garlavio.p2p.debug;

/**
 * One server the app can talk to.
 */
public class Environment {
    private String name;
    private String baseUrl;
    private String h5Url;
    private String companyId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
