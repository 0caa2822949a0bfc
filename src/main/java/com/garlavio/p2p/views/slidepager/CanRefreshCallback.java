package com.garlavio.p2p.views.slidepager;

/**
 * Tells the page whether pull to refresh may start now.
 */
public interface CanRefreshCallback {
    /**
     * false means a pull must not start a refresh until true comes again.
     */
    void canRefresh(boolean canRefresh);
}
