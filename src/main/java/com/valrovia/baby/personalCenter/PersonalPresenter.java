/*
 * Loads the personal-center data and passes each result to a PersonalInfoView. getUserInfo posts
 * the stored token and sends the user info to the view. Only when the response holds user info
 * does it start five more requests: account summary, roles, growth, order summary and shop
 * integral. These run at the same time and may finish in any order. Each one updates its own part
 * of the view, and roles can add a sixth request, for the personal account, when the user holds
 * any role.
 */
package com.valrovia.baby.personalCenter;

import com.zenvidor.android.entity.network.mine.MyOrderEntity;
import com.zenvidor.android.personalinfo.AccountBean;
import com.zenvidor.android.personalinfo.GrowthDetailBean;
import com.zenvidor.android.personalinfo.PersonAccountBean;
import com.zenvidor.android.personalinfo.RoleBean;
import com.zenvidor.android.personalinfo.ShopIntegralBean;
import com.zenvidor.android.personalinfo.UserDetailBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class PersonalPresenter {
    /**
     * The view that receives every callback; it is set once in the constructor.
     */
    private PersonalInfoView mView;

    public PersonalPresenter(PersonalInfoView view) {
        this.mView = view;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Sends the stored login token as ut, which is empty when none is saved.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("identityTypeCode", OdyApplication.IDENTITY_TYPE_CODE);
        // Each of the three outcomes below hides the indicator shown here.
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<UserDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String message) {
                super.onFailed(errorCode, message);
                mView.hideLoading();
            }

            @Override
            public void onResponse(UserDetailBean data) {
                mView.hideLoading();
                // The follow-up requests start only when data and its userInfo are present, so a
                // logged-out or expired token loads nothing more.
                if (null != data && data.getData() != null && data.getData().getUserInfo() != null) {
                    mView.initUserInfo(data.getData().getUserInfo());
                    getAccountDetail();
                    queryRoles();// 查询用户角色
                    queryGrowthDetail();//查询成长值
                    getOrderSummary();//订单统计数量
                    shopIntegralInfo();//门店导购信息
                }
            }
        }, params);
    }

    public void getAccountDetail() {// 个人中心详情
        // A GET request with no parameters; whatever arrives is passed straight to setAccount.
        OkHttpManager.getAsyn(Constants.BASEURL + "/api/my/accountSummary", new OkHttpManager.ResultCallback<AccountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AccountBean data) {
                mView.setAccount(data);
            }
        });
    }

    public void queryGrowthDetail() {
        // The request carries an empty parameter map.
        Map<String, String> params = new HashMap<>();
        OkHttpManager.postAsyn(Constants.BASEURL + "/ouser-center/api/growth/queryGrowthDetail.do", new OkHttpManager.ResultCallback<GrowthDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String message) {
                super.onFailed(errorCode, message);
            }

            @Override
            public void onResponse(GrowthDetailBean data) {
                mView.setGrowthDetail(data);
            }
        }, params);
    }

    public void getOrderSummary() {//查询订单统计数量
        Map<String, Object> params = new HashMap<>();
        // All three filters are sent as empty strings in the JSON body.
        params.put("orderStatus", "");
        params.put("orderType", "");
        params.put("sysSource", "");
        // This shows a second loading indicator, which onError, onFailed and onResponse hide.
        mView.showLoading();
        OkHttpManager.postJsonAsyn(Constants.BASEURL + "/oms-api/order/so/my/summary", new OkHttpManager.ResultCallback<MyOrderEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String message) {
                super.onFailed(errorCode, message);
                mView.hideLoading();
            }

            @Override
            public void onResponse(MyOrderEntity data) {
                mView.hideLoading();
                mView.setOrderSummary(data);
            }
        }, params);
    }

    public void queryRoles() {//查询有无特殊角色
        Map<String, String> params = new HashMap<>();
        OkHttpManager.postAsyn(Constants.BASEURL + "/agent-web/api/queryRoles.do", new OkHttpManager.ResultCallback<RoleBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String message) {
                super.onFailed(errorCode, message);
            }

            @Override
            public void onResponse(RoleBean data) {
                // The presenter goes on only when the code is "0" and the role list has at least
                // one entry. Otherwise the roles response changes nothing on screen.
                if ("0".equals(data.code)) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // 拥有角色时查询个人账户并显示佣金入口
                        personInfo();
                        mView.showCommissionView();
                    }
                }
            }
        }, params);
    }


    public void personInfo() {
        Map<String, Object> params = new HashMap<>();
        // The account request is sent with accountType set to "2".
        params.put("accountType", "2");
        OkHttpManager.postJsonAsyn(Constants.BASEURL + "/back-finance-web/api/personAccount/info.do", new OkHttpManager.ResultCallback<PersonAccountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
            }

            @Override
            public void onFailed(String errorCode, String message) {
                super.onFailed(errorCode, message);
            }

            @Override
            public void onResponse(PersonAccountBean data) {
                mView.setPersonAccount(data);
            }
        }, params);
    }

    public void shopIntegralInfo() {
        // Looks up the shop integral by the stored login phone, which falls back to an empty
        // string.
        OkHttpManager.Param param = new OkHttpManager.Param("cusTel", OdyApplication.getValueByKey("loginPhone", ""));
        OkHttpManager.postAsyn(Constants.BASEURL + "/ouser/querySalesAndIntegralByCusTel.do",
                new OkHttpManager.ResultCallback<ShopIntegralBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ShopIntegralBean response) {
                        // Only a non-null response whose status is "0" reaches the view. Any other
                        // response leaves the shop figures and the guide row as they were.
                        if (response != null && response.getStatus().equals("0")) {
                            mView.setShopIntegral(response);
                        }
                    }
                }, param);
    }
}
