package com.garlavio.p2p.base;

/**
 * The loading state every screen contract shares.
 */
public interface BaseView {
    /**
     * In BaseFragment calls don't nest: one hideLoading ends all.
     */
    void showLoading();

    void hideLoading();
}
