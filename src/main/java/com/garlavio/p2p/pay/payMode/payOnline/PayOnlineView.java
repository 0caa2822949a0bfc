/*
 * View callbacks, on top of BaseView, that receive wallet, prepay, order-detail, supported-payment
 * and pay-type-list beans to display.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import com.garlavio.p2p.OrderDetailBean;
import com.garlavio.p2p.base.BaseView;

public interface PayOnlineView extends BaseView {

    void setWalletMessage(WalletBean bean);

    void startPay(PrePayInfoBean bean);

    void countdowntime(OrderDetailBean bean);

    void lyfSupportPayment(SupportBean supportBean);

    void setPayList(PayTypeListBean bean);
}
