/*
 * Display contract whose initData receives a PointCardBean carrying the card details.
 */
package com.valrovia.baby.specificfunction;

public interface PointCardSearchView {
    void initData(PointCardBean pointCardBean);
}
