/*
 * Declares requests for an online payment screen, covering wallet summary, payment info, order pay
 * time, supported payments and pay-type lists, the last with an optional payType.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

public interface PayOnlinePresenter {
    void getWalletSummary();

    void getPayInfo(String amount, String orderId, String paramateStr);

    void getPaytime(String orderId);

    void lyfSupportPayment();

    void getPayInfoByNum(String supportPayment, String orderId, String paramateStr, String payType, String covertReason);

    void getPayList(String orderId);

    void getPayList(String orderId, String payType);
}
