/*
 * Search contract whose searchCardInfo looks up a card by member id and card code.
 */
package com.valrovia.baby.specificfunction;

public interface PointCardSearchPresenter {
    void searchCardInfo(String memberId, String code);
}
