/*
 * Callbacks a view implements on top of BaseView, covering third-party binding, closing, login
 * success, context access and alias setting.
 */
package com.garlavio.p2p.login.loginfragment.smslogin;

import android.content.Context;

import com.garlavio.p2p.base.BaseView;

public interface SmsLoginFragmentView extends BaseView {
    void toBindThirdPlatform(String secondPhone);

    void finishActivity();

    void loginSuccess();

    Context getClassContext();

    void setAlias(String alias);
}
