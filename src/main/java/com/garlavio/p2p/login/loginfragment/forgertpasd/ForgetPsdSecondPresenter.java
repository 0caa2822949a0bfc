/*
 * Declares presenter calls that check a phone's registration, a captcha code, and a pair of
 * password entries.
 */
package com.garlavio.p2p.login.loginfragment.forgertpasd;

public interface ForgetPsdSecondPresenter {
    void checkPhoneIsRegistered(String phone);

    void checkCaptchas(String phone, String codes);

    void checkPsd(String phone, String codes, String passwords, String password2s);
}
